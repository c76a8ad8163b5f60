// Stand-in for Umeng share's UMShareAPI (com.umeng.socialize, not served by any registry; a sharing
// and sign-in service): takes the settings and the activity results; with no platform app
// reachable here, no share or sign-in waits for a result.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void setShareConfig(UMShareConfig config) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
