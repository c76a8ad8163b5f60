/*
 * Shows a chat message carrying a BlEmojiAttachment as one image. The image view is looked up once
 * when the content view is inflated. Each bind then matches the attachment's emoji code against
 * Constants.BL_EMOJI_LIST and shows the matching entry's drawable.
 */
package com.galdero.tryq.im.custom.blemoji

import android.widget.ImageView
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.galdero.tryq.R
import com.galdero.tryq.other.Constants

class MsgViewHolderEmoji(adapter: BaseMultiItemFetchLoadAdapter<*, *>) : MsgViewHolderBase(adapter) {
    var iv_img: ImageView? = null

    override fun inflateContentView() {
        iv_img = findViewById<ImageView>(R.id.iv_img)
    }

    override fun bindContentView() {
        val attachment = message.attachment as BlEmojiAttachment
        // Every entry is compared. With duplicate codes, the last match's image is the one left
        // showing. With no match, the view keeps its earlier image.
        Constants.BL_EMOJI_LIST.forEach {
            run breaking@{
                if (it.code == attachment.emojiModel.code) {
                    iv_img?.setImageResource(it.resId) ?: return@breaking
                }
            }
        }
    }

    override fun getContentResId(): Int {
        return R.layout.item_im_msg_emoji
    }
}
