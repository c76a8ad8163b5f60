// Stand-in for the NetEase IM SDK's Observer: what the SDK's observe* methods call on each event.
package com.netease.nimlib.sdk;

public interface Observer<T> {
    void onEvent(T t);
}
