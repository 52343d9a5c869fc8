// Stand-in for the Google Drive REST client: files are kept on this machine; not Google's code.
package com.google.api.services.drive.model;

import java.util.ArrayList;
import java.util.List;

/** The files a list request found. */
public class FileList {
    private List<File> files = new ArrayList<>();

    public List<File> getFiles() {
        return files;
    }

    public void setFiles(List<File> files) {
        this.files = files;
    }
}
