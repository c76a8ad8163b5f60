// Stand-in for Umeng U-Link's MobclickLink (com.umeng.umlink, not served by any registry; a link
// service): reads a link's path and query itself; with no link server here, an install has no
// parameters.
package com.umeng.umlink;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;

public class MobclickLink {
    public static void getInstallParams(Context context, UMLinkListener listener) {
        listener.onInstall(new HashMap<>(), null);
    }

    public static void handleUMLinkURI(Context context, Uri uri, UMLinkListener listener) {
        HashMap<String, String> queryParams = new HashMap<>();
        for (String name : uri.getQueryParameterNames()) {
            queryParams.put(name, uri.getQueryParameter(name));
        }
        listener.onLink(uri.getPath(), queryParams);
    }
}
