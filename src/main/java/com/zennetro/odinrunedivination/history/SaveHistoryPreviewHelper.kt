/*
 * Stores and loads small PNG previews at filesDir/folderName/id.png. saveBitmap crops the empty
 * pixels, scales the image so its longer side is 200 px, and writes the file in a coroutine on the
 * process lifecycle scope, so the write outlives the calling screen. It returns the Job so callers
 * can wait for the file. getSavedPreview decodes the same path on the caller's thread and returns
 * null when the folder or the file is missing.
 */
package com.zennetro.odinrunedivination.history

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zennetro.odinrunedivination.spreads.freestyle.cropEmptyPixels
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object SaveHistoryPreviewHelper {
    private const val maxSize = 200
    fun saveBitmap(context: Context, originalViewScreen: Bitmap, folderName: String, id: Int): Job =
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.Default) {
            val viewScreen = originalViewScreen.cropEmptyPixels()
            val width: Int
            val height: Int
            // The aspect ratio is kept and the result is truncated: 1000x500 becomes 200x100, and
            // 300x600 becomes 100x200. A square takes the else branch and becomes 200x200.
            if (viewScreen.width > viewScreen.height) {
                width = maxSize
                height = (maxSize * (viewScreen.height.toFloat() / viewScreen.width.toFloat())).toInt()
            } else {
                width = (maxSize * (viewScreen.width.toFloat() / viewScreen.height.toFloat())).toInt()
                height = maxSize
            }
            val scaledBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

            // A null source rect draws the whole cropped bitmap stretched into the destination,
            // and this is what does the scaling.
            Canvas(scaledBitmap).drawBitmap(viewScreen, null,
                Rect(0, 0, width, height), null)

            val fileDir = File(context.filesDir, folderName)
            if (!fileDir.exists()) fileDir.mkdir()

            // use closes the stream even if compress throws. An existing preview with the same id
            // is overwritten.
            File(fileDir, "$id.png").outputStream().use { out ->
                scaledBitmap.compress(Bitmap.CompressFormat.PNG, 80, out) }
        }

    fun getSavedPreview(context: Context, folderName: String, id: Int): Bitmap? {
        val fileDir = File(context.filesDir, folderName)
        if (!fileDir.exists()) return null
        val bitmapFile = File(fileDir, "$id.png")
        if (!bitmapFile.exists()) return null
        return BitmapFactory.decodeFile(bitmapFile.path)
    }
}
