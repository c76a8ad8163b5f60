package com.galdero.tryq.im;

import android.content.Context;

/**
 * The application context and the logged-in IM account, for the IM code.
 */
public class DemoCache {
    private static Context context;
    private static String account;
    private static boolean mainTaskLaunching;

    public static void setContext(Context context) {
        DemoCache.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static void setAccount(String account) {
        DemoCache.account = account;
    }

    public static String getAccount() {
        return account;
    }

    /**
     * True while the splash screen is starting the main task.
     */
    public static void setMainTaskLaunching(boolean mainTaskLaunching) {
        DemoCache.mainTaskLaunching = mainTaskLaunching;
    }
}
