/*
 * Backs up and restores the app's SQLite database file through the system document pickers. The
 * two start methods open a picker under request code 771 (a file to restore) or 797 (a folder to
 * back up into). The caller passes the picker result to initBackupToSD, which sends the returned
 * Uri to the matching copy routine by that code. Each copy runs in a coroutine on
 * Dispatchers.Default and reports its outcome to the callback on the main thread through
 * runOnMain, as a BackupResult.
 */
package com.zennetro.odinrunedivination.backup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ProcessLifecycleOwner
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.utils.runOnMain
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object SDBackupHelper {
    fun initBackupToSD(
        context: Context,
        requestCode: Int,
        data: Intent,
        callback: (BackupResult) -> Unit,
    ) {
        // 771: a backup file was picked for restore, 797: a folder was picked for backup
        when (requestCode) {
            // Any other request code matches no branch, so nothing runs and the callback is never
            // invoked.
            771 -> {
                // The result Intent must carry a Uri, because a null one throws here before any
                // coroutine starts.
                val uri = data.data!!
                restoreDatabase(context, uri, callback)
            }
            797 -> {
                val uri = data.data!!
                backupToExternalStorage(context, uri, callback)
            }
        }
    }

    /**
     * Launches in the process-wide lifecycle scope, so the copy is not tied to the screen that
     * started it, and returns the Job.
     */
    fun backupToExternalStorage(
        context: Context,
        folderUri: Uri,
        callback: (BackupResult) -> Unit,
    ): Job = ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.Default) {
        val databaseFile = context.getDatabasePath("OdinRunes2.db")
        val folder = DocumentFile.fromTreeUri(context, folderUri)
        if (folder != null && folder.canWrite()) {
            // Each backup creates a new document named database.db in the picked tree.
            val newFile = folder.createFile("application/x-sqlite3", "database.db")
            if (newFile != null && newFile.canWrite()) {
                try {
                    // A null stream gets the same message as a failed createFile and ends the
                    // coroutine before any bytes are copied.
                    val outputStream = context.contentResolver.openOutputStream(newFile.uri) ?: let {
                        runOnMain {
                            callback(BackupResult.Error("Unable to create file in folder"))
                        }
                        return@launch
                    }

                    // The use blocks close both streams even when copyTo throws, and that
                    // exception falls through to the write-error report below.
                    outputStream.use { output ->
                        FileInputStream(databaseFile).use { input ->
                            input.copyTo(output)
                        }
                        output.flush()
                    }
                    runOnMain {
                        callback(BackupResult.SuccessBackup(context.getString(R.string.backup_success_external_storage)))
                    }
                } catch (e: Exception) {
                    e.printStackTrace();
                    runOnMain {
                        callback(BackupResult.Error("Unable to write database data"))
                    }
                }
            } else {
                runOnMain {
                    callback(BackupResult.Error("Unable to create file in folder"))
                }
            }
        } else {
            runOnMain {
                callback(BackupResult.Error(context.getString(R.string.backup_error_manage_folder)))
            }
        }
    }

    /**
     * The picked file comes back under request code 771 and is meant to reach initBackupToSD.
     */
    fun startPickContentIntent(activity: Activity) {
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "application/x-sqlite3"
            putExtra(
                Intent.EXTRA_MIME_TYPES,
                arrayOf("application/vnd.sqlite3", "application/x-sqlite3")
            )
            // This lets the receiving side read the returned document Uri.
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        }

        activity.startActivityForResult(intent, 771)
    }

    fun startOpenDocumentFolder(activity: Activity) {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE).apply {
            // This extra asks the picker to show device storage roots as well.
            putExtra("android.content.extra.SHOW_ADVANCED", true)
        }
        activity.startActivityForResult(intent, 797)
    }

    fun restoreDatabase(context: Context, fileUri: Uri, callback: (BackupResult) -> Unit): Job =
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.Default) {
            try {
                val outputFile = context.getDatabasePath("OdinRunes2.db")
                // A null stream reports the copy error and returns at once, so no temporary file
                // is created.
                val inputStream = context.contentResolver.openInputStream(fileUri) ?: run {
                    runOnMain {
                        callback(BackupResult.Error(context.getString(R.string.backup_error_db_copy)))
                    }
                    return@launch
                }
                // The copy goes to a temporary file first, so a failed copy leaves the live
                // database whole.
                val tempFile = File(outputFile.path + ".tmp")
                inputStream.use { input ->
                    FileOutputStream(tempFile).use { output ->
                        input.copyTo(output)
                    }
                }
                // The temporary copy replaces the live database only if this rename succeeds.
                // Otherwise the temporary file is removed, and the thrown IOException reaches the
                // catch below, which reports the same copy error.
                if (!tempFile.renameTo(outputFile)) {
                    tempFile.delete()
                    throw IOException("Could not replace database file")
                }
                runOnMain {
                    callback(BackupResult.SuccessRestore(context.getString(R.string.backup_restore_success_external_storage)))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                runOnMain {
                    callback(BackupResult.Error(context.getString(R.string.backup_error_db_copy)))
                }
            }
        }
}
