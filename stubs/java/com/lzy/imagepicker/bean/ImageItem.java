// Stand-in for ImagePicker (com.lzy.imagepicker.bean): one image on the device.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String path;
}
