/*
 * View and bitmap helpers for the freestyle spread: visibility toggles, a one-shot layout
 * callback, a list of direct children, dp-to-pixel conversion, trimming of empty bitmap borders
 * and sharing a view as a PNG. shareAsImage ties several of them together: it renders the view
 * into a bitmap, trims it with cropEmptyPixels, writes it to the cache directory and sends it
 * through a FileProvider URI to a share chooser. The plain-call functions only forward to the
 * matching extensions.
 */
package com.zennetro.odinrunedivination.spreads.freestyle

import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.FileProvider

import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.utils.InnerFileProvider

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.util.Arrays

/**
 * Writes visibility only when it differs from the current value.
 */
fun View.invisible() {
    if (visibility != View.INVISIBLE)
        visibility = View.INVISIBLE
}

fun View.visible() {
    if (visibility != View.VISIBLE)
        visibility = View.VISIBLE
}

/**
 * The callback runs on the first layout change after registration, and the listener then removes
 * itself, so later layouts do not call it again.
 */
fun View.onLayout(callback: () -> Unit) {
    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View?,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            callback.invoke()
            removeOnLayoutChangeListener(this)
        }
    })
}

/**
 * Lists only the direct children, not nested ones; a group with no children gives an empty list.
 */
fun ViewGroup.getAllChildrens(): MutableList<View> {
    val result = mutableListOf<View>()
    0.until(childCount).forEach { result.add(getChildAt(it)) }
    return result
}

// The plain-call forms of the extensions above, as many callers write them.
@JvmName("invisiblePlain") fun invisible(view: View) = view.invisible()
@JvmName("visiblePlain") fun visible(view: View) = view.visible()
@JvmName("onLayoutPlain") fun onLayout(view: View, callback: () -> Unit) = view.onLayout(callback)
@JvmName("getAllChildrensPlain") fun getAllChildrens(group: ViewGroup) = group.getAllChildrens()

/**
 * Converts dp with the system display metrics rather than a context's resources; at density 2,
 * 8.px is 16f.
 */
val Int.px: Float
    get() {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, this.toFloat(),
            Resources.getSystem().displayMetrics
        );
    }

val Float.px: Float
    get() {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, this,
            Resources.getSystem().displayMetrics
        );
    }

// The getter forms of px, as many callers write them.
@JvmName("intGetPx") fun Int.getPx(): Float = px
@JvmName("getPxOfInt") fun getPx(dp: Int): Float = dp.px
@JvmName("getPxOfFloat") fun getPx(dp: Float): Float = dp.px


/**
 * Trims border rows and columns whose pixels are all 0 (transparent black). Rows are scanned
 * top-down for firstY and bottom-up for lastY; columns are scanned only inside rows firstY..lastY.
 * For example, in a 10x10 bitmap whose only non-zero pixels are at (3,2) and (6,7), this finds
 * firstY 2, lastY 7, firstX 3 and lastX 6 and returns a 4x6 crop. A fully empty bitmap yields a
 * 1x1 crop at (0,0).
 */
fun Bitmap.cropEmptyPixels(): Bitmap {
    try {
        var firstY = 0
        var firstX = 0
        var lastX: Int
        var lastY: Int
        val height = height
        val width = width
        val firstYPoints = IntArray(width)
        Arrays.fill(firstYPoints, 0)
        val checkFirstYPoints = IntArray(width)
        y@ for (y in 0 until height) {
            this.getPixels(checkFirstYPoints, 0, width, 0, y, width, 1)
            if (!Arrays.equals(firstYPoints, checkFirstYPoints)) {
                firstY = y
                break@y
            }
        }
        val lastYPoints = IntArray(width)
        lastY = firstY
        val checkLastYPoints = IntArray(width)
        // Scans upward from the bottom and stops just below firstY. If no non-empty row is found,
        // lastY keeps the value firstY.
        y@ for (y in height - 1 downTo firstY + 1) {
            this.getPixels(checkLastYPoints, 0, width, 0, y, width, 1)
            if (!Arrays.equals(lastYPoints, checkLastYPoints)) {
                lastY = y
                break@y
            }
        }
        val height1 = lastY - firstY + 1
        val firstXPoints = IntArray(height1)
        Arrays.fill(firstXPoints, 0)
        val checkFirstXPoints = IntArray(height1)
        x@ for (x in 0 until width) {
            // With a stride of 1, this reads one column of height1 pixels starting at (x, firstY).
            this.getPixels(checkFirstXPoints, 0, 1, x, firstY, 1, height1)
            if (!Arrays.equals(firstXPoints, checkFirstXPoints)) {
                firstX = x
                break@x
            }
        }
        val lastXPoints = IntArray(height1)
        lastX = firstX
        val checkLastXPoints = IntArray(height1)
        x@ for (x in width - 1 downTo firstX + 1) {
            this.getPixels(checkLastXPoints, 0, 1, x, firstY, 1, height1)
            if (!Arrays.equals(lastXPoints, checkLastXPoints)) {
                lastX = x
                break@x
            }
        }
        return Bitmap.createBitmap(this, firstX, firstY, lastX - firstX + 1, lastY - firstY + 1)

    } catch (e: Exception) {
        // Any exception during scanning or cropping is printed, and the original bitmap is
        // returned.
        e.printStackTrace()
    }
    return this

}
@Throws(FileNotFoundException::class)
fun View.shareAsImage() {
    // The bitmap matches the view's current size; a view with zero width or height makes
    // createBitmap throw, and that is not caught here.
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    draw(canvas)
    val canvasBitmap = bitmap.cropEmptyPixels()
    // The file name is fixed, so each share overwrites the previous image in the cache.
    val tmpFile = File(context.cacheDir, "share_freestyle_spread.png")

    // use closes the stream even if compress fails; PNG is lossless, so the quality value has no
    // effect.
    FileOutputStream(tmpFile).use { canvasBitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    val share = Intent(Intent.ACTION_SEND);
    share.type = "image/png";
    // getUriForFile throws IllegalArgumentException unless the authority matches a declared
    // provider whose paths cover the cache directory.
    share.putExtra(
        Intent.EXTRA_STREAM,
        FileProvider.getUriForFile(
            context,
            InnerFileProvider.name,
            tmpFile
        )
    );
    context.startActivity(Intent.createChooser(share, resources.getString(R.string.share)));
}



/**
 * The default is 8dp converted to pixels and applied to all four sides.
 */
fun ImageView.setDefaultPadding(defPadding: Int = 8.px.toInt()) {
    setPadding(defPadding, defPadding, defPadding, defPadding)
}
