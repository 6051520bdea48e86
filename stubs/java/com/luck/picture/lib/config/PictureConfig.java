// Stand-in for PictureSelector 2.x (com.luck.picture.lib.config): the picker's constants.
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int TYPE_IMAGE = 1;
    /** Result Intent extra: the picked images as an ArrayList<LocalMedia>. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";
}
