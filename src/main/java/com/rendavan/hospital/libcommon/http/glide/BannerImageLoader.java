/*
 * Declares an empty deprecated class with no fields or methods.
 */
package com.rendavan.hospital.libcommon.http.glide;

@Deprecated
public class BannerImageLoader {
}
