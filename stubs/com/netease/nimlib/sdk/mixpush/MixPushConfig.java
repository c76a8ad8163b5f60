// Stand-in for the NetEase IM SDK's MixPushConfig: the vendor push certificates and keys. Vendor push is a device
// service, so they are only kept.
package com.netease.nimlib.sdk.mixpush;

public class MixPushConfig {
    public String xmCertificateName, xmAppId, xmAppKey, hwCertificateName, hwAppId, vivoCertificateName,
            oppoCertificateName, oppoAppId, oppoAppKey, oppoAppSercet;
}
