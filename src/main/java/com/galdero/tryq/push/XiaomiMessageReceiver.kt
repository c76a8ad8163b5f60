/*
 * Receives Xiaomi push callbacks and records the latest message content, routing target and
 * command results in instance fields. Both message callbacks and the click callback store the
 * content plus one of topic, alias or user account. The command callbacks read up to two arguments
 * and store them only when the result code is 0. A successful register result is also copied into
 * ThirdPushTokenMgr, and its setPushTokenToTIM is called right after, so the shared token always
 * follows the latest successful registration.
 */
package com.galdero.tryq.push

import android.content.Context
import android.text.TextUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver

/***
 * 小米推送回调
 */

class XiaomiMessageReceiver : PushMessageReceiver() {
    private var mAlias: String? = null
    private var mUserAccount: String? = null
    private var mTopic: String? = null
    private var mStartTime: String? = null
    private var mEndTime: String? = null

    private var mMessage: String? = null
    private var mRegId: String? = null
    private val mResultCode = (-1).toLong()
    private var mReason: String? = null
    private var mCommand: String? = null

    // 接收服务器推送的透传消息
    override fun onReceivePassThroughMessage(context: Context, message: MiPushMessage) {
        mMessage = message.content
        // Only the first non-empty of topic, alias and user account is stored, in that order of
        // priority; e.g. a message with both topic and alias updates mTopic only, and the other
        // two fields keep their old values.
        if (!TextUtils.isEmpty(message.topic)) {
            mTopic = message.topic
        } else if (!TextUtils.isEmpty(message.alias)) {
            mAlias = message.alias
        } else if (!TextUtils.isEmpty(message.userAccount)) {
            mUserAccount = message.userAccount
        }
    }

    // 接收服务器推送的通知消息
    // 用户点击通知后触发
    override fun onNotificationMessageClicked(context: Context, message: MiPushMessage) {
        mMessage = message.content
        if (!TextUtils.isEmpty(message.topic)) {
            mTopic = message.topic
        } else if (!TextUtils.isEmpty(message.alias)) {
            mAlias = message.alias
        } else if (!TextUtils.isEmpty(message.userAccount)) {
            mUserAccount = message.userAccount
        }
        // Opening the app by its own package name brings it to the front when the user taps the
        // notification.
        AppUtils.launchApp(context.packageName)
    }

    // 接收服务器推送的通知消息
    override fun onNotificationMessageArrived(context: Context, message: MiPushMessage) {
        mMessage = message.content
        if (!TextUtils.isEmpty(message.topic)) {
            mTopic = message.topic
        } else if (!TextUtils.isEmpty(message.alias)) {
            mAlias = message.alias
        } else if (!TextUtils.isEmpty(message.userAccount)) {
            mUserAccount = message.userAccount
        }
        LogUtils.d("离线推送点击")
    }

    // 接收客户端向服务器发送命令后的返回结果
    override fun onCommandResult(context: Context, message: MiPushCommandMessage) {
        val command = message.command
        val arguments = message.commandArguments
        // The size checks keep a short or null argument list from throwing: with one argument
        // cmdArg2 is null, and with none both are null.
        val cmdArg1 = if (arguments != null && arguments.size > 0) arguments[0] else null
        val cmdArg2 = if (arguments != null && arguments.size > 1) arguments[1] else null
        // Command names are compared as literal strings, and each branch treats only result code 0
        // as success, leaving the fields unchanged on any failure.
        if ("register" == command) {
            if (message.resultCode == 0L) {
                mRegId = cmdArg1
            }
        } else if ("set-alias" == command) {
            if (message.resultCode == 0L) {
                mAlias = cmdArg1
            }
        } else if ("unset-alias" == command) {
            if (message.resultCode == 0L) {
                mAlias = cmdArg1
            }
        } else if ("subscribe-topic" == command) {
            if (message.resultCode == 0L) {
                mTopic = cmdArg1
            }
        } else if ("unsubscibe-topic" == command) {
            if (message.resultCode == 0L) {
                mTopic = cmdArg1
            }
        } else if ("accept-time" == command) {
            if (message.resultCode == 0L) {
                mStartTime = cmdArg1
                mEndTime = cmdArg2
            }
        }
    }

    // 接收客户端向服务器发送注册命令后的返回结果
    override fun onReceiveRegisterResult(context: Context, message: MiPushCommandMessage) {
        val command = message.command
        val arguments = message.commandArguments
        val cmdArg1 = if (arguments != null && arguments.size > 0) arguments[0] else null
        val cmdArg2 = if (arguments != null && arguments.size > 1) arguments[1] else null
        // Repeats the register handling of onCommandResult so mRegId is set even when only this
        // callback is delivered for registration.
        if ("register" == command) {
            if (message.resultCode == 0L) {
                mRegId = cmdArg1
            }
        }

        // This runs only after a successful register and publishes the new mRegId.
        if ("register" == command && message.resultCode == 0L) {
            // The token must be written before setPushTokenToTIM runs, because that method reads
            // mThirdPushToken.
            ThirdPushTokenMgr.mThirdPushToken = mRegId
            ThirdPushTokenMgr.setPushTokenToTIM()
            LogUtils.d("小米push初始化成功:$mRegId")
        }
    }

}
