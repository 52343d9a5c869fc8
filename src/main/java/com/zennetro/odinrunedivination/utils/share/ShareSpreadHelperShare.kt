package com.zennetro.odinrunedivination.utils.share

import android.content.Intent
import androidx.core.content.FileProvider
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.utils.toast

suspend fun ShareSpreadHelper.share() {
    // A titled non-day item gets a single-rune image, a titled day item the day rune image, anything else the whole spread
    val file = if(itemTitle == null || isDayItem){
        if(itemTitle != null && isDayItem) createDayRuneImage() else createAndShareImage()
    } else {
        createAndShareOneImage()
    }
    // A null file from any of the builders means there is nothing to share, so the user gets the
    // error toast instead of a chooser.
    if(file != null) {
        view.context.startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).apply {
            type = "image/jpg"
            putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                view.context,
                "com.zennetro.odinrunedivination.inner.file.provider",
                file
            ))
        }, null))
    } else {
        view.context.toast(view.context.getString(R.string.error_share))
    }
    // This runs on both paths, so the dialog closes whether sharing started or failed.
    alertDialog.dismiss()
}
