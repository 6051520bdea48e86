/*
 * Describes an app version: an int version code, a version number string, a download address,
 * whether the download starts automatically, and a description, all read-only.
 */
package com.rendavan.hospital.model.me;

/**
 * 版本信息
 */
public class VersionModel {

    private int version_code;
    private String version_no;
    private String download_url;
    private boolean is_auto_download;
    private String description;

    public int getVersion_code() {
        return version_code;
    }

    public String getVersion_no() {
        return version_no;
    }

    public String getDownload_url() {
        return download_url;
    }

    public boolean isIs_auto_download() {
        return is_auto_download;
    }

    public String getDescription() {
        return description;
    }
}
