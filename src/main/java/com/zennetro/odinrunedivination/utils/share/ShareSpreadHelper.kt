/*
 * Turns what a view currently shows into a square share image, saves it as a JPEG in the app cache
 * and opens the system share chooser for it. Chained setup calls (isFreestyle, setOneItem,
 * isDayItem) set flags that share() reads later, so they must run before it. share() then picks
 * one of three layouts. Each layout captures the view on the main thread, composes on
 * Dispatchers.Default over the background drawable chosen from saved preferences, draws a
 * credential line at the bottom and passes the bitmap to saveToStorage. shareWithSizeIncrease and
 * createAndShareCustom follow the same steps: show the loading dialog, build and save the image,
 * dismiss the dialog, then open the chooser or show an error toast. The companion object holds
 * static helpers that save a preview PNG of a container, stamp credential text onto a saved image
 * and launch a share chooser for a file.
 */
package com.zennetro.odinrunedivination.utils.share

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.createBitmap
import androidx.core.graphics.scale

import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.spreads.freestyle.cropEmptyPixels
import com.zennetro.odinrunedivination.spreads.freestyle.getPx
import com.zennetro.odinrunedivination.spreads.freestyle.setDefaultPadding
import com.zennetro.odinrunedivination.theme.StylingHelper
import com.zennetro.odinrunedivination.theme.spreads_bg.repository.BGShareColorPrefs
import com.zennetro.odinrunedivination.utils.LoadingDialog
import com.zennetro.odinrunedivination.utils.RunesDataHelper
import com.zennetro.odinrunedivination.utils.setImageIdentifier
import com.zennetro.odinrunedivination.utils.setRuneByImageId
import com.zennetro.odinrunedivination.utils.toast

import zennetro.tarotdivinations.utils.SpreadTypes

import java.io.File
import java.io.FileOutputStream

import kotlin.coroutines.CoroutineContext
import kotlin.math.max

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Wraps one target view, whose drawing is captured for sharing, and a spread type that picks both
 * the credential wording and the cached file name. The class is also a CoroutineScope itself:
 * shareWithSizeIncrease launches in this scope, while share() and createAndShareCustom use
 * shareScope.
 */
