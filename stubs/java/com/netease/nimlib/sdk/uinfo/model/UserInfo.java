// Plain stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.uinfo.model): a user profile (type only).
package com.netease.nimlib.sdk.uinfo.model;

import java.io.Serializable;

public interface UserInfo extends Serializable {
}
