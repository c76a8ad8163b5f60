/*
 * Installs a gift adapter on a RewardLayout that fills and animates gift banner views from
 * GiftModel data. The adapter fills a view once when a banner is created, and later rewrites only
 * the count label when the banner is updated. addAnim plays the entrance animation and outAnim
 * supplies the exit one. checkUnique decides which gifts count as the same banner, and
 * generateBean hands the layout a cloned copy of incoming data. The adapter keeps the passed
 * context for building animations.
 */
package com.galdero.tryq.gift

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.widget.ImageView
import android.widget.TextView
import com.galdero.tryq.R
import com.galdero.tryq.model.GiftModel
import com.galdero.tryq.other.load
import com.galdero.tryq.other.loadAvatar
import com.galdero.tryq.ui.giftui.anim.AnimUtils
import com.galdero.tryq.ui.giftui.anim.NumAnim

object RewardLayoutUtil {

    fun init(context: Context, rewardLayout: RewardLayout) {
        rewardLayout.giftAdapter = object : RewardLayout.GiftAdapter<GiftModel?> {
            override fun onKickEnd(bean: GiftModel?) {}
            override fun onComboEnd(bean: GiftModel?) {}
            // Both the view and the data must be non-null, since each is force-unwrapped. The
            // animated gifEffect is shown when present, otherwise the static cover.
            override fun onInit(mGiftView: View?, data: GiftModel?): View? {
                //取出数据
                val ivAvatar = mGiftView!!.findViewById<ImageView>(R.id.iv_avatar)
                val tvUserName = mGiftView.findViewById<TextView>(R.id.tv_user_name)
                val tvGiftName = mGiftView.findViewById<TextView>(R.id.tv_gift_name)
                val ivGiftImg = mGiftView.findViewById<ImageView>(R.id.iv_gift_img)
                val tvGiftNum = mGiftView.findViewById<TextView>(R.id.tv_gift_num)
                ivAvatar.loadAvatar(data!!.avatar)
                tvUserName.text = data.userName
                tvGiftName.text = """送出 ${data.showName}"""
                if (!data.gifEffect.isNullOrEmpty()){
                    ivGiftImg.load(data.gifEffect, R.mipmap.ic_default_gift)
                }else{
                    ivGiftImg.load(data.cover, R.mipmap.ic_default_gift)
                }
                // The count shown is combo times number, so combo 3 and number 2 give "X 6 ", and
                // the text keeps a trailing space.
                tvGiftNum.text = "X ${(data.combo) * data.number} "
                return mGiftView
            }

            override fun onUpdate(
                mGiftView: View?,
                oldData: GiftModel?,
                newData: GiftModel?
            ): View? {
                val tvGiftNum = mGiftView!!.findViewById<TextView>(R.id.tv_gift_num)
                // Only the count label changes on update. oldData is ignored, and the new total is
                // set before the scale animation starts.
                tvGiftNum.text = "X ${(newData!!.combo) * newData.number} "
                //礼物数量增加的动画
                val anim = NumAnim()
                anim.start(tvGiftNum)
                return mGiftView
            }

            override fun addAnim(v: View) {
                val tvGiftNum = v.findViewById<View>(R.id.tv_gift_num)
                val ivGiftImg = v.findViewById<ImageView>(R.id.iv_gift_img)
                //父布局动画
                val inAnim = AnimUtils.getInAnimation(context)
                //礼物图标动画
                val giftImgInAnim = AnimUtils.getInAnimation(context)
                //数量叠加动画-最后的变化动画
                val anim = NumAnim()
                //礼物图标多一个出场的动画效果
                giftImgInAnim.startOffset = 500
                //当执行完礼物图标进场动画后再执行数字缩放动画效果
                giftImgInAnim.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}
                    override fun onAnimationEnd(animation: Animation) {
                        anim.start(tvGiftNum)
                    }
                    override fun onAnimationRepeat(animation: Animation) {}
                })
                // The container and the icon get separate animation instances, so the icon can
                // carry its own start offset and listener.
                v.startAnimation(inAnim)
                ivGiftImg.startAnimation(giftImgInAnim)
            }

            override fun outAnim(): AnimationSet {
                return AnimUtils.getOutAnimation(context)
            }

            override fun checkUnique(bean1: GiftModel?, bean2: GiftModel?): Boolean {
                // Two gifts share a banner only when gift id, user id and number all match. The
                // safe calls make two null beans compare equal.
                return bean1?.theGiftId == bean2?.theGiftId && bean1?.theUserId == bean2?.theUserId && bean1?.number == bean2?.number
            }

            // Returns the result of clone() on newData rather than newData itself. If cloning is
            // refused, the exception is printed and null is returned.
            override fun generateBean(newData: GiftModel?): GiftModel? {
                var data: GiftModel? = null
                try {
                    data = newData?.clone() as GiftModel
                } catch (e: CloneNotSupportedException) {
                    e.printStackTrace()
                }
                return data
            }
        }
    }
}
