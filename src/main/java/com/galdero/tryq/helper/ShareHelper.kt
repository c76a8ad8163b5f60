/*
 * Shares a web link described by ShareInfo through a Umeng ShareAction on the platform in
 * shareInfo.shareMedia. It reports the outcome both as a toast and through the complete callback.
 */
package com.galdero.tryq.helper

import android.app.Activity
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.galdero.tryq.model.ShareInfo
import com.galdero.tryq.other.toast

object ShareHelper {
    fun share(
        activity: Activity,
        shareInfo: ShareInfo,
        complete: (success: Boolean) -> Unit
    ) {
        // 封装一个网页分享链接
        val web = UMWeb(shareInfo.url)

        // 链接的标题
        web.title = shareInfo.title

        // 链接的描述
        web.description = shareInfo.desc

        // 链接的缩略图(链接本地图片或者网络图片)
        web.setThumb(
            if (shareInfo.imgUrl.isNullOrEmpty()) {
                // The local resource thumbnail is used only when imgUrl is null or empty;
                // otherwise the network image is used.
                UMImage(activity, shareInfo.localImgId)
            } else {
                UMImage(activity, shareInfo.imgUrl)
            }
        )

        ShareAction(activity).setPlatform(shareInfo.shareMedia)
            .withMedia(web)
            .setCallback(object : UMShareListener {
                override fun onStart(p0: SHARE_MEDIA?) {
                }

                // Only this callback passes true; cancel and error both pass false, so the flag
                // alone cannot tell those two cases apart.
                override fun onResult(p0: SHARE_MEDIA?) {
                    toast("分享成功")
                    complete(true)
                }

                override fun onCancel(p0: SHARE_MEDIA?) {
                    toast("分享取消")
                    complete(false)
                }

                override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
                    toast("分享失败")
                    complete(false)
                }

            })
            .share()
    }
}
