/*
 * Holds app-wide keys and fixed values: storage field names, the Intent extra keys that
 * ActivityBuilder writes, status and role codes, size and time limits, third-party service ids
 * grouped by provider, an emoji table, and a list of user ids chatted with today. Most members are
 * compile-time constants. The two file paths and both lists are built when Constants is first
 * accessed, so App.mContext must already be set by then. Both lists are mutable and shared by
 * every caller, and the chatted-user list lives only in memory, so it is empty each time the
 * process starts.
 */
package com.galdero.tryq.other

import android.os.Environment
import com.galdero.tryq.R
import com.galdero.tryq.base.App
import com.galdero.tryq.model.BlEmojiModel
import java.io.File

object Constants {

    /**
     * Changing one of these strings changes the key that every user of it reads and writes, so
     * data written under the old string is no longer found.
     */
    const val SP_USER_FIELD_TOKEN = "sp_user_token"
    const val SP_USER_FIELD_INFO = "sp_user_info"
    const val SP_USER = "sp_user"
    const val SP_LIVE_FILTER_SEX = "sp_live_filter_sex"
    const val SP_LIVE_FILTER_CITY = "sp_live_filter_city"
    const val SP_LIVE_FILTER_DISTANCE = "sp_live_filter_distance"
    const val SP_LIVE_FILTER_TAGS = "sp_live_filter_tags"
    const val SP_FIELD_SEARCH = "sp_field_search"
    const val SP_FIELD_IM_ACCOUNT = "im_account"
    const val SP_FIELD_IM_TOKEN = "im_token"
    const val SP_FIELD_MUTE = "mute"
    const val SP_FIELD_INVITE_CODE = "invite_code"
    const val SP_FIELD_PROXY = "proxy_code"


    /**
     * Resolved once, on first access to Constants. getExternalFilesDir and externalCacheDir return
     * null when shared storage is unavailable, so callers must handle null. Both are var, so any
     * caller can replace them.
     */
    var IMG_SAVE_PATH: File? = App.mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
    var CACHE_PATH: File? = App.mContext.externalCacheDir

    /**
     * One key can carry different types from different launchers: POSITION is a Long for
     * full-screen play and an Int for photo preview, and PARAMS carries both strings and a
     * Serializable list.
     */
    const val TYPE = "type"
    const val ID = "id"

    const val NAME = "name"
    const val PARAMS = "params"
    const val DATA = "data"
    const val TITLE = "title"
    const val POSITION = "position"
    const val USER_ID = "user_id"
    const val ANCHOR_ID = "anchor_id"

    /**
     * Sex codes are strings, so comparisons must be against "0" or "1" as text, not against
     * numbers.
     */
    const val SEX_MALE = "0"
    const val SEX_FEMALE = "1"

    const val ADMIN_USER_ID = "tryqadmin"

    const val TYPE_PAY_SYS = "recharge_type_system"
    const val TYPE_PAY_IOS = "recharge_type_ios"
    const val TYPE_PAY_ALI = "recharge_type_alipay"
    const val TYPE_PAY_WECHAT = "recharge_type_weChat"

    /**
     * Distance codes are decimal strings, and the number in each name is 1000 times its value: 100
     * for "0.1" and 500 for "0.5".
     */
    const val DISTANCE_100 = "0.1"
    const val DISTANCE_500 = "0.5"

    /**
     * 30 * 1000 evaluates to 30000, typed as Int.
     */
    const val VIDEO_MAX_DURATION = 30*1000
    /**
     * 200 * 1000 * 1000 = 200,000,000 bytes, a decimal 200 MB rather than 200 MiB (209,715,200).
     * It fits in Int, whose maximum is 2,147,483,647.
     */
    const val VIDEO_MAX_SIZE = 200*1000*1000  //字节 byte

    /**
     * The L suffix makes 5 * 1000 a Long, 5000L, rather than an Int.
     */
    const val GIFT_COMBO_TIME = 5 * 1000L

    /**
     * 三方服务id
     */
    const val THIRD_UMENG_APPID = "YOUR_UMENG_APP_ID"
    const val THIRD_UMENG_SECRET = "YOUR_UMENG_SECRET"
    const val THIRD_UMENG_APP_MASTER_SECRET = "YOUR_UMENG_APP_MASTER_SECRET"

