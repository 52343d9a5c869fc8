/*
 * Shows a dialog where the user types a cloud id and starts a download through CloudRepository.
 * The id must be non-blank and the device online, or only a toast is shown. While the request
 * runs, startLoading swaps the button for a progress bar and makes the dialog non-cancellable, and
 * endLoading reverses this. A successful result with a model goes to
 * MySpreadRepository.saveFromCloud, and the dialog closes only when that save reports no error.
 * Every other outcome shows a toast and calls endLoading.
 */
package com.zennetro.odinrunedivination.myspreads.main.old.cloud

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.databinding.CloudDownloadViewBinding
import com.zennetro.odinrunedivination.myspreads.MySpreadRepository
import com.zennetro.odinrunedivination.spreads.freestyle.invisible
import com.zennetro.odinrunedivination.spreads.freestyle.visible
import com.zennetro.odinrunedivination.theme.StylingHelper
import com.zennetro.odinrunedivination.utils.fadeIn
import com.zennetro.odinrunedivination.utils.fadeOut
import com.zennetro.odinrunedivination.utils.isOnline
import com.zennetro.odinrunedivination.utils.toast

class CloudDownloadDialogBuilder(
    context: Context,
    private val cloudRepository: CloudRepository
) {
    private val view: View
    internal val alertDialog: AlertDialog

    init {
        // The view is inflated with no parent so it can be handed to the dialog through setView.
        // The click listener set up in initView reads alertDialog only when clicked, which is
        // after alertDialog has been assigned below.
        view = View.inflate(context, R.layout.cloud_download_view, null)
        initView(view)

        val builder = AlertDialog.Builder(context, StylingHelper.getAlertDialogSmallTheme())
        builder.setTitle(context.getString(R.string.cloud_download_title))
        builder.setView(view)
        alertDialog = builder.create()
    }

    fun show() {
        alertDialog.show()
    }

    private fun initView(view: View) {
        val binding = CloudDownloadViewBinding.bind(view)

        binding.cuDownloadButton.setOnClickListener {
            val id = binding.cuDownloadInput.text.toString()
            if (id.isBlank()) {
                toast(view.context, view.context.getString(R.string.cloud_error_empty_id))
            } else {
                if (!view.context.isOnline) {
                    toast(view.context, view.context.getString(R.string.cloud_error_network))
                } else {
                    startLoading()
                    // The callback handles two result types. Failed shows the server's error text
                    // when present, otherwise a generic download message.
                    cloudRepository.downloadFromCloud(id) { result ->
                        when (result) {
                            is Failed -> {
                                toast(
                                    view.context,
                                    result.error ?: view.context.getString(
                                        R.string.cloud_error_download
                                    )
                                )
                                endLoading()
                            }
                            is Successful -> {
                                // A Successful result whose model is null is treated like a failed
                                // save: it shows the decode toast and restores the button.
                                result.model?.let { model ->
                                    MySpreadRepository.saveFromCloud(
                                        view.context.applicationContext, model
                                    ) { isError ->
                                        if (isError) {
                                            toast(view.context, view.context.getString(R.string.cloud_error_decode))
                                            endLoading()
                                        } else {
                                            // On a successful save the dialog is dismissed without
                                            // calling endLoading, since the dialog is gone.
                                            alertDialog.dismiss()
                                        }
                                    }
                                }
                                    ?: kotlin.run {
                                        toast(view.context, view.context.getString(R.string.cloud_error_decode))
                                        endLoading()
                                    }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun startLoading() {
        // Cancelling stays off until endLoading turns it back on.
        alertDialog.setCancelable(false)
        // The binding is rebuilt from the stored view on each call rather than kept in a field.
        val binding = CloudDownloadViewBinding.bind(view)
        binding.cuDownloadButton.apply {
            // The progress bar starts fading in only after the button's fade-out completes, so the
            // two swap in sequence instead of overlapping.
            fadeOut {
                invisible()
                binding.cuDownloadProgressBar.apply {
                    fadeIn {
                        visible()
                    }
                }
            }
        }
    }

    /**
     * This is called from every failure path of the download callback. It undoes startLoading in
     * the reverse order: the progress bar fades out first, then the button fades back in.
     */
    internal fun endLoading() {
        val binding = CloudDownloadViewBinding.bind(view)
        alertDialog.setCancelable(true)

        binding.cuDownloadProgressBar.apply {
            fadeOut {
                invisible()
                binding.cuDownloadButton.apply {
                    fadeIn {
                        visible()
                    }
                }
            }
        }
    }
}
