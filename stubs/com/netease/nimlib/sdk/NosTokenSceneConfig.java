// Stand-in for the NetEase IM SDK's NosTokenSceneConfig: expiry days of uploaded files per scene. Nothing is
// uploaded in memory, so the settings have no effect.
package com.netease.nimlib.sdk;

public class NosTokenSceneConfig {
    public void updateDefaultIMSceneExpireTime(int days) {
    }

    public void updateDefaultProfileSceneExpireTime(int days) {
    }

    public void appendCustomScene(String key, int days) {
    }
}