    const val THIRD_WECHAT_APPID = "YOUR_WECHAT_APP_ID"
    const val THIRD_WECHAT_KEY = "YOUR_WECHAT_KEY"
    const val THIRD_QQ_APPID = "YOUR_QQ_APP_ID"
    const val THIRD_QQ_KEY = "YOUR_QQ_KEY"

    /**
     * 主播认证状态
     */
    object ANCHOR_CER_STATUS {
        /**
         * NONE uses -1, which leaves 0 for ING; a status outside -1..2 matches none of these
         * codes.
         */
        const val NONE = -1
        const val ING = 0
        const val SUC = 1
        const val FAIL = 2
    }

    /**
     * 聊天角色
     */
    object ROLE_TYPE {
        const val NORMAL = 0            //普通用户
        const val CHATTER = 1
        const val ANCHOR_HAS_CHATTER = 2
    }

    /**
     * Each push provider pairs a PUSH_NAME with its ids. XIAOMI names its fields APP_ID, APP_KEY
     * and APP_SECRET, while the others use APPID, APPKEY and APPSECRET, and only OPPO adds
     * MASTER_SECRET.
     */
    object THIRT_PART {

        /**
         * 华为
         */
        object HUAWEI {
            const val PUSH_NAME = "huawei-tryq"
            const val APPID = "YOUR_HUAWEI_APP_ID"
            const val APPKEY = "YOUR_HUAWEI_APP_KEY"
            const val APPSECRET = "YOUR_HUAWEI_APP_SECRET"
        }

        /**
         * vivo
         */
        object VIVO {
            const val PUSH_NAME = "vivo-tryq"
            /**
             * App ID
             */
            const val APPID = "YOUR_VIVO_APP_ID"
            /**
             * App Key
             */
            const val APPKEY = "YOUR_VIVO_APP_KEY"
            /**
             * App Secret
             */
            const val APPSECRET = "YOUR_VIVO_APP_SECRET"
        }

        /**
         * 小米
         */
        object XIAOMI {
            const val PUSH_NAME = "xiaomi-tryq"
            const val APP_ID = "YOUR_XIAOMI_APP_ID"
            const val APP_KEY = "YOUR_XIAOMI_APP_KEY"
            const val APP_SECRET = "YOUR_XIAOMI_APP_SECRET"
        }

        /**
         * oppo
         */
        object OPPO {
            const val PUSH_NAME = "oppo-tryq"
            /**
             * App ID
             */
            const val APPID = "YOUR_OPPO_APP_ID"
            /**
             * App Key
             */
            const val APPKEY = "YOUR_OPPO_APP_KEY"
            /**
             * App Secret
             */
            const val APPSECRET = "YOUR_OPPO_APP_SECRET"
            /**
             * Master Secret
             */
            const val MASTER_SECRET = "YOUR_OPPO_MASTER_SECRET"

        }
    }

    /**
     * Each entry pairs a key, a display label and a mipmap drawable, listed ic_emoji1 to
     * ic_emoji10 in order, so index i holds ic_emoji(i+1). The list is a mutable ArrayList built
     * once and shared by all callers.
     */
    val BL_EMOJI_LIST = arrayListOf(BlEmojiModel("baiyan","白眼",R.mipmap.ic_emoji1),
        BlEmojiModel("dai","呆",R.mipmap.ic_emoji2), BlEmojiModel("dianzan","点赞",R.mipmap.ic_emoji3),
        BlEmojiModel("gaoxing","高兴",R.mipmap.ic_emoji4), BlEmojiModel("huaji","滑稽",R.mipmap.ic_emoji5),
        BlEmojiModel("jingxia","惊吓",R.mipmap.ic_emoji6), BlEmojiModel("nanguo","难过",R.mipmap.ic_emoji7),
        BlEmojiModel("se","色",R.mipmap.ic_emoji8), BlEmojiModel("shengqi","生气",R.mipmap.ic_emoji9),
        BlEmojiModel("weiqu","委屈",R.mipmap.ic_emoji10))

    /**
     * 今日已聊过天的用户id
     */
    val TODAY_CHATTED_USER_LIST: MutableList<String> = ArrayList()
}
