/*
 * Stores user spreads and readings together with small PNG preview images kept in an app-private
 * folder, and converts spreads to and from a cloud form. Each save path crops the incoming bitmap,
 * scales it so its longer side is previewSize pixels, writes it under a random file name and puts
 * that path on the model before the SQLite helper persists it. Most work runs in launched jobs on
 * one background scope, and results for callers are delivered on the main dispatcher. Cloud import
 * parses JSON plus a Base64 image into a new local record, and export builds that pair from a
 * saved spread.
 */
package com.zennetro.odinrunedivination.myspreads

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.util.Base64
import com.zennetro.odinrunedivination.app.AppMain
import com.zennetro.odinrunedivination.db.SQLiteMain
import com.zennetro.odinrunedivination.myspreads.main.old.cloud.CloudModel
import com.zennetro.odinrunedivination.spreads.freestyle.cropEmptyPixels
import com.zennetro.odinrunedivination.utils.log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import java.util.UUID
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object MySpreadRepository {

    /**
     * SupervisorJob keeps a failure in one launched job from cancelling the others; nothing in
     * this object cancels the scope, so a job runs on unless its caller cancels the returned Job.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    private const val previewsFolder = "myspreadpreviews"
    /**
     * Length in pixels of the longer side of every preview written by saveSpreadImage;
     * createForCloud also uses it as its downscaling threshold.
     */
    private val previewSize = 100

    /**
     * The Job from either branch is dropped, so callers cannot wait for or cancel the save.
     */
    fun save(context: Context, spreadModel: MySpreadModel, preview: Bitmap, isReading: Boolean) {
        if (isReading) saveReading(context, spreadModel, preview)
        else saveSpread(context, spreadModel, preview)
    }
    fun saveSpread(context: Context, spreadModel: MySpreadModel, preview: Bitmap): Job =
        coroutineScope.launch {
            val db = SQLiteMain.getINSTANCE(context.applicationContext)

            // A cropping failure leaves the preview null, so the spread is still saved, just
            // without a preview.
            val croppedPreview: Bitmap? = try {
                preview.cropEmptyPixels()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // Null here means either cropping or writing the file failed.
            val previewPath = withContext(Dispatchers.IO) {
                croppedPreview?.let { saveSpreadImage( context = context.applicationContext, bitmap = it) }
            }
            log("previewPath: $previewPath")
            // The path is set before the database call, so the stored row points at the new file
            // or at nothing.
            spreadModel.previewPath = previewPath
            db.saveMySpread(spreadModel)
        }

    fun updateSpread(context: Context, spreadModel: MySpreadModel, preview: Bitmap): Job =
        coroutineScope.launch {
            val croppedPreview: Bitmap? = try {
                preview.cropEmptyPixels()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            val db = SQLiteMain.getINSTANCE(context.applicationContext)

            // The old preview file is deleted before the new one is written; if the new write
            // fails, the row is updated with a null path and has no preview at all.
            spreadModel.previewPath?.let {
                File(it).also {file ->
                    if(file.exists()) file.delete()
                }
            }
            val previewPath = withContext(Dispatchers.IO) {
                croppedPreview?.let { saveSpreadImage( context = context.applicationContext, bitmap = it) }
            }
            spreadModel.previewPath = previewPath
            db.updateMySpread(spreadModel)
        }

    private fun saveReading(context: Context, spreadModel: MySpreadModel, preview: Bitmap): Job =
        coroutineScope.launch {
            val db = SQLiteMain.getINSTANCE(context.applicationContext)

            // Unlike saveSpread, a cropping exception is not caught here and ends this job without
            // saving; other jobs on the scope are unaffected.
            val croppedPreview = preview.cropEmptyPixels()
            val previewPath = withContext(Dispatchers.IO) {
                // A crop that leaves no visible pixels produces a zero-sized bitmap, which is not
                // written.
                if (croppedPreview.width > 0 && croppedPreview.height > 0)
                    saveSpreadImage(
                        context = context.applicationContext,
                        bitmap = preview.cropEmptyPixels()
                    )
                else null
            }
            spreadModel.previewPath = previewPath
            db.saveReading(spreadModel)
        }

    /**
     * Returns the absolute path of the written PNG, or null if any step throws.
     */
    private fun saveSpreadImage(context: Context, bitmap: Bitmap): String? {
        try {
            val previewsStorage = File(context.filesDir, previewsFolder)
            if (!previewsStorage.exists()) previewsStorage.mkdir()

            // The name is the absolute value of the UUID's lower 64 bits in decimal, with no
            // extension.
            val file = File(
                previewsStorage,
                Math.abs(UUID.randomUUID().leastSignificantBits).toString()
            )

            val outputStream = FileOutputStream(file)

            val width = bitmap.width
            val height = bitmap.height

            // The longer side becomes previewSize, the shorter one keeps the aspect ratio
            val ratio = (min(width, height).toFloat() / max(width, height))

            // Example: 400x200 gives ratio 0.5, so 100x50; for a square, neither side is strictly
            // longer, so both sides become 100 * 1 = 100.
            val previewWidth = if (width > height) previewSize else (previewSize * ratio).toInt()
            val previewHeight = if (height > width) previewSize else (previewSize * ratio).toInt()

            // On a failed scale or compress, the partial file is closed and removed before the
            // outer catch turns the error into null.
            try {
                Bitmap.createScaledBitmap(bitmap, previewWidth, previewHeight, true)
                    .compress(Bitmap.CompressFormat.PNG, 90, outputStream)
            } catch (e: Exception) {
                outputStream.close()
                file.delete()
                throw e
            }

            outputStream.flush()
            outputStream.close()
            return file.path
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * The callback gets null for a null path, a missing file or a thrown decode error;
     * decodeFile's own null result for unreadable data is passed through unchanged.
     */
    fun getPreviewForSpread(previewPath: String?, callback: (Bitmap?) -> Unit): Job =
        coroutineScope.launch {
            val path = previewPath
            if (path == null) {
                withContext(Dispatchers.Main) {
                    callback(null)
                }
                return@launch
            }
            val previewFile = File(path)
            if (!previewFile.exists()) {
                withContext(Dispatchers.Main) {
                    callback(null)
                }
                return@launch
            }
            try {
                val preview = BitmapFactory.decodeFile(path)
                withContext(Dispatchers.Main) {
                    callback(preview)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    callback(null)
                }
            }
        }

    /**
     * Runs on the caller's thread, and _id must be set, or the !! throws NullPointerException
     * after the preview file is already deleted.
     */
    fun deleteSpread(context: Context, mySpreadModel: MySpreadModel) {
        val db = SQLiteMain.getINSTANCE(context.applicationContext)
        mySpreadModel.previewPath?.let { File(it).also {file ->
            if(file.exists()) file.delete()
        } }
        db.deleteMySpread(mySpreadModel._id!!)
    }

    /**
     * The bitmap is stored without cropping, and the row is updated only when the file was
     * written.
     */
    fun launchPreviewUpdate(context: Context, bitmap: Bitmap, spreadId: Int): Job =
        coroutineScope.launch {
            val db = SQLiteMain.getINSTANCE(context.applicationContext)
            val path = saveSpreadImage(context, bitmap)
            if (path != null) {
                db.updateMySpreadPreview(spreadId, path)
            }
        }

    /**
     * The callback gets true when the model JSON cannot be parsed and nothing is saved, and false
     * after a save; a bad image only drops the preview.
     */
    fun saveFromCloud(context: Context, model: CloudModel, callback: (Boolean)-> Unit): Job =
        coroutineScope.launch {
            val type = object : TypeToken<MySpreadModel>() {}.type

            val spreadModel: MySpreadModel? = try {
                Gson().fromJson(model.model, type) as MySpreadModel?
            } catch (e: Exception){
                e.printStackTrace()
                null
            }
            if(spreadModel == null) {
                withContext(Dispatchers.Main){
                    callback(true)
                }
                return@launch
            }

            val decodedPreview = try {
                Base64.decode(model.image, Base64.NO_WRAP)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

            val previewBitmap = try {
                (decodedPreview ?: throw Exception()).let {
                    BitmapFactory.decodeByteArray(it, 0, it.size)
                }
            } catch (e: Exception){
                e.printStackTrace()
                null
            }

            val previewPath = try {
                (previewBitmap ?: throw Exception()).let {
                    saveSpreadImage(context, it)
                }
            } catch (e: Exception){
                e.printStackTrace()
                null
            }

            spreadModel.previewPath = previewPath
            // Clearing _id means no id carried in the JSON is kept on the saved record.
            spreadModel._id = null

            // This uses AppMain.db rather than an instance obtained from the context as the other
            // save paths do.
            AppMain.db.saveMySpread(spreadModel)

            withContext(Dispatchers.Main){
                callback(false)
            }
        }

    /**
     * Returns null when the preview file cannot be decoded or PNG/Base64 encoding fails;
     * decodeFile runs on the caller's dispatcher.
     */
    suspend fun createForCloud(saveSpreadModel: MySpreadModel): CloudModel? {
        val bitmap = BitmapFactory.decodeFile(saveSpreadModel.previewPath) ?: return null

        // Only width decides whether to downscale: 300x150 becomes 100x50, while 80x300 is kept
        // unchanged even though its height exceeds previewSize.
        val scaledBitmap = if (bitmap.width > previewSize) {
            val previewWidth: Int
            val previewHeight: Int
            if (bitmap.width > bitmap.height) {
                previewWidth = previewSize
                previewHeight = (previewSize * (bitmap.height.toFloat()/bitmap.width)).toInt()
            } else {
                previewWidth = (previewSize * (bitmap.width.toFloat()/bitmap.height)).toInt()
                previewHeight = previewSize
            }
            // Drawing into a destination rectangle of the target size with a null source rectangle
            // scales the whole bitmap to fit.
            val resizedPreview = Bitmap.createBitmap(previewWidth, previewHeight, Bitmap.Config.ARGB_8888)
            Canvas(resizedPreview).apply {
                drawBitmap(
                    bitmap,
                    null,
                    Rect(0, 0, previewWidth, previewHeight),
                    null
                )
            }
            resizedPreview
        } else {
            bitmap
        }

        val image: String? = withContext(Dispatchers.Default) {
            try {
                ByteArrayOutputStream().let {
                    scaledBitmap.compress(Bitmap.CompressFormat.PNG, 90, it)
                    Base64.encodeToString(it.toByteArray(), Base64.NO_WRAP)
                }
            } catch (ex: Exception) {
                null
            }
        }
        if(image == null) return null

        // Working on a copy keeps the caller's model, and its _id, untouched.
        val modalToJson = saveSpreadModel.copy()
        modalToJson._id = null

        return CloudModel(
            id = null,
            title = modalToJson.title,
            description = modalToJson.description,
            lang = Locale.getDefault().language,
            image = image,
            model = Gson().toJson(modalToJson)
        )
    }
}
