/*
 * Backs up and restores the app's SQLite database file through the signed-in Google account's
 * Drive app-data folder. Both entry points launch a coroutine on the process lifecycle scope,
 * build a Drive client from the last signed-in account, close the shared database instance before
 * touching its file, and do network and file work on the IO dispatcher. Outcomes reach the caller
 * as BackupResult values, each posted through runOnMain. Backup uploads a new copy and then
 * deletes the other files. Restore downloads the first SQLite file listed into a temporary file
 * and renames it over the local database.
 */
package com.zennetro.odinrunedivination.backup

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.db.SQLiteMain
import com.zennetro.odinrunedivination.utils.runOnMain
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.api.client.extensions.android.http.AndroidHttp
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.http.InputStreamContent
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import com.google.api.services.drive.model.File
import java.io.FileInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object GDBackupHelper {
    
    private const val appSpace = "appDataFolder"
    
    /**
     * Returns null when no account has signed in. The credential requests only the app-data scope,
     * so this client works with the app's hidden Drive folder.
     */
    private fun getDriveService(context: Context): Drive? {
        val account = GoogleSignIn.getLastSignedInAccount(context) ?: return null
        val credential = GoogleAccountCredential.usingOAuth2(
            context,
            setOf(DriveScopes.DRIVE_APPDATA)
        ).apply {
            selectedAccount = account.account
        }
        return Drive.Builder(
            AndroidHttp.newCompatibleTransport(),
            GsonFactory(),
            credential
        )
            .build()
    }
    
    /**
     * The expression body returns the launched Job, so a caller can cancel or join it.
     */
    fun backupToGoogleDrive(context: Context, resultCallback: (BackupResult) -> Unit) =
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.Default) {
            val driveService = getDriveService(context) ?: run {
                runOnMain { resultCallback(BackupResult.Error(context.getString(R.string.backup_error_account_retrieve))) }
                return@launch
            }
            
            // The database is closed first so its file is not being written while it is streamed
            // to Drive.
            SQLiteMain.getINSTANCE(context).closeDatabase()
            
            // If the file is absent, the FileInputStream below throws and the catch reports the
            // copy error.
            val localDbFile = context.getDatabasePath("OdinRunes2.db") ?: run {
                runOnMain { resultCallback(BackupResult.Error(context.getString(R.string.backup_error_database_file))) }
                return@launch
            }
            
            val fileMetadata = File().apply {
                name = "database.db"
                mimeType = "application/x-sqlite3"
                // Using appDataFolder as the parent keeps the backup out of the user's visible
                // Drive files.
                parents = listOf(appSpace)
            }
            
            try {
                val createdFile = withContext(Dispatchers.IO) {
                    val mediaContent = InputStreamContent("application/x-sqlite3", FileInputStream(localDbFile))
                    // The upload runs before any deletion, so a failed upload leaves the previous
                    // backup in place.
                    driveService.files().create(fileMetadata, mediaContent).execute()
                }
                
                // Delete every file in the app folder except the backup just uploaded
                withContext(Dispatchers.IO) {
                    // The query matches every non-trashed file in the space, whatever its name or
                    // type.
                    val existingFiles = driveService.files().list()
                        .setSpaces(appSpace)
                        .setQ("trashed = false")
                        .execute()
                    
                    for (file in existingFiles.files) {
                        // Skipping the new file's id keeps only the backup just created.
                        if (file.id == createdFile.id) continue
                        driveService.files().delete(file.id).execute()
                    }
                }
                runOnMain { resultCallback(BackupResult.SuccessBackup(context.getString(R.string.backup_success_googledrive))) }
            } catch (e: Exception) {
                // Upload and cleanup failures share one error message. If cleanup fails after a
                // successful upload, the new file stays next to the older ones.
                e.printStackTrace()
                runOnMain { resultCallback(BackupResult.Error(context.getString(R.string.backup_error_copy_to_gd))) }
            }
        }
    
    
    fun restoreFromGoogleDrive(context: Context, callback: (BackupResult) -> Unit) =
        ProcessLifecycleOwner.get().lifecycleScope.launch (Dispatchers.Default) {
            val driveService = getDriveService(context) ?: run {
                runOnMain { callback(BackupResult.Error(context.getString(R.string.backup_error_account_retrieve))) }
                return@launch
            }
            
            // Both a listing failure and an empty listing yield null. The flag separates them,
            // because the failure has already been reported inside the catch, and without it a
            // second, not-found callback would follow.
            var listFailed = false
            val fileToRestore = withContext(Dispatchers.IO) {
                try {
                    val files = driveService.files().list()
                        .setSpaces(appSpace)
                        .setQ("mimeType='application/x-sqlite3'")
                        .execute()
                    
                    // Takes whichever matching file the list returns first. After a successful
                    // backup, normally one remains.
                    files.files.firstOrNull()
                } catch (e: Exception) {
                    e.printStackTrace()
                    runOnMain { callback(BackupResult.Error(context.getString(R.string.backup_error_files_retrieve))) }
                    listFailed = true
                    null
                }
            }
            
            if (listFailed) return@launch
            
            if (fileToRestore == null) {
                runOnMain { callback(BackupResult.Error(context.getString(R.string.backup_error_not_found))) }
                return@launch
            }
            
            // Closing happens only after a backup is found, so a failed lookup leaves the open
            // database alone.
            SQLiteMain.getINSTANCE(context).closeDatabase() // Ensuring the db is closed before restoring it
            
            val result = withContext(Dispatchers.IO) {
                try {
                    val inputStream = driveService.files().get(fileToRestore.id).executeMediaAsInputStream()
                    
                    inputStream.use { input ->
                        val localDbFile = context.getDatabasePath("OdinRunes2.db")
                        // Writing to a temporary file means an interrupted download never
                        // overwrites the existing database. Only a complete copy is renamed over
                        // it.
                        val tempFile = java.io.File(localDbFile.path + ".tmp")
                        tempFile.outputStream().use { output ->
                            input.copyTo(output)
                            output.flush()
                        }
                        // renameTo signals failure by returning false rather than throwing. The
                        // temporary file is removed, and the exception routes the failure to the
                        // copy-error result.
                        if (!tempFile.renameTo(localDbFile)) {
                            tempFile.delete()
                            throw java.io.IOException("Could not replace database file")
                        }
                    }
                    BackupResult.SuccessRestore(context.getString(R.string.backup_restore_success_googledrive))
                } catch (e: Exception) {
                    e.printStackTrace()
                    BackupResult.Error(context.getString(R.string.backup_error_db_copy))
                }
            }
            
            // Exactly one result, success or error, is delivered once the IO work ends.
            runOnMain { callback(result) }
            
        }
    
}
