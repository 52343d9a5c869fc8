/*
 * Declares an activity with no behavior beyond AppCompatActivity's own.
 */
package com.zennetro.odinrunedivination.backup.old;

import androidx.appcompat.app.AppCompatActivity;

public class BackupRestoreActivity extends AppCompatActivity {
}
