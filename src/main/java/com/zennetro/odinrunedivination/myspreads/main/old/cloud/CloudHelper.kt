/*
 * Guards the upload flow before opening the upload dialog. A spread needs a preview path, a
 * non-blank description and network access, and the first failing check shows its toast and stops.
 * Downloads skip these checks and open the download dialog at once.
 */
package com.zennetro.odinrunedivination.myspreads.main.old.cloud

import android.content.Context
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.myspreads.MySpreadModel
import com.zennetro.odinrunedivination.utils.isOnline
import com.zennetro.odinrunedivination.utils.toast

class CloudHelper(private val context: Context) {
    /**
     * A single repository is created per helper and passed to every dialog it opens.
     */
    private val repository = CloudRepository(context)

    fun uploadToCloud(model: MySpreadModel) {
        if (model.previewPath == null) {
            toast(context, context.getString(R.string.cloud_error_preview))
        } else {
            if (model.description.isNullOrBlank()) {
                toast(context, context.getString(R.string.cloud_error_description))
            } else {
                if (!context.isOnline) {
                    toast(context, context.getString(R.string.cloud_error_network))
                } else {
                    CloudUploadDialogBuilder(
                        context, model, repository
                    ).show()
                }
            }
        }
    }

    fun downloadFromCloud() {
        CloudDownloadDialogBuilder(context, repository).show()
    }
}
