// Stand-in for PictureSelector 2.x LocalMedia (one picked picture).
package com.luck.picture.lib.entity;

public class LocalMedia {
    private String path;
    private String compressPath;
    private String cutPath;
    private boolean compressed;

    public LocalMedia() {
    }

    /** A picture at path; no compression or crop happens here, so all three paths are the same. */
    public LocalMedia(String path) {
        this.path = path;
        this.compressPath = path;
        this.cutPath = path;
        this.compressed = true;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCutPath() {
        return cutPath;
    }

    public boolean isCompressed() {
        return compressed;
    }
}
