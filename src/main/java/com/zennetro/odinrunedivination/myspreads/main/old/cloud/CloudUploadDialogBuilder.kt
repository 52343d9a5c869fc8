/*
 * Uploads a spread to the cloud repository, with an optional author name and a category chosen
 * from a spinner, from inside a dialog. Construction inflates the layout, wires the spinner and
 * the upload button, and then creates the AlertDialog, which callers open with show(). Pressing
 * upload swaps the button for a progress bar and makes the dialog non-cancelable until the
 * repository's callback runs. On failure a toast appears and the loading state is reversed. On
 * success this dialog is dismissed and a second dialog shows the returned id, which is copied to
 * the clipboard when tapped.
 */
package com.zennetro.odinrunedivination.myspreads.main.old.cloud

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AlertDialog
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.databinding.CloudUploadViewBinding
import com.zennetro.odinrunedivination.databinding.CloudUploadedViewBinding
import com.zennetro.odinrunedivination.myspreads.MySpreadModel
import com.zennetro.odinrunedivination.spreads.freestyle.invisible
import com.zennetro.odinrunedivination.spreads.freestyle.visible
import com.zennetro.odinrunedivination.theme.StylingHelper
import com.zennetro.odinrunedivination.utils.fadeIn
import com.zennetro.odinrunedivination.utils.fadeOut
import com.zennetro.odinrunedivination.utils.toast

class CloudUploadDialogBuilder(context: Context,
                               private val model: MySpreadModel,
                               private val repository: CloudRepository) {
    /**
     * Spinner position of the chosen category, passed unchanged to loadToFirestore; stays 0 unless
     * onItemSelected fires.
     */
    private var category = 0
    private val view: View
    internal val alertDialog: AlertDialog
    private val categories: Array<String>

    init {
        view = View.inflate(context, R.layout.cloud_upload_view, null)
        // initView runs before alertDialog is assigned, which is fine because its listeners only
        // touch alertDialog when clicked, after init has finished.
        CloudUploadViewBinding.bind(view).let {
            initView(it)
        }

        val builder = AlertDialog.Builder(context, StylingHelper.getAlertDialogSmallTheme())
        builder.setTitle(context.getString(R.string.cloud_upload_title))
        builder.setView(view)

        alertDialog = builder.create()

        categories = context.resources.getStringArray(R.array.cloud_categories)
    }

    fun show() {
        alertDialog.show()
    }

    private fun initView(view: CloudUploadViewBinding) {
        view.cuCategorySpinner.onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                category = position
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        view.cuUpload.setOnClickListener {
            // Blank or whitespace-only input becomes null, so an author of "  " is uploaded as no
            // author.
            val author = view.cuAuthorInput.text
                .toString()
                .let { text -> if (text.isBlank()) null else text }

            showLoading()

            repository.loadToFirestore(author, category, model) { result ->
                when (result) {
                    is Failed -> {
                        // Prefers the repository's error message and falls back to a generic
                        // upload-failed string when the error is null.
                        toast(view.root.context, result.error ?: view.root.context.getString(R.string.cloud_error_upload_failed))

                        hideLoading()
                    }
                    is Successful -> {
                        val builder = AlertDialog.Builder(view.root.context, StylingHelper.getAlertDialogSmallTheme())
                        builder.setTitle(builder.context.getString(R.string.cloud_spread_uploaded_title))

                        val uploadedView = View.inflate(builder.context, R.layout.cloud_uploaded_view, null)
                        CloudUploadedViewBinding.bind(uploadedView).let { v ->
                            v.cuResultIdText.text = result.id
                            // The id serves as both the clip label and the copied text.
                            v.cuResultIdText.setOnClickListener {
                                val uid = result.id
                                val clip = ClipData.newPlainText(uid, uid)
                                val clipboard = it.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                clipboard.setPrimaryClip(clip)
                                toast(it.context, it.context.getString(R.string.copied))
                            }
                        }

                        builder.setView(uploadedView)
                        builder.setPositiveButton(R.string.close, null)

                        val dialog = builder.create()
                        // The upload dialog is dismissed before the result dialog opens, so the
                        // two are never shown together.
                        alertDialog.dismiss()

                        dialog.show()
                    }
                }
            }
        }
    }

    private fun showLoading() {
        alertDialog.setCancelable(false)
        // Binds again to the same inflated view instead of keeping a binding field; hideLoading
        // does the same.
        val binding = CloudUploadViewBinding.bind(view)
        binding.cuUpload.let {
            // The progress bar is faded in only inside the button's fade-out callback, so the two
            // animations run one after the other.
            it.fadeOut {
                it.invisible()
                binding.cuProgressBar.let { pg ->
                    pg.fadeIn {
                        pg.visible()
                    }
                }
            }
        }
    }

    /**
     * Reverses showLoading: the dialog becomes cancelable at once, then the progress bar fades out
     * before the upload button fades back in.
     */
    internal fun hideLoading() {
        val binding = CloudUploadViewBinding.bind(view)
        alertDialog.setCancelable(true)
        binding.cuProgressBar.let {
            it.fadeOut {
                it.invisible()
                binding.cuUpload.let { up ->
                    up.fadeIn {
                        up.visible()
                    }
                }
            }
        }
    }
}
