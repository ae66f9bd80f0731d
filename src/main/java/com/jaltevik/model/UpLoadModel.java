package com.jaltevik.model;

/**
 * Answer of an upload: the name under which the server stored the file.
 */
public class UpLoadModel {

    private String filename;

    public String getFilename() {
        return filename;
    }
}
