// Stand-in for the Google Drive REST client: files are kept on this machine; not Google's code.
package com.google.api.services.drive.model;

import java.util.ArrayList;
import java.util.List;

/** A Drive file's metadata. */
public class File {
    private String id;
    private String name;
    private String mimeType;
    private List<String> parents;

    /** Given by Drive when the file is created. */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    /** The folder ids the file is in; "appDataFolder" is the app's hidden folder. */
    public List<String> getParents() {
        return parents;
    }

    public void setParents(List<String> parents) {
        this.parents = parents == null ? null : new ArrayList<>(parents);
    }

    @Override
    public String toString() {
        return "File(" + id + ", " + name + ", " + mimeType + ", " + parents + ")";
    }
}
