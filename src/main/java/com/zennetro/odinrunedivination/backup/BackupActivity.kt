package com.zennetro.odinrunedivination.backup

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.api.services.drive.DriveScopes
import com.zennetro.odinrunedivination.databinding.ActivityBackupBinding
import com.zennetro.odinrunedivination.db.SQLiteMain
import com.zennetro.odinrunedivination.theme.StylingHelper

/**
 * Backup and restore of the app's database: to a folder the user picks and back from a file
 * there (SDBackupHelper, through the system's document picker), and to Google Drive and back
 * (GDBackupHelper, after signing in to Google when no account is signed in yet).
 */
class BackupActivity : AppCompatActivity() {
    private lateinit var binding: ActivityBackupBinding

    /** The Drive job waiting for the sign-in to finish. */
    private var afterSignIn: (() -> Unit)? = null

    private val signInRequest =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val action = afterSignIn
            afterSignIn = null
            GoogleSignIn.getSignedInAccountFromIntent(result.data)
                .addOnSuccessListener { action?.invoke() }
                .addOnFailureListener { Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show() }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(StylingHelper.getCurrentTheme())
        super.onCreate(savedInstanceState)
        binding = ActivityBackupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.backupBackupToSD.setOnClickListener {
            SDBackupHelper.startOpenDocumentFolder(this)
        }
        binding.backupRestoreFromSD.setOnClickListener {
            SDBackupHelper.startPickContentIntent(this)
        }
        binding.backupBackupToGD.setOnClickListener {
            withDriveAccount { GDBackupHelper.backupToGoogleDrive(applicationContext, ::onBackupResult) }
        }
        binding.backupRestoreFromGD.setOnClickListener {
            withDriveAccount { GDBackupHelper.restoreFromGoogleDrive(applicationContext, ::onBackupResult) }
        }
    }

    /**
     * Runs the Drive job at once when an account is signed in, else after the sign-in succeeds.
     */
    private fun withDriveAccount(action: () -> Unit) {
        if (GoogleSignIn.getLastSignedInAccount(this) != null) {
            action()
            return
        }
        afterSignIn = action
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestScopes(Scope(DriveScopes.DRIVE_APPDATA))
            .build()
        signInRequest.launch(GoogleSignIn.getClient(this, options).signInIntent)
    }

    @Deprecated("SDBackupHelper starts the pickers with startActivityForResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK || data?.data == null) return
        val database = SQLiteMain.getINSTANCE(this)
        when (requestCode) {
            // Writes still in the write-ahead log are moved into the file before it is copied.
            797 -> database.closeDatabase()
            // The open database is closed, so nothing writes over the restored file.
            771 -> database.close()
        }
        SDBackupHelper.initBackupToSD(applicationContext, requestCode, data, ::onBackupResult)
    }

    private fun onBackupResult(result: BackupResult) {
        if (result is BackupResult.SuccessRestore) {
            // Closing drops the connection to the replaced file; the next query opens the
            // restored database.
            SQLiteMain.getINSTANCE(applicationContext).close()
        }
        Toast.makeText(applicationContext, result.message, Toast.LENGTH_LONG).show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
