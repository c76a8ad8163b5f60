// Stand-in for the NetEase IM SDK's StatusBarNotificationConfig: how an incoming message is shown in the status bar.
package com.netease.nimlib.sdk;

public class StatusBarNotificationConfig {
    /** Shows a plain notice instead of the message's text. */
    public boolean hideContent;
}
