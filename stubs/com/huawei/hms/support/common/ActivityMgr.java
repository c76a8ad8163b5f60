// Stand-in for Huawei HMS's ActivityMgr (com.huawei.hms, not served by any registry; a device push
// service): initialising succeeds and nothing else happens.
package com.huawei.hms.support.common;

import android.app.Application;

public enum ActivityMgr {
    INST;

    public void init(Application application) {
    }
}
