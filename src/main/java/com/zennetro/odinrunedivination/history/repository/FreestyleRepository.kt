package com.zennetro.odinrunedivination.history.repository

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zennetro.odinrunedivination.db.SQLiteMain
import com.zennetro.odinrunedivination.history.SaveHistoryPreviewHelper
import com.zennetro.odinrunedivination.saveload.LoadSpreadItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * History of freestyle boards: the Freestyle_cache rows that a board writes when it is cleared,
 * and their preview pictures, kept by SaveHistoryPreviewHelper in the [PREVIEW_FOLDER] folder
 * under the row id.
 */
class FreestyleRepository(context: Context) {

    private val appContext = context.applicationContext
    private val db = SQLiteMain.getINSTANCE(appContext)

    /**
     * Runs on the caller's thread; newest first.
     */
    fun getFreestyleSavedSpreads(): List<LoadSpreadItem> = db.getFreestyleSavedSpreadsCached()

    /**
     * Reads the preview of the board with this id off the main thread and hands it, or null when
     * there is none, to the callback on the main thread.
     */
    suspend fun getFreestylePreviewFor(id: Int, onResult: (Bitmap?) -> Unit) {
        val bitmap = withContext(Dispatchers.IO) {
            SaveHistoryPreviewHelper.getSavedPreview(appContext, PREVIEW_FOLDER, id)
        }
        withContext(Dispatchers.Main) { onResult(bitmap) }
    }

    /**
     * Deletes the row and its preview in the process-wide scope, then calls onSuccess on the main
     * thread.
     */
    fun delete(id: Int, onSuccess: () -> Unit): Job =
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.Default) {
            db.deleteFreestyleSpreadCache(id)
            File(File(appContext.filesDir, PREVIEW_FOLDER), "$id.png").delete()
            withContext(Dispatchers.Main) { onSuccess() }
        }

    /**
     * Clears the whole freestyle history with its previews.
     */
    fun deleteAll(): Job =
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.Default) {
            db.clearFreestyleSpreadCache()
            File(appContext.filesDir, PREVIEW_FOLDER).deleteRecursively()
        }

    companion object {
        /** The folder NewFreestyleActivity saves its history previews in. */
        const val PREVIEW_FOLDER = "FREESTYLE"
    }
}
