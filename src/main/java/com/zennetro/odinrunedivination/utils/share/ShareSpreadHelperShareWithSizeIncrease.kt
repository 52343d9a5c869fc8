/*
 * Renders a bitmap the size of the view from the given rune images, saves it, and offers the saved
 * JPEG in a share chooser through a FileProvider URI. Every failure is caught, logged and reported
 * by a toast, and the dialog is dismissed on the main thread either way.
 */
package com.zennetro.odinrunedivination.utils.share

import android.content.Intent
import android.widget.ImageView
import androidx.core.content.FileProvider
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.utils.toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ShareSpreadHelper.shareWithSizeIncrease(runes:List<ImageView>) {
    try {
        // Null results are turned into exceptions so that both failures reach the single catch
        // below.
        val bitmap = createShareBitmap(view.width, view.height, runes) ?: throw Exception("Failed to generate bitmap")
        val file = saveToStorage(bitmap) ?: throw Exception("Failed to save image")
        withContext(Dispatchers.Main) {
                alertDialog.dismiss()
                view.context.startActivity(
                    Intent.createChooser(Intent(Intent.ACTION_SEND).apply {
                        type = "image/jpg"
                        putExtra(
                            Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                                view.context,
                                "com.zennetro.odinrunedivination.inner.file.provider",
                                file
                            )
                        )
                    }, null)
                )
        }
    } catch (e: Throwable) {
        e.printStackTrace()
        // The toast and the dismiss are switched to the main thread, as on the success path.
        withContext(Dispatchers.Main) {
            view.context.toast(view.context.getString(R.string.error_share))
            alertDialog.dismiss()
        }
    }
}
