// Plain stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.msg.model): an IM message (type only).
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public interface IMMessage extends Serializable {
}
