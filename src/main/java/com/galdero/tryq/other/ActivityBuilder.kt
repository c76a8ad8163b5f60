/*
 * Launches the app's screens by building an explicit Intent for each target activity, putting the
 * arguments under keys from Constants, and starting it on the given Context or Activity. Several
 * launchers choose the target at call time: from the current user in App.mCurrentUser, from an
 * isAnchor flag, or from the result passed to the UserHelper.checkBindPhone callback. The
 * receiving activities read back the extra keys and value types written here, so a key or type
 * changed here must change on the receiving side too. No state is kept between calls.
 */
package com.galdero.tryq.other

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.hx.base.model.GroupExtModel
import com.galdero.tryq.base.App
import com.galdero.tryq.helper.UserHelper
import com.galdero.tryq.ui.activity.AnchorDetailActivity
import com.galdero.tryq.ui.activity.AnchorOrderActivity
import com.galdero.tryq.ui.activity.AnchorUserInfoActivity
import com.galdero.tryq.ui.activity.ChatActivity
import com.galdero.tryq.ui.activity.FullPlayActivity
import com.galdero.tryq.ui.activity.LoginActivity
import com.galdero.tryq.ui.activity.MultiPicActivity
import com.galdero.tryq.ui.activity.PersonUserInfoActivity
import com.galdero.tryq.ui.activity.RechargeActivity
import com.galdero.tryq.ui.activity.SetDealPwdActivity
import com.galdero.tryq.ui.activity.TopicDetailActivity
import com.galdero.tryq.ui.activity.TrendDetailActivity
import com.galdero.tryq.ui.activity.UserDetailActivity
import com.galdero.tryq.ui.activity.UserOrderActivity
import com.galdero.tryq.ui.activity.VideoDetailActivity
import com.galdero.tryq.ui.activity.VipCenterActivity
import com.galdero.tryq.ui.activity.WebActivity
import java.io.Serializable

/**
 * Stateless singleton: every launcher builds a fresh Intent on each call.
 */
object ActivityBuilder {
    /**
     * 登录
     */
    fun startLoginActivity(context: Context) {
        val intent = Intent(context, LoginActivity::class.java)
        context.startActivity(intent)
    }

    /**
     * 设置支付密码
     */
    fun startSetDealActivity(context: Context) {
        val intent = Intent(context, SetDealPwdActivity::class.java)
        context.startActivity(intent)
    }

    /**
     * 个人信息
     */
    fun startUserInfoActivity(context: Context) {
        // A null current user fails the == true test, so when no one is signed in this opens
        // PersonUserInfoActivity, the same as for a non-anchor user.
        val intent =
            if (App.mCurrentUser?.isAnchor == true) Intent(context, AnchorUserInfoActivity::class.java)
            else Intent(context, PersonUserInfoActivity::class.java)
        context.startActivity(intent)
    }

    /**
     * 帖子详情
     */
    fun startTrendDetailActivity(context: Context, id: String, newTask: Boolean = false) {
        // Delegates with empty strings for both comment ids, so TrendDetailActivity always
        // receives all three extras, with the comment ids empty.
        startTrendDetailActivity(context, id, "", "", newTask)
    }