class ShareSpreadHelper(
    private val view: View,
    private val spreadType: SpreadTypes = SpreadTypes.UNKNOWN
) : CoroutineScope {

    /**
     * Resolved once, at construction. Every layout sets this drawable's bounds before drawing it,
     * so the one instance is reused at different square sizes. A background colour saved after
     * construction is not picked up.
     */
    private val bgDrawable = getShareBackgroundDrawable(view.context)

    /**
     * Main-dispatched scope used by share() and createAndShareCustom. The SupervisorJob keeps one
     * failed launch from cancelling later launches in the same scope.
     */
    private val shareScope =
        CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Set only by isDayItem(). share() checks this flag before itemTitle, so a day item gets the
     * day layout even though itemTitle is also set.
     */
    private var isDayItem = false
    /**
     * The share paths show this dialog, dismiss it once the file is ready or has failed, and only
     * then open the chooser.
     */
    private val alertDialog = LoadingDialog(view.context).getDialog()
    /**
     * Paint for the bottom credential line. getTextColor picks its colour to contrast with the
     * share background. createAndShareCustom also copies this paint to build its title paint.
     */
    private val credentialPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = getTextColor(view.context)
        // Converts 12sp to pixels with the display metrics, so the text follows the user's font
        // scale. For example, a scale factor of 3 gives 36px.
        textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            12f,
            view.context.resources.displayMetrics
        )
        typeface = ResourcesCompat.getFont(
            view.context,
            R.font.share_typeface
        )
    }
    /**
     * Paint for the rune name in the single-rune layout and for both titles in the day layout. It
     * is measured with getTextBounds before each draw so the text can be centred.
     */
    private val titlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = getTextColor(view.context)
        textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            22f,
            view.context.resources.displayMetrics
        )
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    }

    private var dayTitle: String? = null
    /**
     * The %s receives the spread name from getSpreadNameByType. The companion object has its own
     * template with different wording, which only drawCredentialText uses.
     */
    private val credentialTemplate = "%s by Runic Divination"
    private val spreadCredentialText = getSpreadNameByType(spreadType)
    /**
     * Spread types with no name mapping, including UNKNOWN, fall back to the app name. Any other
     * type has its name formatted into the template.
     */
    private val credentialText =
        if (spreadCredentialText == null) view.context.getString(R.string.app_name)
        else String.format(credentialTemplate, spreadCredentialText)
    /**
     * When true, createAndShareImage passes the capture through cropEmptyPixels before scaling it.
     */
    private var isFreestyle = false
    /**
     * Holds a rune image id such as "img0". When non-null and no day item is set, share() chooses
     * the single-rune layout.
     */
    private var itemTitle: String? = null

    /**
     * Returns this, so the call can be chained before share().
     */
    fun isFreestyle(): ShareSpreadHelper =
        apply {
            isFreestyle = true
        }

    /**
     * The title is the rune image id. createAndShareOneImage parses the number in it to index the
     * keywords array.
     */
    fun setOneItem(title: String): ShareSpreadHelper =
        apply {
            this.itemTitle = title
        }

    /**
     * Sets both titles that createDayRuneImage reads with !!, so it has to be called before
     * share() for the day layout.
     */
    fun isDayItem(itemTitle: String, dayTitle: String): ShareSpreadHelper =
        apply {
            this.isDayItem = true
            this.itemTitle = itemTitle
            this.dayTitle = dayTitle
        }

    /**
     * Starts the work from the dialog's show listener, so the loading dialog is on screen before
     * capture begins. The launched block runs on Main, and each create function moves to Default
     * for composing and to IO for saving. A null file leads to the error toast instead of the
     * chooser.
     */
    fun share() {
        // Registering the listener first and calling show() last is the order that makes the work
        // start. Calling share() again replaces the listener with the same block.
        alertDialog.setOnShowListener {
            shareScope.launch {
                // The day layout is checked first, then the single rune, and the whole-view layout
                // is the fallback.
                val finalImage = when {
                    isDayItem -> createDayRuneImage()
                    itemTitle != null -> createAndShareOneImage()
                    else -> createAndShareImage()
                }
                // Dismissed before either the chooser or the toast, so the dialog closes on
                // success and on failure alike.
                alertDialog.dismiss()
                finalImage?.let { file ->
                    view.context.startActivity(
                        Intent.createChooser(
                            Intent(Intent.ACTION_SEND).apply {
                                // MIME type of the shared stream; the file itself is written as
                                // JPEG by saveToStorage.
                                type = "image/jpg"
                                // FileProvider turns the cache file into a content URI that other
                                // apps can read. The authority must match a provider declared in
                                // the manifest whose paths cover cacheDir.
                                putExtra(
                                    Intent.EXTRA_STREAM,
                                    FileProvider.getUriForFile(
                                        view.context,
                                        "com.zennetro.odinrunedivination.inner.file.provider",
                                        file
                                    )
                                )
                            },
                            null
                        )
                    )
                } ?: view.context.toast(view.context.getString(R.string.error_share))
            }
        }
        alertDialog.show()
    }

    /**
     * Fits the whole captured view into a 1080px square with a 130px margin on every side, then
     * adds the credential.
     */
    private suspend fun createAndShareImage(): File? =
        withContext(Dispatchers.Default) {
            // Views may only be drawn on the main thread, so only the capture switches back to
            // Main; the composing stays on Default.
            val bitmapBase: Bitmap = withContext(Dispatchers.Main) { createViewBitmap(view) }
            val viewBitmap: Bitmap =
                if (isFreestyle) bitmapBase.cropEmptyPixels()
                else bitmapBase
            val viewBitmapPadding = 130f

            val objectMatrix = Matrix()
            // Side of the square the capture is fitted into: 1080 − 2 × 130 = 820.
            val bitmapTargetRect = 1080 - viewBitmapPadding * 2
            // ScaleToFit.CENTER scales uniformly and centres the result in the 820 square. For
            // example, a 1000×500 capture scales by 0.82 to 820×410, is offset down by 205, and
            // after the 130 translate covers y = 335..745.
            objectMatrix.setRectToRect(
                RectF(
                    0F,
                    0F,
                    viewBitmap.width.toFloat(),
                    viewBitmap.height.toFloat()
                ),
                RectF(
                    0F,
                    0F,
                    bitmapTargetRect,
                    bitmapTargetRect
                ),
                Matrix.ScaleToFit.CENTER
            )

            val viewOneBitmap =
                createBitmap(1080, 1080, Bitmap.Config.ARGB_8888)
            val resultBackground = bgDrawable
            // Bounds are reset on every draw because the same drawable is shared between layouts
            // of different sizes.
            resultBackground.bounds = Rect(0, 0, 1080, 1080)
            val canvas =
                Canvas(viewOneBitmap)
            resultBackground.draw(canvas)
            // save/restore undo the translate, so the credential below is placed in unshifted
            // canvas coordinates.
            canvas.save()
            canvas.translate(viewBitmapPadding, viewBitmapPadding)
            canvas.drawBitmap(viewBitmap, objectMatrix, null)
            canvas.restore()
            drawCredentialOn(canvas, 1080)
            // The capture is no longer needed once it is painted onto the square.
            viewBitmap.recycle()
            val finalImage: File? = saveToStorage(viewOneBitmap)
            finalImage
        }

    /**
     * Draws one rune with its name above and its share keywords below, on a square sized to the
     * capture.
     */
    private suspend fun createAndShareOneImage(): File? =
        withContext(Dispatchers.Default) {
            // The rune index is the number inside the image id, "img0" is the blank rune
            val runeIndex =
                if (itemTitle == "img0") 0
                else itemTitle?.replace("\\D".toRegex(), "")?.toInt() ?: 0

            // The parsed index selects an entry from the keywords resource; for example, "img7"
            // gives index 7, the eighth entry. The index has to be within the array's size.
            val runeKeywordsList =
                view.context.resources.getStringArray(R.array.rune_keywords_share)
            val runeKeywords = runeKeywordsList[runeIndex]

            // Takes the rune name from the map returned by RunesDataHelper. A missing map or key
            // gives an empty string, which draws nothing.
            val internetRuneInfo =
                RunesDataHelper.getDescAndNameFor(view.context, itemTitle)?.get(
                    "RUNE_NAME"
                ) ?: ""
            val viewBitmap = withContext(Dispatchers.Main) { createViewBitmap(view) }
            // The square's side is the view's longer edge, with at least 64dp left above and below
            // the image for the name and the keywords. drawImageOn sees an image that already
            // fits and draws it centered at full size.
            val maxSize = max(viewBitmap.width, viewBitmap.height + 2 * 64.getPx().toInt())
            // For example, if 64.getPx() is 192, a 600×700 capture gives max(600, 700 + 384) =
            // 1084.
            val viewOneBitmap =
                createBitmap(maxSize, maxSize, Bitmap.Config.ARGB_8888)
            val resultBackground = bgDrawable
            resultBackground.bounds = Rect(0, 0, maxSize, maxSize)

            // Measured so the name can be centred on the midpoint of its actual glyph bounds
            // rather than from x = 0.
            val internetTitleBounds = Rect()
            titlePaint.getTextBounds(
                internetRuneInfo, 0, internetRuneInfo.length, internetTitleBounds
            )

            // Wraps the keywords to three quarters of the square and centres each line inside that
            // width. For example, maxSize 1084 gives 1084 − 271 = 813px.
            val runeKeywordsComposer = StaticLayout(
                runeKeywords,
                TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
                    textSize = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP,
                        14f,
                        view.context.resources.displayMetrics
                    )
                    color = getTextColor(view.context)
                },
                maxSize - maxSize / 4,
                Layout.Alignment.ALIGN_CENTER,
                1.0f,
                0F,
                false
            )


            // Centres the layout box horizontally. With 1084 and 813 this is 542 − 406 = 136,
            // because the Int width is halved with integer division.
            val keywordsXPos = maxSize / 2f - runeKeywordsComposer.width / 2
            // Places the keywords just under the capture's bottom edge (the capture is drawn
            // centred), plus an 8.getPx() gap.
            val keywordsYPos = maxSize / 2 + viewBitmap.height / 2 + 8.getPx()

            val canvas =
                Canvas(viewOneBitmap)
            resultBackground.draw(canvas)
            // No padding is passed, and maxSize is at least the capture's width and height, so
            // drawImageOn takes its unscaled, centred branch.
            drawImageOn(canvas, maxSize, viewBitmap)
            drawCredentialOn(canvas, maxSize)
            // The name's baseline sits 8.getPx() above the capture's top edge, which is (maxSize −
            // height) / 2.
            canvas.drawText(
                internetRuneInfo,
                maxSize / 2f - (internetTitleBounds.left + internetTitleBounds.right) / 2f,
                (maxSize - viewBitmap.height) / 2f - 8.getPx(),
                titlePaint
            )
            // This translate is left in place because nothing is drawn after the keywords.
            canvas.translate(keywordsXPos, keywordsYPos)
            runeKeywordsComposer.draw(canvas)

            viewBitmap.recycle()
            saveToStorage(viewOneBitmap)
        }

    /**
     * Builds the rune-of-the-day image: a headline and the day title above the capture, and the
     * rune title below it.
     */
    private suspend fun createDayRuneImage(): File? =
        withContext(Dispatchers.Default) {
            val resultBitmap = withContext(Dispatchers.Main) { createViewBitmap(view) }
            // Captures whose longer edge is under 900px get a 1080 canvas and are drawn unscaled
            // in its middle. Larger captures use their longer edge as the side. Either way at
            // least 96dp is left above and below the capture for the headline and the titles.
            val textRoom = 2 * 96.getPx().toInt()
            // For example, if 96.getPx() is 288: a 600×800 capture gives max(1080, 1376) = 1376,
            // and a 1000×900 capture gives max(1000, 1476) = 1476.
            val dayRuneSize =
                if (max(resultBitmap.width, resultBitmap.height) < 900) max(1080, resultBitmap.height + textRoom)
                else max(
                    resultBitmap.width,
                    resultBitmap.height + textRoom
                )
            val viewOneBitmap =
                createBitmap(dayRuneSize, dayRuneSize, Bitmap.Config.ARGB_8888)
            // apply sets the bounds on the shared drawable itself.
            val resultBackground = bgDrawable.apply {
                bounds = Rect(0, 0, dayRuneSize, dayRuneSize)
            }
            // Gap between the capture and the nearest text above and below it.
            val staticMargins = 32.getPx()

            val headText = "Rune of the day"
            // Unlike titlePaint, this colour follows only the theme and ignores any custom share
            // background colour.
            val headPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                textSize = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    14f,
                    view.context.resources.displayMetrics
                )
                color =
                    (if (StylingHelper.isDarkThemeEnabled())
                        ContextCompat.getColor(
                            view.context,
                            R.color.darkTextColor
                        )
                    else Color.BLACK)
            }
            val headBounds = Rect()
            headPaint.getTextBounds(headText, 0, headText.length, headBounds)
            // Horizontal centring; the Int size is halved before the float width is subtracted.
            val headXPos = dayRuneSize / 2 - headBounds.width() / 2f
            // Baseline of the headline, staticMargins above the capture's top edge. For example,
            // size 1376, height 800 and a margin of 96 give 688 − 400 − 96 = 192.
            val headYPos =
                dayRuneSize / 2 - resultBitmap.height / 2 - staticMargins

            val dayRuneTitleBounds = Rect()

            // The !! relies on isDayItem() having set dayTitle.
            titlePaint.getTextBounds(
                dayTitle,
                0,
                dayTitle!!.length,
                dayRuneTitleBounds
            )
            // A title wider than the whole square is replaced by its first 25 characters plus
            // "...". It is then measured again, so the centring below uses the shorter width.
            if (dayRuneTitleBounds.width() > dayRuneSize) {
                dayTitle = "${dayTitle!!.substring(0, 25)}..."
                titlePaint.getTextBounds(
                    dayTitle,
                    0,
                    dayTitle!!.length,
                    dayRuneTitleBounds
                )
            }
            val dayRuneTitleBoundsXPos =
                dayRuneSize / 2 - dayRuneTitleBounds.width() / 2f
            // The day title sits one headline height plus an 8.getPx() gap above the headline. For
            // example, 192 − 30 − 24 = 138.
            val dayRuneTitleBoundsYPos =
                headYPos - headBounds.height() - 8.getPx()

            val keywordBounds = Rect()

            // itemTitle here is the text drawn under the capture; its bounds are kept in
            // keywordBounds.
            titlePaint.getTextBounds(
                itemTitle,
                0,
                itemTitle!!.length,
                keywordBounds
            )
            val keywordXPos = dayRuneSize / 2 - keywordBounds.width() / 2f
            // drawText's y is a baseline, so adding the text height puts the top of the text
            // roughly staticMargins below the capture.
            val keywordYPos =
                dayRuneSize / 2 + resultBitmap.height / 2 + staticMargins + keywordBounds.height()

            val canvas =
                Canvas(viewOneBitmap)
            resultBackground.draw(canvas)
            // The square is at least the capture's width and its height plus textRoom, so the
            // capture is drawn unscaled and centred.
            drawImageOn(canvas, dayRuneSize, resultBitmap)
            canvas.drawText(headText, headXPos, headYPos, headPaint)
            canvas.drawText(
                dayTitle!!,
                dayRuneTitleBoundsXPos,
                dayRuneTitleBoundsYPos,
                titlePaint
            )
            canvas.drawText(
                itemTitle!!,
                keywordXPos,
                keywordYPos,
                titlePaint
            )
            // Drawn after the capture and titles, so it lies on top of them.
            drawCredentialOn(canvas, dayRuneSize)
            resultBitmap.recycle()
            saveToStorage(viewOneBitmap)
        }

    /**
     * Rebuilds the spread off screen at a width of 1280. Each rune ImageView is copied into a new
     * FrameLayout scaled by cRatio, drawn and cropped, then fitted into a 1280 square with a 110px
     * margin, over a fresh background, with the credential added. An empty list returns null.
     */
    fun createShareBitmap(
        cWidth: Int,
        cHeight: Int,
        runes: List<ImageView>,
        spreadType: SpreadTypes = SpreadTypes.UNKNOWN
    ): Bitmap? {
        if (runes.isEmpty()) return null

        val maxSide = 1280f

        val cWidthFI = cWidth.toFloat()
        // cRatio maps the on-screen width to 1280. For example, a 640px-wide container gives 2.0.
        val cRatio = maxSide / cWidthFI
        // The width always becomes 1280, apart from float rounding, and the height keeps the
        // aspect ratio: 640×900 becomes 1280×1800.
        val containerWidth = cWidthFI * cRatio
        val containerHeight = cHeight * cRatio

        val firstCard = runes.firstOrNull()
        // Every copy takes the first card's size times cRatio. For example, 120×200 at ratio 2
        // becomes 240×400.
        val firstCardWidth =
            (firstCard?.width ?: 60.getPx().toInt()) * cRatio
        val firstCardHeight =
            (firstCard?.height ?: 100.getPx().toInt()) * cRatio

        // Measured EXACTLY, so the container has fixed bounds before the children are added and
        // laid out.
        val container =
            FrameLayout(runes.first().context).apply {
                measure(
                    View.MeasureSpec.makeMeasureSpec(
                        containerWidth.toInt(),
                        View.MeasureSpec.EXACTLY
                    ),
                    View.MeasureSpec.makeMeasureSpec(
                        containerHeight.toInt(),
                        View.MeasureSpec.EXACTLY
                    )
                )
            }

        // A String tag is treated as a rune image id and reloaded through setRuneByImageId;
        // without one, the drawable is reused. Rotation is kept, and the position is scaled by
        // cRatio.
        runes.forEach { card ->
            val cardImg = ImageView(container.context).apply {
                (card.tag as? String)?.let { tag ->
                    setRuneByImageId(this, tag)
                } ?: setImageDrawable(card.drawable)
                rotation = card.rotation
                x = card.x * cRatio
                y = card.y * cRatio
            }

            // Applies the saved colour styling to the copy, since it is a new view.
            StylingHelper.setSavedColor(arrayOf(cardImg))
            cardImg.setDefaultPadding(50)

            // The copy is measured and laid out at exactly the scaled first-card size.
            cardImg.measure(
                View.MeasureSpec.makeMeasureSpec(
                    firstCardWidth.toInt(),
                    View.MeasureSpec.EXACTLY
                ),
                View.MeasureSpec.makeMeasureSpec(
                    firstCardHeight.toInt(),
                    View.MeasureSpec.EXACTLY
                )
            )
            container.addView(cardImg)
            // The copy is laid out at 0,0. Because x and y were set before layout, they act as
            // translations, and the scaled positions are what place the copy.
            cardImg.layout(
                0, 0, firstCardWidth.toInt(), firstCardHeight.toInt()
            )
        }

        // The container's layout must come before its draw; otherwise it has no size to render.
        container.layout(
            0, 0, containerWidth.toInt(), containerHeight.toInt()
        )
        val viewBitmap = Bitmap.createBitmap(
            containerWidth.toInt(),
            containerHeight.toInt(),
            Bitmap.Config.ARGB_8888
        )
        container.draw(Canvas(viewBitmap))
        // The full capture is recycled right after the crop, and only the cropped bitmap is used
        // from here on.
        val iViewBitmap = viewBitmap.cropEmptyPixels()
        viewBitmap.recycle()

        val imageSize = 1280
        val viewOneBitmap =
            createBitmap(
                imageSize,
                imageSize,
                Bitmap.Config.ARGB_8888
            )
        val canvas =
            Canvas(viewOneBitmap)
        // A fresh drawable rather than bgDrawable, so setting its bounds here leaves the shared
        // instance alone.
        val resultBackground = getShareBackgroundDrawable(container.context)
        // Margin on each side; the crop is fitted into 1280 − 220 = 1060.
        val viewBitmapPadding = 110f
        resultBackground.setBounds(0, 0, imageSize, imageSize)
        resultBackground.draw(canvas)

        canvas.apply {
            save()
            translate(viewBitmapPadding, viewBitmapPadding)
            drawBitmap(
                iViewBitmap,
                Matrix().apply {
                    val bitmapTargetRect =
                        imageSize - viewBitmapPadding * 2
                    setRectToRect(
                        RectF(
                            0F,
                            0F,
                            iViewBitmap.width.toFloat(),
                            iViewBitmap.height.toFloat()
                        ),
                        RectF(
                            0F,
                            0F,
                            bitmapTargetRect,
                            bitmapTargetRect
                        ),
                        Matrix.ScaleToFit.CENTER
                    )
                },
                null
            )
            // Recycled only after drawBitmap has painted it onto the output.
            iViewBitmap.recycle()
            restore()
        }
        drawCredentialOn(canvas, imageSize)
        return viewOneBitmap
    }

    /**
     * Writes a JPEG at quality 99 into cacheDir, named from the spread type's ext. Saving again
     * for the same type overwrites the earlier file. Any exception is logged and gives null, which
     * callers turn into the error toast.
     */
    private suspend fun saveToStorage(bitmap: Bitmap): File? =
        withContext(Dispatchers.IO) {
            try {
                val file =
                    File(
                        view.context.cacheDir,
                        "${spreadType.ext}.jpg"
                    )
                FileOutputStream(file).use {
                    bitmap.compress(
                        Bitmap.CompressFormat.JPEG,
                        99,
                        it
                    )
                    // Flushes before use closes the stream.
                    it.flush()
                }
                file
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

    /**
     * Launches in this helper's own Main context, so createShareBitmap builds its views on the
     * main thread. Only saveToStorage moves to IO. The target view's width and height set the
     * scale.
     */
    fun shareWithSizeIncrease(runes: List<ImageView>) {
        alertDialog.setOnShowListener {
            launch {
                // An empty rune list gives null, which skips saving and falls through to the error
                // toast.
                val finalImage =
                    createShareBitmap(view.width, view.height, runes, spreadType)
                        ?.let { saveToStorage(it) }
                alertDialog.dismiss()
                finalImage?.let { file ->
                    view.context.startActivity(
                        Intent.createChooser(
                            Intent(Intent.ACTION_SEND).apply {
                                type = "image/jpg"
                                putExtra(
                                    Intent.EXTRA_STREAM,
                                    FileProvider.getUriForFile(
                                        view.context,
                                        "com.zennetro.odinrunedivination.inner.file.provider",
                                        file
                                    )
                                )
                            },
                            null
                        )
                    )
                } ?: view.context.toast(view.context.getString(R.string.error_share))
            }
        }
        alertDialog.show()
    }

    /**
     * Instance-side names for the credential. For example, REINCARNATION maps here but has no
     * entry in the companion's mapping. Any unlisted type gives null, which means the app name is
     * used.
     */
    private fun getSpreadNameByType(spreadType: SpreadTypes): String? =
        when (spreadType) {
            SpreadTypes.PERSON -> "Person Spread"
            SpreadTypes.THREE -> "Three Runes Spread"
            SpreadTypes.REINCARNATION -> "Karma Spread"
            SpreadTypes.CHAKRAS -> "Chakras Spread"
            SpreadTypes.FIVE -> "Five Runes Spread"
            SpreadTypes.FOUR -> "Four Runes Spread"
            SpreadTypes.RELATIONSHIPS -> "Relationships Spread"
            SpreadTypes.MONEY -> "Financial Spread"
            else -> null
        }

    /**
     * Main dispatcher with its own SupervisorJob, separate from shareScope's job.
     */
    override val coroutineContext: CoroutineContext =
        Dispatchers.Main + SupervisorJob()

    /**
     * Centres the credential horizontally on a square of side size, with its baseline 8.getPx()
     * above the bottom edge.
     */
    private fun drawCredentialOn(canvas: Canvas, size: Int) {
        val textBounds = Rect()
        credentialPaint.getTextBounds(
            credentialText,
            0,
            credentialText.length,
            textBounds
        )
        val cVypadding = 8.getPx()

        // Centres on the glyph bounds' midpoint; the Int sum is halved with integer division. For
        // example, size 1080 and bounds 2..300 give 540 − 151 = 389.
        canvas.drawText(
            credentialText,
            size / 2f - (textBounds.left + textBounds.right) / 2,
            size - cVypadding,
            credentialPaint
        )
    }

    /**
     * If the image exceeds size minus padding in either dimension, it is scaled to fit the square
     * inset by padd on every side; otherwise it is drawn unscaled and centred. For example, a
     * 1200×600 image with size 1080 and padding 96 is fitted into 96..984, scaled by 0.74 to
     * 888×444, and centred at y = 318..762.
     */
    private fun drawImageOn(
        canvas: Canvas,
        size: Int,
        imageBitmap: Bitmap,
        padding: Int? = null
    ) {
        if (imageBitmap.width > size - (padding ?: 0) ||
            imageBitmap.height > size - (padding ?: 0)
        ) {
            // Too big to fit: scale it into the padded square
            val padd = padding ?: 32.getPx().toInt()
            // targetEdge is the far coordinate, not a length, so the target rectangle spans
            // padd..size − padd.
            val targetEdge = size - padd
            val imageMatrix = Matrix()
            imageMatrix.setRectToRect(
                RectF(
                    0F,
                    0F,
                    imageBitmap.width.toFloat(),
                    imageBitmap.height.toFloat()
                ),
                RectF(
                    padd.toFloat(),
                    padd.toFloat(),
                    targetEdge.toFloat(),
                    targetEdge.toFloat()
                ),
                Matrix.ScaleToFit.CENTER
            )
            canvas.drawBitmap(imageBitmap, imageMatrix, null)
        } else {
            // Float halves let odd sizes centre to the half pixel.
            val imageXPos = size / 2f - imageBitmap.width / 2f
            val imageYPos = size / 2f - imageBitmap.height / 2f
            canvas.drawBitmap(
                imageBitmap,
                imageXPos,
                imageYPos,
                null
            )
        }
    }

    /**
     * Draws the view at its current laid-out size. It must run on the main thread, and the view
     * needs a non-zero width and height, since a bitmap cannot be created with a zero dimension.
     */
    private fun createViewBitmap(view: View): Bitmap {
        val viewBitmap =
            createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas =
            Canvas(viewBitmap)
        view.draw(canvas)
        return viewBitmap
    }

    /**
     * Shows the dialog at once and launches on Main, without a show listener. With no title, the
     * capture is fitted into 1080 with a 32.getPx() inset. With a title, the wrapped title goes at
     * the top and a scaled capture below it. Any exception dismisses the dialog and shows the
     * error toast.
     */
    fun createAndShareCustom(titleText: String? = null) {
        alertDialog.show()
        shareScope.launch {
            try {
                val viewBitmap = createViewBitmap(view)
                val padding = 32.getPx().toInt()
                val viewOneBitmap =
                    createBitmap(1080, 1080, Bitmap.Config.ARGB_8888)
                val resultBackground = bgDrawable
                resultBackground.bounds =
                    Rect(0, 0, 1080, 1080)

                // Whichever bitmap was drawn, the raw capture or its scaled copy, is recycled
                // after composing.
                val realViewBitmap: Bitmap
                when (titleText) {
                    null -> {
                        realViewBitmap = viewBitmap
                        val canvas =
                            Canvas(viewOneBitmap)
                        resultBackground.draw(canvas)
                        drawImageOn(
                            canvas,
                            1080,
                            viewBitmap,
                            padding
                        )
                        drawCredentialOn(canvas, 1080)
                    }

                    else -> {
                        // Copies credentialPaint's colour and typeface and changes only the size.
                        val imageTextPaint =
                            TextPaint(credentialPaint).apply {
                                textSize = 27.getPx()
                            }
                        // Wraps the title to the width between the side paddings and centres each
                        // line.
                        val textStaticLayout =
                            StaticLayout(
                                titleText,
                                imageTextPaint,
                                1080 - padding * 2,
                                Layout.Alignment.ALIGN_CENTER,
                                1.0f,
                                1.0f,
                                true
                            )

                        val titleHeight = textStaticLayout.height
                        val titleX = padding
                        // The capture starts directly under the title block.
                        val imageY = padding + titleHeight

                        // For example, with padding 96 and a 150px title, imageY is 246 and the
                        // height is 1080 − 246 − 96 = 738. A 1000×500 capture (ratio 2) would then
                        // be 1476 wide, so the width is capped at 888 and the height becomes 444.
                        var targetImageHeight = 1080 - imageY - padding
                        val imageWidthRatio =
                            viewBitmap.width.toFloat() / viewBitmap.height
                        var targetImageWidth =
                            (targetImageHeight * imageWidthRatio).toInt()
                        // Shrink the image to fit between the side paddings, keeping its ratio
                        if (targetImageWidth > 1080 - 2 * padding) {
                            targetImageWidth = 1080 - 2 * padding
                            // coerceAtLeast(1) keeps a very wide capture from rounding to zero
                            // height, which a bitmap scale cannot take.
                            targetImageHeight =
                                (targetImageWidth / imageWidthRatio).toInt().coerceAtLeast(1)
                        }

                        realViewBitmap =
                            viewBitmap.scale(targetImageWidth, targetImageHeight)
                        val canvas =
                            Canvas(viewOneBitmap)
                        resultBackground.draw(canvas)

                        canvas.save()
                        // Centres the layout box horizontally. The y offset is titleX, which
                        // equals padding, so the title starts one padding below the top.
                        canvas.translate(
                            (1080 - textStaticLayout.width) / 2f,
                            titleX.toFloat()
                        )
                        textStaticLayout.draw(canvas)
                        canvas.restore()
                        // The scaled capture is centred horizontally at imageY.
                        canvas.drawBitmap(
                            realViewBitmap,
                            (1080 - realViewBitmap.width) / 2f,
                            imageY.toFloat(),
                            null
                        )

                        drawCredentialOn(canvas, 1080)
                    }
                }
                realViewBitmap.recycle()
                val finalImage = saveToStorage(viewOneBitmap)
                alertDialog.dismiss()
                finalImage?.let { file ->
                    view.context.startActivity(
                        Intent.createChooser(
                            Intent(Intent.ACTION_SEND).apply {
                                type = "image/jpg"
                                putExtra(
                                    Intent.EXTRA_STREAM,
                                    FileProvider.getUriForFile(
                                        view.context,
                                        "com.zennetro.odinrunedivination.inner.file.provider",
                                        file
                                    )
                                )
                            },
                            null
                        )
                    )
                } ?: view.context.toast(view.context.getString(R.string.error_share))
            } catch (e: Exception) {
                // Exceptions from capture, layout or scaling end here, so the dialog is still
                // closed and the user is told.
                e.printStackTrace()
                alertDialog.dismiss()
                view.context.toast(view.context.getString(R.string.error_share))
            }
        }
    }

    /**
     * A stored 0 means no custom colour, so the theme picks the colour. Otherwise black is used on
     * light backgrounds (luminance above 0.5) and white on dark ones. For example, pure yellow has
     * luminance 0.2126 + 0.7152 = 0.9278, so its text is black.
     */
    private fun getTextColor(context: Context): Int =
        when (val bgColor = BGShareColorPrefs.getShareBackgroundColor(context)) {
            0 -> {
                if (StylingHelper.isDarkThemeEnabled())
                    ContextCompat.getColor(
                        view.context,
                        R.color.darkTextColor
                    )
                else Color.BLACK
            }

            else -> {
                if (ColorUtils.calculateLuminance(bgColor) > 0.5) Color.BLACK
                else Color.WHITE
            }
        }

    /**
     * A stored 0 selects the theme's drawable, and an empty ColorDrawable if it cannot be loaded.
     * Any other value gives a plain fill of that colour.
     */
    private fun getShareBackgroundDrawable(context: Context): Drawable =
        when (val bgColor = BGShareColorPrefs.getShareBackgroundColor(context)) {
            0 ->
                ContextCompat.getDrawable(
                    context,
                    if (StylingHelper.isDarkThemeEnabled()) R.drawable.dark_theme_background
                    else R.drawable.wood_bg
                ) ?: ColorDrawable()

            else -> ColorDrawable(bgColor)
        }


    /**
     * Static helpers that use no instance state: no target view, no preferences and no shared
     * paints.
     */
    companion object {
        /**
         * Used only by drawCredentialText, together with the companion's own name mapping.
         */
        private val credentialTemplate =
            "%s by Tarot Divination's"
        /**
         * Output side length; drawCredentialText also uses it to place its baseline.
         */
        private const val shareWidth = 1280

        /**
         * Returns at once with a Deferred that resolves to the saved file's path. The container is
         * drawn on Main in a new MainScope, and the PNG is written on IO at full quality, so
         * transparency is kept. The same title overwrites the earlier file, and exceptions surface
         * from await().
         */
        suspend fun createSpreadPreviewImageInCache(
            spreadTitle: String,
            container: ViewGroup
        ): Deferred<String> =
            MainScope().async {
                val previewBitmap = createShareBitmapAsIs(container)
                withContext(Dispatchers.IO) {
                    val file = File(container.context.cacheDir, "$spreadTitle.png")
                    FileOutputStream(file).use {
                        previewBitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                    }
                    file.absolutePath
                }
            }

        /**
         * Draws the container at its current size, so it must already be laid out with non-zero
         * dimensions.
         */
        private fun createShareBitmapAsIs(container: ViewGroup): Bitmap {
            val viewBitmap = Bitmap.createBitmap(
                container.width,
                container.height,
                Bitmap.Config.ARGB_8888
            )
            container.draw(Canvas(viewBitmap))
            return viewBitmap
        }

        /**
         * Follows the same steps as createShareBitmap but draws no background or credential, so
         * everything outside the cards stays transparent. Images come from setImageIdentifier, and
         * each copy's padding is scaled from the original card.
         */
        private fun createTransparentShareBitmap(
            cWidth: Int,
            cHeight: Int,
            cards: List<ImageView>
        ): Bitmap? {
            if (cards.isEmpty()) return null
            val maxSide = shareWidth.toFloat()
            val cWidthFI = cWidth.toFloat()
            val cRatio = maxSide / cWidthFI
            val containerWidth = cWidthFI * cRatio
            val containerHeight = cHeight * cRatio

            val firstCard = cards.firstOrNull()
            val firstCardWidth =
                (firstCard?.width ?: 60.getPx().toInt()) * cRatio
            val firstCardHeight =
                (firstCard?.height ?: 100.getPx().toInt()) * cRatio

            val container =
                FrameLayout(cards.first().context).apply {
                    measure(
                        View.MeasureSpec.makeMeasureSpec(
                            containerWidth.toInt(),
                            View.MeasureSpec.EXACTLY
                        ),
                        View.MeasureSpec.makeMeasureSpec(
                            containerHeight.toInt(),
                            View.MeasureSpec.EXACTLY
                        )
                    )
                }

            cards.forEach { card ->
                val cardImg = ImageView(container.context).apply {
                    (card.tag as? String)?.let { tag ->
                        setImageIdentifier(this, tag)
                    } ?: setImageDrawable(card.drawable)
                    rotation = card.rotation
                    x = card.x * cRatio
                    y = card.y * cRatio
                }

                StylingHelper.setSavedColor(arrayOf(cardImg))

                card.apply {
                    // The original's top padding, scaled by cRatio, is used on all four sides. For
                    // example, 12 at ratio 2 gives 24.
                    val padding = (paddingTop * cRatio).toInt()
                    cardImg.setPadding(padding, padding, padding, padding)
                }

                cardImg.measure(
                    View.MeasureSpec.makeMeasureSpec(
                        firstCardWidth.toInt(),
                        View.MeasureSpec.EXACTLY
                    ),
                    View.MeasureSpec.makeMeasureSpec(
                        firstCardHeight.toInt(),
                        View.MeasureSpec.EXACTLY
                    )
                )
                container.addView(cardImg)
                cardImg.layout(
                    0, 0, firstCardWidth.toInt(), firstCardHeight.toInt()
                )
            }

            container.layout(
                0, 0, containerWidth.toInt(), containerHeight.toInt()
            )
            val viewBitmap = Bitmap.createBitmap(
                containerWidth.toInt(),
                containerHeight.toInt(),
                Bitmap.Config.ARGB_8888
            )
            container.draw(Canvas(viewBitmap))
            val iViewBitmap = viewBitmap.cropEmptyPixels()
            viewBitmap.recycle()

            val imageSize = shareWidth
            val viewOneBitmap =
                createBitmap(
                    imageSize,
                    imageSize,
                    Bitmap.Config.ARGB_8888
                )
            val canvas =
                Canvas(viewOneBitmap)
            val viewBitmapPadding = 110f
            canvas.apply {
                save()
                translate(viewBitmapPadding, viewBitmapPadding)
                drawBitmap(
                    iViewBitmap,
                    Matrix().apply {
                        val bitmapTargetRect =
                            imageSize - viewBitmapPadding * 2
                        setRectToRect(
                            RectF(
                                0F,
                                0F,
                                iViewBitmap.width.toFloat(),
                                iViewBitmap.height.toFloat()
                            ),
                            RectF(
                                0F,
                                0F,
                                bitmapTargetRect,
                                bitmapTargetRect
                            ),
                            Matrix.ScaleToFit.CENTER
                        )
                    },
                    null
                )
                iViewBitmap.recycle()
                restore()
            }
            return viewOneBitmap
        }

        /**
         * Draws 30px white text centred at x = 640 with its baseline at 1240. These positions are
         * fixed for a 1280 square, whatever the canvas's real size.
         */
        fun drawCredentialText(
            context: Context,
            canvas: Canvas,
            spreadType: SpreadTypes = SpreadTypes.UNKNOWN
        ) {
            val spreadCredentialText = getSpreadNameByType(spreadType)
            val credentialText =
                if (spreadCredentialText == null) context.getString(R.string.app_name)
                else String.format(credentialTemplate, spreadCredentialText)
            val textBounds = Rect()
            val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = Color.WHITE
                textSize = 30f
                typeface = ResourcesCompat.getFont(
                    context,
                    R.font.share_typeface
                )
            }.also {
                it.getTextBounds(
                    credentialText,
                    0,
                    credentialText.length,
                    textBounds
                )
            }

            canvas.drawText(
                credentialText,
                640f - (textBounds.left + textBounds.right) / 2,
                shareWidth - 40f,
                textPaint
            )
        }

        /**
         * Companion-side names, worded differently from the instance mapping. REINCARNATION has no
         * entry here, so it falls back to the app name.
         */
        private fun getSpreadNameByType(spreadType: SpreadTypes): String? =
            when (spreadType) {
                SpreadTypes.PERSON -> "Person Spread"
                SpreadTypes.THREE -> "Three Cards Spread"
                SpreadTypes.CHAKRAS -> "Chakra's Spread"
                SpreadTypes.FIVE -> "Five Cards Spread"
                SpreadTypes.FOUR -> "Four Cards Spread"
                SpreadTypes.RELATIONSHIPS -> "Relationships Spread"
                SpreadTypes.MONEY -> "Financial Spread"
                else -> null
            }

        /**
         * Decodes the saved image on IO, returning null if reading fails or the file cannot be
         * decoded. It then composes the credential and the decoded image onto a same-size bitmap
         * and writes the result back to the same path as a quality-99 JPEG, whatever the file was
         * before.
         */
        suspend fun generateShareImage(
            context: Context,
            preImagePath: String
        ): File? {
            val cardsBitmap = try {
                withContext(Dispatchers.IO) {
                    BitmapFactory.decodeFile(preImagePath)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // Null covers both a thrown exception and a decode that returned no bitmap.
            if (cardsBitmap == null) return null
            val finalBitmap = createBitmap(
                cardsBitmap.width,
                cardsBitmap.height,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(finalBitmap)
            drawCredentialText(context, canvas)
            canvas.drawBitmap(
                cardsBitmap,
                0f,
                0f,
                null
            )
            // Write failures are logged and give null, just like read failures.
            return try {
                val file = File(preImagePath)
                withContext(Dispatchers.IO) {
                    FileOutputStream(file).use {
                        finalBitmap.compress(Bitmap.CompressFormat.JPEG, 99, it)
                    }
                }
                file
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /**
         * Wraps generateShareImage in runCatching and logs any failure. On success with a file, it
         * opens the chooser; on success with null, nothing is shown. The Result is returned either
         * way for the caller to inspect.
         */
        suspend fun generateInterpretationShareImageAndShare(
            context: Context,
            preImagePath: String
        ): Result<File?> =
            runCatching {
                generateShareImage(context, preImagePath)
            }
                .also {
                    it.exceptionOrNull()?.printStackTrace()
                }
                .also {
                    when {
                        it.isSuccess -> {
                            it.getOrNull()
                                ?.let {
                                    launchShareIntent(context, it)
                                }
                        }
                    }
                }

        /**
         * Uses a different provider authority from the instance paths, so that provider must be
         * declared and cover the file's directory. The context is expected to be an Activity,
         * because the chooser is started without a new-task flag.
         */
        fun launchShareIntent(context: Context, forFile: File) {
            context.startActivity(
                Intent.createChooser(
                    Intent(Intent.ACTION_SEND).apply {
                        type = "image/jpg"
                        putExtra(
                            Intent.EXTRA_STREAM,
                            FileProvider.getUriForFile(
                                context,
                                "zennetro.tarotdivinations.provider",
                                forFile
                            )
                        )
                    },
                    null
                )
            )
        }

    }

}
