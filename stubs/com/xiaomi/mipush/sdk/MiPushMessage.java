// Stand-in for Xiaomi MiPush's MiPushMessage: a pushed message. None arrives here.
package com.xiaomi.mipush.sdk;

public class MiPushMessage {
    private String mContent;
    private String mTopic;
    private String mAlias;
    private String mUserAccount;

    public String getContent() {
        return mContent;
    }

    public String getTopic() {
        return mTopic;
    }

    public String getAlias() {
        return mAlias;
    }

    public String getUserAccount() {
        return mUserAccount;
    }
}