    /**
     * 帖子详情
     */
    fun startTrendDetailActivity(context: Context, id: String, commentId: String, secondCommentId: String, newTask: Boolean = false) {
        val intent = Intent(context, TrendDetailActivity::class.java)
        intent.putExtra(Constants.ID, id)
        intent.putExtra("commentId", commentId)
        intent.putExtra("secondCommentId", secondCommentId)
        // FLAG_ACTIVITY_NEW_TASK is required when context is not an Activity, such as an
        // application context, because Android throws when such a context starts an activity
        // without it; assigning flags replaces, rather than adds to, any flags already on the
        // intent.
        if (newTask) {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(intent)
    }

    /**
     * 话题详情
     */
    fun startTopicDetailActivity(context: Context, topicName: String) {
        val intent = Intent(context, TopicDetailActivity::class.java)
        intent.putExtra(Constants.PARAMS, topicName)
        context.startActivity(intent)
    }

    /**
     * 用户详情
     */
    fun startUserDetailActivity(context: Context, userId: String? = "", anchorId: String? = "", userName: String? = "", isAnchor: Boolean = true) {
        // isAnchor defaults to true, so callers that omit it open AnchorDetailActivity. The user
        // path sends only userId, under ID rather than USER_ID, and drops anchorId and userName.
        if (isAnchor) {
            val intent = Intent(context, AnchorDetailActivity::class.java)
            intent.putExtra(Constants.USER_ID, userId)
            intent.putExtra(Constants.ANCHOR_ID, anchorId)
            intent.putExtra(Constants.NAME, userName)
            context.startActivity(intent)
        } else {
            val intent = Intent(context, UserDetailActivity::class.java).putExtra(Constants.ID, userId)
            context.startActivity(intent)
        }
    }

    /**
     * 全屏播放
     */
    fun starFullPlayActivity(context: Context, url: String, position: Long = 0L) {
        // POSITION holds a Long here but an Int in startBigPicActivity, so each receiver must read
        // it with the matching type or it gets the default instead.
        val intent = Intent(context, FullPlayActivity::class.java)
        intent.putExtra(Constants.PARAMS, url)
        intent.putExtra(Constants.POSITION, position)
        context.startActivity(intent)
    }

    /**
     * 视频详情
     */
    fun starVideoDetailActivity(context: Context, id: String) {
        val intent = Intent(context, VideoDetailActivity::class.java)
        intent.putExtra(Constants.ID, id)
        context.startActivity(intent)
    }

    /**
     * 大图预览
     */
    fun startBigPicActivity(context: Context, photos: ArrayList<Any>, position: Int = 0) {
        val intent = Intent(context, MultiPicActivity::class.java)
        // The cast selects the Serializable overload of putExtra, and the list is written whole,
        // so every element must also be Serializable when the Intent is marshalled.
        intent.putExtra(Constants.PARAMS, photos as Serializable)
        intent.putExtra(Constants.POSITION, position)
        context.startActivity(intent)
    }

    /**
     * 聊天
     */
    fun startChatActivity(context: Context, id: String) {
        val intent = Intent(context, ChatActivity::class.java)
        // The id goes under the literal key "account", not a Constants key; startNewChatActivity
        // uses the same literal, so both launches put the id in the same place.
        intent.putExtra("account", id)
        context.startActivity(intent)
    }

    /**
     * 聊天
     */
    fun startNewChatActivity(context: Context, id: String, ext: GroupExtModel) {
        // mCurrentUser?.id.toString() turns a missing user into the string "null", so with nobody
        // signed in the guard blocks only an id of "null". When the id matches the current user, a
        // toast is shown and no screen starts.
        if (App.mCurrentUser?.id.toString() == id) {
            toast("不能与自己聊天")
            return
        }
        val intent = Intent(context, ChatActivity::class.java)
        intent.putExtra("account", id)
        intent.putExtra(Constants.DATA, ext)
        context.startActivity(intent)
    }

    /**
     * vip中心
     */
    fun startVipCenterActivity(context: Context) {
        val intent = Intent(context, VipCenterActivity::class.java)
        context.startActivity(intent)
    }

    /**
     * 充值
     */
    fun startRechargeActivity(activity: Activity, requestCode: Int = 0) {
        // RechargeActivity starts only when the checkBindPhone callback receives true; on false
        // nothing happens here. The result comes back to the activity's onActivityResult with
        // requestCode, which defaults to 0.
        UserHelper.checkBindPhone() {
            if (it) {
                val intent = Intent(activity, RechargeActivity::class.java)
                activity.startActivityForResult(intent, requestCode)
            }
        }
    }

    /**
     * 订单
     */
    fun startOrderActivity(context: Context?, orderNo: String, isAnchor: Boolean) {
        // A null context returns silently and opens no screen.
        if (context == null) return
        // isAnchor chooses between AnchorOrderActivity and UserOrderActivity; both receive the
        // order number under the ID key.
        val intent = if (isAnchor) Intent(context, AnchorOrderActivity::class.java) else Intent(context, UserOrderActivity::class.java)
        intent.putExtra(Constants.ID, orderNo)
        context?.startActivity(intent)
    }

    /**
     * WEB
     */
    fun startWebActivity(context: Context, type: Int, title: String, content: String) {
        // type is written as an Int under TYPE and content under PARAMS, the same key other
        // launchers use for a URL, a topic name or a photo list.
        val intent = Intent(context, WebActivity::class.java)
        intent.putExtra(Constants.TITLE, title)
        intent.putExtra(Constants.TYPE, type)
        intent.putExtra(Constants.PARAMS, content)
        context.startActivity(intent)
    }
}
