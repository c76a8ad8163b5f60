// Stand-in for the NetEase IM UI kit's MsgViewHolderThumbBase: the picture row; a tap goes to NimUIKit's
// OnPicClickListener.
package com.netease.nim.uikit.business.session.viewholder;

import android.content.res.Resources;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;

/**
 * Concrete here, unlike the kit's abstract class that picture and video rows extend; this one only
 * shows an image attachment's path.
 */
public class MsgViewHolderThumbBase extends MsgViewHolderBase {
    private ImageView image;

    public MsgViewHolderThumbBase(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /** Half the screen's width, in pixels. */
    public static int getImageMaxEdge() {
        return Resources.getSystem().getDisplayMetrics().widthPixels / 2;
    }

    @Override
    protected int getContentResId() {
        return 0;
    }

    @Override
    protected void inflateContentView() {
        image = new ImageView(context);
        image.setAdjustViewBounds(true);
        image.setMaxWidth(getImageMaxEdge());
        image.setMaxHeight(getImageMaxEdge());
        image.setOnClickListener(v -> {
            if (NimUIKitImpl.picClickListener != null) NimUIKitImpl.picClickListener.onPicClick(message);
        });
        contentContainer.addView(image);
    }

    @Override
    protected void bindContentView() {
        Glide.with(image).load(((ImageAttachment) message.getAttachment()).getPath()).override(getImageMaxEdge()).into(image);
    }
}
