// Stand-in for the NetEase IM UI kit's NimUIKitImpl: the kit's state, as NimUIKit set it.
package com.netease.nim.uikit.impl;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.util.HashMap;
import java.util.Map;

public class NimUIKitImpl {
    public static UIKitOptions options = new UIKitOptions();
    public static final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> holders = new HashMap<>();
    public static SessionEventListener sessionListener;
    public static NimUIKit.OnPicClickListener picClickListener;

    public static UIKitOptions getOptions() {
        return options;
    }
}
