package com.zennetro.odinrunedivination.backup

/**
 * The outcome of a backup or a restore, with the message to show the user.
 */
sealed class BackupResult(val message: String) {
    /** The database was copied to the folder or to Drive. */
    class SuccessBackup(message: String) : BackupResult(message)

    /** A backup replaced the app's database. */
    class SuccessRestore(message: String) : BackupResult(message)

    class Error(message: String) : BackupResult(message)
}
