// Stand-in for the Google Drive REST client: files are kept on this machine; not Google's code.
package com.google.api.services.drive;

/** The OAuth scopes of Drive. */
public final class DriveScopes {
    /** Access to the app's own hidden folder. */
    public static final String DRIVE_APPDATA = "https://www.googleapis.com/auth/drive.appdata";

    private DriveScopes() {
    }
}
