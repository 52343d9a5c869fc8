/*
 * Backs up and restores the app's SQLite database file, either to a Drive folder through a Google
 * Play services client or to a RunicDivination folder on external storage. Four buttons start the
 * flows. The Drive buttons connect the shared GoogleApiClient, and onConnected opens the folder
 * picker for a backup or the file picker for a restore, according to isBackupingOnline. Picker
 * results return to onActivityResult under request codes 2, 3 and 6, which upload, download, or
 * header-check and import. When storage permission must first be requested, isBackupingOffline and
 * dbPatch record which local action onRequestPermissionsResult resumes after the grant.
 */
package com.zennetro.odinrunedivination;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.backup.RestoreObserver;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.zennetro.odinrunedivination.db.SQLiteMain;
import com.zennetro.odinrunedivination.theme.StylingHelper;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.drive.DriveApi;
import com.google.android.gms.drive.DriveContents;
import com.google.android.gms.drive.DriveFile;
import com.google.android.gms.drive.DriveFolder;
import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.MetadataChangeSet;
import com.google.android.gms.drive.OpenFileActivityBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Implements both client callback interfaces, so this activity receives the connect, suspend and
 * failure events of the client built in onCreate.
 */
public class BackupRestoreActivity extends AppCompatActivity implements
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Request code passed to startResolutionForResult; an OK result under this code makes
     * onActivityResult call connect again.
     */
    private static final int REQUEST_CODE_RESOLUTION = 1;
    /**
     * Request code for the storage permission prompt; onRequestPermissionsResult acts only on this
     * code.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 5;
    /**
     * Both storage permissions are requested together in this order, so grantResults[0] in the
     * result handler refers to READ_EXTERNAL_STORAGE.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Platform restore observer: it shows the progress bar when a restore starts, hides it when
     * the restore finishes, and reports any nonzero error code as a toast.
     */
    RestoreObserver restoreObserver;
    String TAG = "BACKUP_ACTIVITY ";
    ProgressBar progressBar;
    /**
     * Absolute path of a listed backup chosen while permission was missing; it is imported after
     * the grant when isBackupingOffline is 1.
     */
    String dbPatch;
    /**
     * Folder picker sender, built lazily by openFolderPicker and cleared whenever request 2
     * returns, so the next backup builds a fresh one.
     */
    private IntentSender intentPicker;
    private GoogleApiClient mGoogleApiClient;
    Button backupOnline;
    Button restoreOnline;
    Button backupOffline;
    Button restoreOffline;
    /**
     * True makes onConnected open the folder picker for a backup; false opens the file picker for
     * a restore.
     */
    boolean isBackupingOnline = true;
    /**
     * Local action to resume after a storage permission grant: 0 exports, 1 imports dbPatch, 2
     * runs makeRestore again.
     */
    int isBackupingOffline = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView, so that the inflated
        // views pick it up.
        setTheme(StylingHelper.getCurrentTheme());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup_restore);

        // The database is opened writable and closed at once, so this activity holds no open
        // connection of its own while later steps overwrite the file.
        SQLiteMain databaseHelper = SQLiteMain.getINSTANCE(this);
        SQLiteDatabase database = databaseHelper.getWritableDatabase();
        database.close();

        restoreObserver = new RestoreObserver() {
            @Override
            public void restoreStarting(int numberOfPackages) {
                progressBar.setVisibility(View.VISIBLE);
                super.restoreStarting(numberOfPackages);
            }

            @Override
            public void onUpdate(int nowBeingRestored, String currentPackage) {
                super.onUpdate(nowBeingRestored, currentPackage);
            }

            @Override
            public void restoreFinished(int error) {
                // The restore operation has completed.
                progressBar.setVisibility(View.GONE);
                // Every nonzero code produces the same "No backups available" message, whatever
                // the actual cause.
                if (error != 0) Toast.makeText(BackupRestoreActivity.this, "No backups available", Toast.LENGTH_LONG).show();
                super.restoreFinished(error);
            }
        };
        // The client is only built here. It connects when a Drive button is first pressed, and
        // the isBackupingOnline flag set there chooses the picker.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Drive.API)
                .addScope(Drive.SCOPE_FILE)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();

        progressBar = findViewById(R.id.progress_bar);

        backupOnline = (Button) findViewById(R.id.gd_backup);
        backupOnline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressBar.setVisibility(View.VISIBLE);
                isBackupingOnline = true;
                // A client still connected from an earlier press opens the picker at once.
                if (mGoogleApiClient.isConnected()) onConnected(null);
                else mGoogleApiClient.connect();
            }
        });
        restoreOnline = (Button) findViewById(R.id.gd_restore);
        restoreOnline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressBar.setVisibility(View.VISIBLE);
                isBackupingOnline = false;
                // A client still connected from an earlier press opens the picker at once.
                if (mGoogleApiClient.isConnected()) onConnected(null);
                else mGoogleApiClient.connect();
            }
        });
        backupOffline = (Button) findViewById(R.id.sd_backup);
        backupOffline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int permission = ActivityCompat.checkSelfPermission(BackupRestoreActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                progressBar.setVisibility(View.VISIBLE);
                // Without write permission, the prompt is shown and code 0 is recorded so that the
                // grant resumes exportDB; with permission, the export runs at once.
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    verifyStoragePermissions(BackupRestoreActivity.this);
                    isBackupingOffline = 0;
                } else exportDB(BackupRestoreActivity.this);
            }
        });
        restoreOffline = (Button) findViewById(R.id.sd_restore);
        restoreOffline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressBar.setVisibility(View.VISIBLE);
                // makeRestore lists the backup folder first and checks permission only when it
                // must browse or import.
                makeRestore();
            }
        });
    }

    /**
     * Does nothing unless the client is connected. It reuses a cached folder-only sender and
     * launches it under request code 2, whose result carries the chosen folder id.
     */
    private void openFolderPicker() {
        try {
            if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                if (intentPicker == null) {
                    intentPicker = buildIntent();
                }
                startIntentSenderForResult(intentPicker, 2, null, 0, 0, 0);
            }
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
            // A failed launch is only logged here.
            Log.e(TAG, "Unable to send intent", e);
        }
    }

    /**
     * Offers Drive folders and files typed as SQLite databases, and returns the pick under request
     * code 3. A new sender is built on each call, unlike the cached folder picker.
     */
    private void openFilePicker() {
        IntentSender i = Drive.DriveApi
                .newOpenFileActivityBuilder()
                .setMimeType(new String[]{DriveFolder.MIME_TYPE, "application/x-sqlite3"})
                .build(mGoogleApiClient);
        try {
            startIntentSenderForResult(i, 3, null, 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
            // The error helper also hides the progress bar that was shown when the button was
            // pressed.
            showErrorDialog();
        }
    }

    /**
     * Limits the picker to the folder MIME type, so the id it returns names a folder for
     * uploadToDrive.
     */
    private IntentSender buildIntent() {
        return com.google.android.gms.drive.Drive.DriveApi.newOpenFileActivityBuilder()
                .setMimeType(new String[] { com.google.android.gms.drive.DriveFolder.MIME_TYPE })
                .build(mGoogleApiClient);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Disconnects when the activity is destroyed. The Drive pickers stop this activity, and their
     * results are uploaded or downloaded through the client that is still connected.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        // Runs both as the client's connect callback and as a direct call from the buttons with a
        // null hint; the hint is never read.
        progressBar.setVisibility(View.VISIBLE);
        if (isBackupingOnline) {
            openFolderPicker();
        } else {
            openFilePicker();
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // Hiding the progress bar here ends the busy state shown by the button that started the
        // connect.
        Log.i(TAG, "GoogleApiClient connection suspended");
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        Log.i(TAG, "GoogleApiClient connection failed: " + result.toString()
                + " has resolution: " + result.hasResolution());
        progressBar.setVisibility(View.GONE);
        // Without a resolution, the Play services error dialog is shown and no retry follows. With
        // one, the resolution activity runs, and an OK result under REQUEST_CODE_RESOLUTION leads
        // to a new connect in onActivityResult.
        if (!result.hasResolution()) {
            GooglePlayServicesUtil.getErrorDialog(result.getErrorCode(),
                    this, 0).show();
            return;
        }


        try {
            result.startResolutionForResult(this, REQUEST_CODE_RESOLUTION);
        } catch (IntentSender.SendIntentException e) {
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent data) {
        // Each request code is tested in its own if, and super.onActivityResult still runs for
        // every result.
        if (requestCode == REQUEST_CODE_RESOLUTION && resultCode == RESULT_OK) {
            mGoogleApiClient.connect();
        }
        if (requestCode == 2) {
            // The cached sender is cleared on any outcome, including cancel, so openFolderPicker
            // rebuilds it on the next backup.
            intentPicker = null;
            if (resultCode == RESULT_OK) {
                DriveId mFolderDriveId = data.getParcelableExtra(
                        OpenFileActivityBuilder.EXTRA_RESPONSE_DRIVE_ID);
                // uploadToDrive ignores a null folder id.
                uploadToDrive(mFolderDriveId);
            }
        }
        if (requestCode == 3) {
            // A canceled restore pick is reported through showErrorDialog, which also hides the
            // progress bar.
            if (resultCode == RESULT_OK) {
                DriveId mFileDriveId = (DriveId) data.getParcelableExtra(
                        OpenFileActivityBuilder.EXTRA_RESPONSE_DRIVE_ID);
                downloadFromDrive(mFileDriveId.asDriveFile());
            } else showErrorDialog();
        }
        if (requestCode == 6) {
            if (resultCode == RESULT_OK) {
                // Request 6 is the result of the chooser built in openFile.
                Uri uri = data.getData();
                String path = uri.getPath();
                // The URI's decoded path is used directly as a file path. Only a file that passes
                // the SQLite header check replaces the current database.
                if (isDatabase(path)) importDB(path);
                else showMessage(getString(R.string.not_db));
            } else progressBar.setVisibility(View.GONE);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens the chosen Drive file read-only and, in the result callback, streams its bytes over
     * the app's database file in 4096-byte chunks, replacing the whole file. A failed open shows
     * the error toast and writes nothing. Unlike importDB, this path does not run exectDbs
     * afterwards.
     */
    private void downloadFromDrive(DriveFile dbFile) {
        dbFile.open(mGoogleApiClient, DriveFile.MODE_READ_ONLY, null).setResultCallback(
                result -> {
                    if (!result.getStatus().isSuccess()) {
                        showErrorDialog();
                        return;
                    }
                    DriveContents driveContents = result.getDriveContents();
                    InputStream in = driveContents.getInputStream();
                    OutputStream out = null;
                    try {
                        // This is the same file name that exports and uploads read, so a restore
                        // replaces the data the app is using.
                        File currentDB = this.getDatabasePath("OdinRunes2.db");
                        out = new FileOutputStream(currentDB);
                        byte[] buf = new byte[4096];
                        int len;

                        // read returns -1 only at end of stream; each pass writes exactly the len
                        // bytes just read, so a short final chunk is copied without padding.
                        while ((len = in.read(buf)) != -1) {
                            out.write(buf, 0, len);
                        }
                        out.flush();
                    } catch (IOException e) {

                        e.printStackTrace();
                        showErrorDialog();
                    } finally {
                        if (out != null) {
                            try {
                                out.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                                showErrorDialog();
                            }
                        }
                    }

                    try {
                        in.close();
                        showSuccessDialog();
                    } catch (IOException e) {
                        e.printStackTrace();
                        showErrorDialog();
                    }
                });
    }

    /**
     * Null folder ids are ignored. Otherwise it first asks the client for empty Drive contents,
     * then copies the database into them on a worker thread, creates a timestamped file in the
     * chosen folder, and reports the result from the creation callback.
     */
    private void uploadToDrive(DriveId mFolderDriveId) {
        if (mFolderDriveId != null) {
            DriveFolder folder = mFolderDriveId.asDriveFolder();

            Drive.DriveApi.newDriveContents(mGoogleApiClient)
                    .setResultCallback(new ResultCallback<DriveApi.DriveContentsResult>() {

                        @Override
                        public void onResult(@NonNull DriveApi.DriveContentsResult result) {
                            if (!result.getStatus().isSuccess()) {
                                Log.e(TAG, "Error while trying to create new file contents");
                                showErrorDialog();
                                return;
                            }
                            final DriveContents driveContents = result.getDriveContents();

                            // The copy runs off the main thread because it blocks on file reads
                            // and stream writes.
                            new Thread() {
                                @Override
                                public void run() {
                                    OutputStream outputStream = driveContents.getOutputStream();
                                    FileInputStream inputStream = null;
                                    try {
                                        inputStream = new FileInputStream(getDatabasePath("OdinRunes2.db"));
                                    } catch (FileNotFoundException e) {
                                        showErrorDialog();
                                        e.printStackTrace();
                                    }
                                    byte[] buffer = new byte[1024];
                                    int byteCount;
                                    if (inputStream != null) {
                                        try {
                                            // Copying continues while read returns a positive
                                            // count, so it stops at end of file, where read
                                            // returns -1.
                                            while ((byteCount = inputStream.read(buffer)) > 0) {
                                                outputStream.write(buffer, 0, byteCount);
                                            }
                                        } catch (IOException e) {
                                            showErrorDialog();
                                            e.printStackTrace();
                                        }
                                    }
                                    // The title follows the pattern runes-yyyyMMdd_HHmmss.db in
                                    // the device's default time zone; for example, a backup made
                                    // at 14:05:09 gets a name ending in _140509.db.
                                    Date date = new Date();
                                    SimpleDateFormat df1 =
                                            new SimpleDateFormat("yyyyMMdd_HHmmss");
                                    String currentTime = df1.format(date);
                                    MetadataChangeSet changeSet =
                                            new MetadataChangeSet.Builder()
                                                    .setTitle("runes-" + currentTime + ".db")
                                                    .setMimeType("application/x-sqlite3")
                                                    .build();
                                    folder.createFile(mGoogleApiClient, changeSet, driveContents)
                                            .setResultCallback(new ResultCallback<DriveFolder.DriveFileResult>() {
                                                @Override
                                                public void onResult(@NonNull DriveFolder.DriveFileResult result) {
                                                    if (!result.getStatus().isSuccess()) {
                                                        Log.d(TAG, "Error while trying to create the file");
                                                        showErrorDialog();
                                                        return;
                                                    }
                                                    showSuccessDialog();
                                                    // After a successful upload, exectDbs runs on the
                                                    // live database, adding any of the app tables that
                                                    // are missing.
                                                    exectDbs(SQLiteMain.getINSTANCE(BackupRestoreActivity.this).getWritableDatabase());
                                                }
                                            });
                                }
                            }.start();
                        }
                    });
        }
    }

    /**
     * Copies the database file into RunicDivination under external storage with a FileChannel
     * transfer. The name uses the same timestamp pattern as uploads but with a divinations-
     * prefix, so two exports made in the same second target the same file name.
     */
    private void exportDB(Context context) {
        try {
            progressBar.setVisibility(View.VISIBLE);
            // check for directory
            File directory = new File(Environment.getExternalStorageDirectory()+"/RunicDivination/");
            // The result of mkdirs is not checked here; the canWrite test below decides whether
            // the copy is attempted.
            if (!directory.exists()) {
                // directory is not present, create it
                directory.mkdirs();
            }
            // check for external storage
            if (directory.canWrite()){
                // file path
                Date date = new Date();
                SimpleDateFormat df1 =
                        new SimpleDateFormat("yyyyMMdd_HHmmss");
                String currentTime = df1.format(date);
                String backupDBName = "divinations-"+currentTime+".db";
                File currentDB = context.getDatabasePath("OdinRunes2.db");
                File backupDB = new File(directory, backupDBName);

                @SuppressLint("SdCardPath")
                FileChannel source = new FileInputStream(currentDB).getChannel();
                FileChannel destination = new FileOutputStream(backupDB).getChannel();
                // transferFrom writes source.size() bytes starting at position 0 of the
                // destination channel.
                destination.transferFrom(source, 0, source.size());
                source.close();
                destination.close();
                showMessage("Successful saved in " + directory.getPath());
            } else {
                Log.d(BackupRestoreActivity.class.getSimpleName(), "Unable write to the SD card");
                showErrorDialog();
                progressBar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            progressBar.setVisibility(View.GONE);
            showErrorDialog();
        } finally {
            // This finally block runs on every outcome, so the progress bar is hidden after a
            // successful export as well.
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Overwrites the app's database file with the bytes of the given file, then runs exectDbs so
     * that tables missing from an older backup are created, and shows the success toast. When the
     * external storage root is not writable, nothing is copied and no message is shown.
     */
    private void importDB(String patch) {

        try {
            // from SD card
            if (Environment.getExternalStorageDirectory().canWrite()) {
                File currentDB = this.getDatabasePath("OdinRunes2.db");
                File backupDB = new File(patch);
                @SuppressLint("SdCardPath")
                FileChannel src = new FileInputStream(backupDB).getChannel();
                FileChannel dst = new FileOutputStream(currentDB).getChannel();
                dst.transferFrom(src, 0, src.size());
                src.close();
                dst.close();
                // Every statement in exectDbs uses IF NOT EXISTS, so the tables and rows just
                // restored are kept and only absent tables are added.
                exectDbs(SQLiteMain.getINSTANCE(this).getWritableDatabase());
                showSuccessDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
            showErrorDialog();
        }
    }

    /**
     * Starts a file chooser whose result returns under request code 6, where the picked path is
     * header-checked before any import.
     */
    public void openFile() {

        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.setType("file/*");
        i.addCategory(Intent.CATEGORY_OPENABLE);

        // A second pick action is tried first. If some activity resolves it, the chooser leads
        // with that action and offers the generic GET_CONTENT intent as an extra option; otherwise
        // only GET_CONTENT is offered.
        Intent a = new Intent("com.sec.android.app.myfiles.PICK_DATA");
        a.putExtra("CONTENT_TYPE", "file/*");
        a.addCategory(Intent.CATEGORY_DEFAULT);

        Intent chooserIntent;
        if (getPackageManager().resolveActivity(a, 0) != null) {
            chooserIntent = Intent.createChooser(a, "Open file");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] { i });
        }
        else {
            chooserIntent = Intent.createChooser(i, "Open file");
        }

        try {
            startActivityForResult(chooserIntent, 6);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getApplicationContext(),
                    "No suitable File Manager was found.",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the given text as a long toast and leaves the progress bar unchanged, unlike the two
     * helpers below.
     */
    void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Each flow ends its busy state through this helper or showErrorDialog, since both also hide
     * the progress bar.
     */
    private void showSuccessDialog() {
        Toast.makeText(getApplicationContext(), R.string.success, Toast.LENGTH_SHORT).show();
        progressBar.setVisibility(View.GONE);
    }

    private void showErrorDialog() {
        Toast.makeText(getApplicationContext(), R.string.error_backup, Toast.LENGTH_SHORT).show();
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Static, so it takes the activity as a parameter. It requests both storage permissions only
     * when write permission is missing, and the answer arrives in onRequestPermissionsResult under
     * REQUEST_EXTERNAL_STORAGE.
     */
    public static void verifyStoragePermissions(Activity activity) {

        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_EXTERNAL_STORAGE: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Resumes the action recorded before the prompt. Code 2 reruns makeRestore
                    // rather than openFile, so the listing is attempted again with the new
                    // permission.
                    if (isBackupingOffline == 0) exportDB(this);
                    else if (isBackupingOffline == 1) importDB(dbPatch);
                    else if (isBackupingOffline == 2) makeRestore();
                } else {
                    Log.d(BackupRestoreActivity.class.getSimpleName(), "Unable to require permissions");
                    showErrorDialog();
                }
                return;
            }
        }
    }

    /**
     * Reads the first 16 characters and compares them with the SQLite 3 file header, which ends in
     * a NUL character. A missing, unreadable or failing file gives false. The header is plain
     * ASCII, so decoding the bytes as characters keeps it intact.
     */
    private boolean isDatabase(String patch) {
        boolean isDB;
        File checkFile = new File(patch);
        if (!checkFile.exists()) return false;
        if (checkFile.canRead()) {
            FileReader checkFileReader = null;
            try {
                checkFileReader = new FileReader(checkFile);
                char[] buffer = new char[16];
                checkFileReader.read(buffer, 0, 16);

                String checkString = String.valueOf(buffer);

                checkFileReader.close();
                isDB = checkString.equals("SQLite format 3\0");

            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else return false;
        return isDB;
    }

    /**
     * Creates each of the eight app tables only when it is absent. Existing tables keep their
     * current columns, so the rotation column with its NULL default is added to Freestyle only
     * when that table is new. The caller's connection is left open.
     */
    void exectDbs(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS OneRune (_id INTEGER PRIMARY KEY,Names TEXT,Rune TEXT )");
        db.execSQL("CREATE TABLE IF NOT EXISTS ThreeRunesActivity (_id INTEGER PRIMARY KEY,Names TEXT,Rune TEXT,Rune2 TEXT,Rune3 TEXT )");
        db.execSQL("CREATE TABLE IF NOT EXISTS FourRunesActivity (_id INTEGER PRIMARY KEY,Names TEXT,Rune TEXT,Rune2 TEXT,Rune3 TEXT,Rune4 TEXT )");
        db.execSQL("CREATE TABLE IF NOT EXISTS FiveRunesActivity (_id INTEGER PRIMARY KEY,Names TEXT,Rune TEXT,Rune2 TEXT,Rune3 TEXT,Rune4 TEXT,Rune5 TEXT )");
        db.execSQL("CREATE TABLE IF NOT EXISTS Relationship (_id INTEGER PRIMARY KEY,Names TEXT,Rune TEXT,Rune2 TEXT,Rune3 TEXT,Rune4 TEXT,Rune5 TEXT,Rune6 TEXT,Rune7 TEXT,Rune8 TEXT,Rune9 TEXT,Rune10 TEXT )");
        db.execSQL("CREATE TABLE IF NOT EXISTS Finance (_id INTEGER PRIMARY KEY,Names TEXT,Rune TEXT,Rune2 TEXT,Rune3 TEXT,Rune4 TEXT,Rune5 TEXT )");
        db.execSQL("CREATE TABLE IF NOT EXISTS Chakras (_id INTEGER PRIMARY KEY,Names TEXT,Rune2 TEXT,Rune4 TEXT,Rune6 TEXT,Rune7 TEXT,Rune8 TEXT,Rune9 TEXT,Rune10 TEXT )");
        db.execSQL("CREATE TABLE IF NOT EXISTS Freestyle (_id INTEGER PRIMARY KEY,Names TEXT,Rune TEXT, rotation TEXT DEFAULT NULL )");
    }

    /**
     * Shows the entries of the RunicDivination folder in a dialog. Tapping one imports it, Browse
     * opens the file chooser, and Close or any other dismissal hides the progress bar. When the
     * folder cannot be listed, it goes straight to the chooser, or to the permission prompt if
     * write permission is missing.
     */
    private void makeRestore() {
        final String dirPath = Environment.getExternalStorageDirectory().toString() + "/RunicDivination/";

        final  File f = new File(dirPath);

        // listFiles returns null when the path is not a readable directory. An empty folder gives
        // an empty array and still shows the dialog with an empty list.
        final File[] files = f.listFiles();
        if (files != null){
            // List positions map back to files by index, so the order shown is the order listFiles
            // returned.
            String[] fileNames = new String[files.length];
            for (int i = 0; i < files.length; i++){
                fileNames[i] = files[i].getName();
            }
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.choose_backup);
            final ListView modeList = new ListView(this);
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, fileNames);

            modeList.setAdapter(arrayAdapter);

            builder.setView(modeList);
            builder.setNegativeButton(getString(R.string.close), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    progressBar.setVisibility(View.GONE);
                }
            });
            builder.setNeutralButton(R.string.browse, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    int permission = ActivityCompat.checkSelfPermission(BackupRestoreActivity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (permission != PackageManager.PERMISSION_GRANTED) {
                        verifyStoragePermissions(BackupRestoreActivity.this);
                        // Code 2 makes the grant rerun makeRestore, which lists the folder again
                        // before browsing.
                        isBackupingOffline = 2;
                    } else openFile();
                }
            });

            final Dialog dialog = builder.create();

            dialog.show();
            modeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    int permission = ActivityCompat.checkSelfPermission(BackupRestoreActivity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    // Without permission, the chosen path is stored in dbPatch with code 1, so the
                    // grant imports exactly that file.
                    if (permission != PackageManager.PERMISSION_GRANTED) {
                        verifyStoragePermissions(BackupRestoreActivity.this);
                        isBackupingOffline = 1;
                        dbPatch = files[position].getAbsolutePath();
                    } else importDB(files[position].getAbsolutePath());
                    // Runs right after the import is started or deferred; importDB's own toasts
                    // report how it turned out.
                    progressBar.setVisibility(View.GONE);
                    dialog.dismiss();
                }
            });
            // Covers back presses and outside touches too, so every way of closing the dialog ends
            // the busy state.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    progressBar.setVisibility(View.GONE);
                }
            });
        } else {
            int permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // Same deferral as Browse: code 2 makes the grant run makeRestore again from the
            // start.
            if (permission != PackageManager.PERMISSION_GRANTED) {
                verifyStoragePermissions(this);
                isBackupingOffline = 2;
            } else openFile();
        }
    }
}
