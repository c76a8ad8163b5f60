// Stand-in for the NetEase IM SDK's MixPushService: push settings of the account (served by NimStore).
package com.netease.nimlib.sdk.mixpush;

import com.netease.nimlib.sdk.InvocationFuture;

public interface MixPushService {
    InvocationFuture<Void> setPushShowNoDetail(boolean showNoDetail);
}
