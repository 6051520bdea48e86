// Stand-in for PictureSelector 2.x (com.luck.picture.lib.entity): one picked image.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private String path;
    /**
     * Never set here, so they stay null and false; PictureSelector fills them when it compresses.
     */
    private String compressPath;
    private boolean compressed;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public boolean isCompressed() {
        return compressed;
    }
}
