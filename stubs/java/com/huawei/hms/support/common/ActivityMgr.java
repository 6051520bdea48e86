// Plain stand-in for Huawei HMS (com.huawei.hms.support.common.ActivityMgr): push is not rebuilt; this only lets the app's code run.
package com.huawei.hms.support.common;

import android.app.Application;

public enum ActivityMgr {
    INST;

    public void init(Application application) {
    }
}
