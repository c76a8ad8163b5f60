// Stand-in for Umeng U-Link's UMLinkListener (com.umeng.umlink, not served by any registry): told
// the parameters of an install or of a link the app was opened with.
package com.umeng.umlink;

import android.net.Uri;

import java.util.HashMap;

public interface UMLinkListener {
    void onLink(String path, HashMap<String, String> queryParams);

    void onInstall(HashMap<String, String> installParams, Uri uri);

    void onError(String error);
}
