// Stand-in for PictureSelector 2.x (com.luck.picture.lib.config): which media the picker offers.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }
}
