package com.galdero.tryq.http

import com.galdero.tryq.model.AliCertificateUrlModel
import com.galdero.tryq.model.AnchorDetailModel
import com.galdero.tryq.model.AnchorInfoModel
import com.galdero.tryq.model.AnliModel
import com.galdero.tryq.model.AnliRechargeModel
import com.galdero.tryq.model.AnliUserModel
import com.galdero.tryq.model.AtUserModel
import com.galdero.tryq.model.BannerModel
import com.galdero.tryq.model.BasePageModel
import com.galdero.tryq.model.BillModel
import com.galdero.tryq.model.BlackUserModel
import com.galdero.tryq.model.CallOrderModel
import com.galdero.tryq.model.CerResultModel
import com.galdero.tryq.model.ChattedUserModel
import com.galdero.tryq.model.CityModel
import com.galdero.tryq.model.CommentUserModel
import com.galdero.tryq.model.DictModel
import com.galdero.tryq.model.DrawcashAccountModel
import com.galdero.tryq.model.DrawcashRecordModel
import com.galdero.tryq.model.EndCallModel
import com.galdero.tryq.model.FansUserModel
import com.galdero.tryq.model.FocusUserModel
import com.galdero.tryq.model.GiftModel
import com.galdero.tryq.model.MyCurrencyModel
import com.galdero.tryq.model.OrderResultModel
import com.galdero.tryq.model.PicOrVideoModel
import com.galdero.tryq.model.PraiseUserModel
import com.galdero.tryq.model.ProtocolModel
import com.galdero.tryq.model.RankUserModel
import com.galdero.tryq.model.RechargeModel
import com.galdero.tryq.model.RechargeRecordModel
import com.galdero.tryq.model.SearchModel
import com.galdero.tryq.model.ServerGroupModel
import com.galdero.tryq.model.TagModel
import com.galdero.tryq.model.TokenModel
import com.galdero.tryq.model.TopicDetailModel
import com.galdero.tryq.model.TopicListModel
import com.galdero.tryq.model.TrendCommentModel
import com.galdero.tryq.model.TrendModel
import com.galdero.tryq.model.UnreadModel
import com.galdero.tryq.model.UserDetailModel
import com.galdero.tryq.model.UserInfoModel
import com.galdero.tryq.model.VersionModel
import com.galdero.tryq.model.VideoDetailModel

import io.reactivex.Observable

import java.util.HashMap

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

// Retrofit refuses the wildcards Kotlin would write for Map<String, Any> parameters
@JvmSuppressWildcards
interface Api {

    //------------------------------------------------------------------------------------登录注册
    /**
     * 发送验证码
     * @param phone String
     * @param type Int
     * @return Observable<RestResult<Any>>
     */
    @GET("/v1/basic/sendSms")
    fun getVerify(@Query("phone") phone: String, @Query("type") type: Int): Observable<RestResult<Any>>

    /**
     * 校验验证码
     * @param phone String
     * @param type Int
     * @param code String
     * @return Observable<RestResult<Any>>
     */
    @POST("/v1/basic/checkPhoneCode")
    fun verifyCode(@Query("phone") phone: String, @Query("type") type: Int, @Query("code") code: String): Observable<RestResult<Any>>

    /**
     * 手机号登陆
     * @param map Map<String, Any>
     * @return Observable<RestResult<TokenModel>>
     */
    @POST("/v1/login/phone")
    fun loginByPhone(@QueryMap map: Map<String, Any>): Observable<RestResult<TokenModel>>

    /**
     * 手机号密码登录
     * @param map Map<String, Any>
     * @return Observable<RestResult<TokenModel>>
     */
    @POST("/v1/login/password")
    fun loginByPwd(@QueryMap map: Map<String, Any>): Observable<RestResult<TokenModel>>

    /**
     * 第三方登录
     * @param map Map<String, Any>
     * @return Observable<RestResult<TokenModel>>
     */
    @POST("/v1/login/other")
    fun loginByThird(@QueryMap map: Map<String, Any>): Observable<RestResult<TokenModel>>

    /**
     * 绑定手机号
     * @param phone String 手机号
     * @param code String 验证码
     * @return Observable<RestResult<Any>>
     */
    @POST("/v1/u/bindPhone")
    fun bindPhone(@Query("phone") phone: String, @Query("code") code: String): Observable<RestResult<Any>>

    /**
     * 注销登录
     * @return Observable<RestResult<Any>>
     */
    @POST("/v1/login/out")
    fun logout(): Observable<RestResult<Any>>

    /**
     * 注销账号
     * @return Observable<RestResult<Any>>
     */
    @POST("/v1/login/logOff")
    fun dismissAccount(): Observable<RestResult<Any>>
    //------------------------------------------------------------------------------------登录注册结束

    //------------------------------------------------------------------------------------主播
    /**
     * 获取主播信息
     * @return Observable<RestResult<AnchorDetailModel>>
     */
    @GET("/v1/a/info")
    fun getAnchorDetail(@Query("anchorId") anchorId: String = "", @Query("nickName") nickName: String = ""): Observable<RestResult<AnchorDetailModel>>

    /**
     * 获取主播信息
     * @return Observable<RestResult<AnchorDetailModel>>
     */
    @GET("/v1/a/anchorInfoByUserId")
    fun getAnchorDetailByUserId(@Query("anchorUserId") anchorId: String = ""): Observable<RestResult<AnchorDetailModel>>

    /**
     * 添加主播信息
     * @return Observable<RestResult<Any>>
     */
    @POST("/v1/a/add")
    fun setAnchorInfoBehind(@QueryMap map: HashMap<String, Any>): Observable<RestResult<Any>>

    /**
     * 更新主播信息
     * @return Observable<RestResult<Any>>
     */
    @POST("/v1/a/update")
    fun updateAnchorInfo(@QueryMap map: HashMap<String, Any>): Observable<RestResult<Any>>

    /**
     * 获取主播认证信息
     * @return Observable<RestResult<CerResultModel>>
     */
    @GET(" /v1/a/auditInfo")
    fun getAnchorCerResult(): Observable<RestResult<CerResultModel>>

    /**
     * 获取一个随机主播
     * @return Observable<RestResult<AnchorDetailModel>>
     */
    @GET("/v1/a/match")
    fun matchAnchor(): Observable<RestResult<AnchorDetailModel>>

    /**
     * 判断是否可以拨打电话
     * @return Observable<RestResult<Any>>
     */
    @POST("/v1/deal/call")
    fun judgeCanCall(
        @Query("anchorId") anchorId: String,
        @Query("connectModeDictCode") connectModeDictCode: String
    ): Observable<RestResult<Any>>

    /**
     * 获取主播列表
     * @param params Map<String, Any>
     * @return Observable<RestResult<BasePageModel<AnchorDetailModel>>>
     */
    @GET("/v1/a/anchors")
    fun getRecommendAnchor(@QueryMap params: Map<String, Any>): Observable<RestResult<BasePageModel<AnchorDetailModel>>>

    /**
     * 拨打时获取聊天室号码等信息
     * @param fromUserId String
     * @param toUserId String
     * @return Observable<RestResult<ServerGroupModel>>
     */
    @GET("/v1/basic/getRoomNo")
    fun getRoomNo(@Query("fromUserId") fromUserId: String, @Query("toUserId") toUserId: String): Observable<RestResult<ServerGroupModel>>
    /**
     * 保存直播间到服务器
     * @param params Map<String, Any>
     * @return Observable<RestResult<Any>>
     */
    @POST("/v1/basic/createRoomInfo")
    fun saveGroupId2Server(@QueryMap params: Map<String, Any>): Observable<RestResult<Any>>

    /**
     * 关注
     * @param anchorId String
     * @return Observable<RestResult<Boolean>>
     */
    @POST(" /v1/u/follow")
    fun followAnchor(@Query("anchorId") anchorId: String): Observable<RestResult<Boolean>>
    //----------------------------------------------------------------------------------------主播结束



    //------------------------------------------------------------------------------------用户
    /**
     * 获取用户信息
     * @return Observable<RestResult<UserInfoModel>>
     */
    @GET("/v1/u/own")
    fun getUserInfo(): Observable<RestResult<UserInfoModel>>

    /**
     * 获取主播用户信息
     * @return Observable<RestResult<AnchorInfoModel>>
     */
    @GET(" /v1/a/own")
    fun getAnchorUserInfo(): Observable<RestResult<AnchorInfoModel>>

    /**
     * 获取用户详情
     * @return Observable<RestResult<UserDetailModel>>
     */
    @GET("/v1/u/info")
    fun getUserDetail(@Query("userId") userId: String): Observable<RestResult<UserDetailModel>>

    /**
     * 设置用户信息
     * @return Observable<RestResult<Any>>
     */
    @POST("/v1/u/update")
    fun updateUserInfo(@QueryMap map: HashMap<String, Any>): Observable<RestResult<Any>>

    /**
     * 设置用户在线状态
     * @param onlineStatus Int
     * @param userId String
     * @return Observable<RestResult<Int>>
     */
    @POST("/v1/u/cut")
    fun setUserOnline(@Query("onlineStatus") onlineStatus: Int, @Query("userId") userId: String = ""): Observable<RestResult<Int>>

    /**
     * 添加聊天记录
     * @return Observable<RestResult<Any>>
     */
    @POST("/v1/u/addChatted")
    fun addChatRecord(@QueryMap params: Map<String, Any>): Observable<RestResult<Any>>

    /**
     * 设置交易密码
     * @param trastPassword String
     * @param code String
     * @return Observable<RestResult<Any>>
     */
    @POST("/v1/u/trastPassword")
    fun setDealPwd(@Query("trastPassword") trastPassword: String, @Query("code") code: String): Observable<RestResult<Any>>

    /**
     * 删除资源
     * @return Observable<RestResult<Any>>
     */
    @POST("/v1/a/delUpload")
    fun deleteResource(@Query("resourceId") resourceId: String): Observable<RestResult<Any>>

    /**
     * 刷新用户状态
     * @return Observable<RestResult<Any>>
     */
    @POST("/v1/u/inform")
    fun refreshUserStatus(): Observable<RestResult<Any>>

    /**
     * 添加黑名单
     * @return Observable<RestResult<Any>>
     */
    @POST("/v1/u/block")
    fun addBlackList(@Query("userId") userId: String): Observable<RestResult<Any>>

    /**
     * 移除黑名单
     * @return Observable<RestResult<Any>>
     */
    @POST("/v1/u/delBlock")
    fun removeBlackList(@Query("userId") userId: String): Observable<RestResult<Any>>

    /**
     * 获取黑名单列表
     * @return Observable<RestResult<BasePageModel<BlackUserModel>>>
     */
    @GET("/v1/u/blockPage")
    fun getBlackList(@QueryMap params: Map<String, Any>): Observable<RestResult<BasePageModel<BlackUserModel>>>

    /**
     * 获取聊天过的人列表
     * @return Observable<RestResult<List<ChattedUserModel>>>
     */
    @GET("/v1/u/chatted")
    fun getChattedList(@QueryMap params: Map<String, Any>): Observable<RestResult<List<ChattedUserModel>>>

    /**
     * 检查剩余聊天次数
     * @param userId String
     * @return Observable<RestResult<Int>>
     */
    @GET(" /v1/u/remainMsgNum")
    fun checkChatCount(@Query("userId") userId: String): Observable<RestResult<Int>>

    /**
     * 从用户的角度发消息
     * @return Observable<RestResult<Any>>
     */
    @POST("/v1/u/ram")
    fun getMsgFromAnchor(): Observable<RestResult<Any>>

    /**
     * 关注的动态
     * @return Observable<RestResult<BasePageModel<TrendModel>>>
     */
    @GET("/v1/d/followDynamics")
    fun getFollowTrend(@QueryMap params: Map<String, Any>): Observable<RestResult<BasePageModel<TrendModel>>>

    /**
     * 最新的动态
     * @return Observable<RestResult<BasePageModel<TrendModel>>>
     */
    @GET("/v1/d/realDynamics")
    fun getNewTrend(@QueryMap params: Map<String, Any>): Observable<RestResult<BasePageModel<TrendModel>>>

    /**
     * 推荐的动态
     * @return Observable<RestResult<BasePageModel<TrendModel>>>
     */
    @GET("/v1/d/hotDynamics")
    fun getHotTrend(@QueryMap params: Map<String, Any>): Observable<RestResult<BasePageModel<TrendModel>>>

    /**
     * 我发表的动态
     * @return Observable<RestResult<BasePageModel<TrendModel>>>
     */
    @GET("/v1/d/ownDynamics")
    fun getMyTrendList(@QueryMap params: Map<String, Any>): Observable<RestResult<BasePageModel<TrendModel>>>

    /**
     * 某个主播的动态列表
     * @return Observable<RestResult<BasePageModel<TrendModel>>>
     */
    @GET("/v1/d/anchorDynamics")
    fun getAnchorTrendList(@QueryMap params: Map<String, Any>): Observable<RestResult<BasePageModel<TrendModel>>>

    /**
     * 获取一个动态的详情
     * @param dynamicId String
     * @return Observable<RestResult<TrendModel>>
     */
    @GET(" /v1/d/info")
    fun getTrendDetail(@Query("dynamicId") dynamicId: String): Observable<RestResult<TrendModel>>

    /**
     * 获取动态评论
     * @param map HashMap<String, Any>
     * @return Observable<RestResult<BasePageModel<TrendCommentModel>>>
     */
    @GET("/v1/d/comments")
    fun getTrendComment(@QueryMap map: HashMap<String, Any>): Observable<RestResult<BasePageModel<TrendCommentModel>>>

    /**
     * 获取动态单个评论
     * @param commentId String
     * @return Observable<RestResult<TrendCommentModel>>
     */
    @GET("/v1/d/commentInfo")
    fun getSingleComment(@Query("commentId") commentId: String): Observable<RestResult<TrendCommentModel>>

    /**
     * 回复动态评论
     * @param map HashMap<String, Any>
     * @return Observable<RestResult<TrendCommentModel>>
     */
    @POST("/v1/d/comment")
    fun replyTrend(@QueryMap map: HashMap<String, Any>): Observable<RestResult<TrendCommentModel>>

    /**
     * 发布动态
     * @return Observable<RestResult<Any>>
     */
    @POST("/v1/d/send")
    fun publishTrend(@QueryMap map: HashMap<String, Any>): Observable<RestResult<Any>>

    /**
     * 删除动态
     * @return Observable<RestResult<Boolean>>
     */
    @POST("/v1/d/delete")
    fun deleteTrend(@Query("dynamicId") dynamicId: Any): Observable<RestResult<Boolean>>

    /**
     * 给动态或者评论点赞
     * @param praiseType Int
     * @param dataId String
     * @return Observable<RestResult<Boolean>>
     */
    @POST("/v1/u/praise")
    fun praiseTrend(@Query("praiseType") praiseType: Int,@Query("dataId") dataId: String): Observable<RestResult<Boolean>>

    /**
     * 获取@好友列表
     * @param params Map<String, Any>
     * @return Observable<RestResult<BasePageModel<UserInfoModel>>>
     */
    @GET("/v1/notice/followUsers")
    fun searchAtUser(@QueryMap params: Map<String, Any>): Observable<RestResult<BasePageModel<UserInfoModel>>>
    //------------------------------------------------------------------------------用户结束


    //------------------------------------------------------------------------------抽屉
    /**
     * 获取关注列表
     * @return Observable<RestResult<BasePageModel<FocusUserModel>>>
     */
    @GET("/v1/u/followPage")
    fun getFocusList(@QueryMap params: Map<String, Any>): Observable<RestResult<BasePageModel<FocusUserModel>>>


    //------------------------------------------------------------------------------抽屉结束



    //------------------------------------------------------------------------------订单
    /**
     * 通话时生成订单
     * @return Observable<RestResult<OrderResultModel>>
     */
    @POST("/v1/deal/callOrder")
    fun callOrder(@QueryMap params: Map<String, Any>): Observable<RestResult<OrderResultModel>>

    /**
     * 送礼时生成订单
     * @return Observable<RestResult<OrderResultModel>>
     */
    @POST("/v1/deal/giveGift")
    fun sendGift(@QueryMap params: Map<String, Any>): Observable<RestResult<OrderResultModel>>

    /**
     * 开通vip
     * @return Observable<RestResult<Any>>
     */
    @POST(" /v1/deal/buyVip")
    fun openVip(@Query("vipTypeCode") vipTypeCode: String): Observable<RestResult<Any>>

    /**
     * 获取订单详情
     * @return Observable<RestResult<CallOrderModel>>
     */
    @GET("/v1/deal/getCallOrder")
    fun queryCallDetail(@Query("orderNo") orderNo: String): Observable<RestResult<CallOrderModel>>

    //------------------------------------------------------------------------------订单结束



    //------------------------------------------------------------------------------通话
    /**
     * 通话结束
     * @return Observable<RestResult<EndCallModel>>
     */
    @POST("/v1/deal/billCallOrder")
    fun endCall(@Query("orderNo") orderNo: String): Observable<RestResult<EndCallModel>>


    /**
     * 查询订单结果
     * @return Observable<RestResult<OrderResultModel>>
     */
    @POST("/v1/deal/loopCallOrder")
    fun loopOrder(@Query("orderNo") orderNo: String): Observable<RestResult<OrderResultModel>>

    /**
     * 设置音视频通话信道id
     * @return Observable<RestResult<Any>>
     */
    @POST("/v1/deal/setCallChannelId")
    fun setChatChannelId(@Query("orderNo") orderNo: String, @Query("channelId") channelId: String): Observable<RestResult<Any>>

    //------------------------------------------------------------------------------通话结束



    //------------------------------------------------------------------------------充值提现
    /**
     * 查询订单结果
     * @return Observable<RestResult<Any>>
     */
    @POST("/v1/deal/queryPay")
    fun queryRechargeResult(@Query("orderNo") orderNo: String): Observable<RestResult<Any>>

    /**
     * 充值列表
     * @return Observable<RestResult<BasePageModel<RechargeRecordModel>>>
     */
    @GET("/v1/deal/rechargeList")
    fun getRechargeList(@QueryMap params: Map<String, Any>): Observable<RestResult<BasePageModel<RechargeRecordModel>>>

    /**
     * 充值
     * @return Observable<RestResult<RechargeModel>>
     */
    @POST("/v1/deal/recharge")
    fun recharge(@QueryMap params: Map<String, Any>): Observable<RestResult<RechargeModel>>

    /**
     * 获取当前用户现有货币
     * @return Observable<RestResult<MyCurrencyModel>>
     */
    @GET("/v1/a/anchorCashCurrency")
    fun getCurrencyInfo(): Observable<RestResult<MyCurrencyModel>>

    /**
     * 获取提现账号列表
     * @return Observable<RestResult<List<DrawcashAccountModel>>>
     */
    @GET("/v1/a/cashAccounts")
    fun getDrawcashAccountList(): Observable<RestResult<List<DrawcashAccountModel>>>

    /**
     * 提现申请
     * @return Observable<RestResult<Any>>
     */
    @POST("/v1/a/applyCash")
    fun applyDrawcash(@Query("currency") currency: String, @Query("cashAccountId") cashAccountId: String): Observable<RestResult<Any>>

    /**
     * 设置提现人信息
     * @return Observable<RestResult<DrawcashAccountModel>>
     */
    @POST("/v1/a/bindCashAccount")
    fun addDrawcashAccount(@QueryMap params: Map<String, Any>): Observable<RestResult<DrawcashAccountModel>>

    /**
     * 删除提现账号
     * @return Observable<RestResult<Any>>
     */
    @POST("/v1/a/delCashAccount")
    fun deleteDrawcashAccount(@Query("cashAccountId") cashAccountId: String): Observable<RestResult<Any>>

    /**
     * 提现列表
     * @param params Map<String, Any>
     * @return Observable<RestResult<BasePageModel<DrawcashRecordModel>>>
     */
    @GET("/v1/a/applyCashs")
    fun getDrawcashRecordList(@QueryMap params: Map<String, Any>): Observable<RestResult<BasePageModel<DrawcashRecordModel>>>

    /**
     * 设置登录密码
     * @param params Map<String, Any>
     * @return Observable<RestResult<Any>>
     */
    @POST("/v1/u/loginPassword")
    fun setLoginPwd(@QueryMap params: Map<String, Any>): Observable<RestResult<Any>>

    //------------------------------------------------------------------------------充值提现结束


    //------------------------------------------------------------------------------账单
    /**
     * 查询账单列表
     * @param params Map<String, Any>
     * @return Observable<RestResult<BasePageModel<BillModel>>>
     */
    @GET("/v1/deal/detailed")
    fun getBillList(@QueryMap params: Map<String, Any>): Observable<RestResult<BasePageModel<BillModel>>>

    //------------------------------------------------------------------------------账单结束

    //------------------------------------------------------------------------------上传
    /**
     * 获取七牛云上传token
     * @return Observable<RestResult<String>>
     */
    @GET("/v1/basic/qiniuUploadToken")
    fun getQiniuUploadToken(): Observable<RestResult<String>>

    /**
     * 获取七牛云上传资源访问前缀
     * @return Observable<RestResult<String>>
     */
    @GET("/v1/basic/qiniuResourcesUrl")
    fun getQiniuPreUrl(): Observable<RestResult<String>>

    /**
     * 获取用户个人图片or视频
     * @return Observable<RestResult<BasePageModel<PicOrVideoModel>>>
     */
    @GET("/v1/a/ownUploadPage")
    fun getMyPicVideoListUser(@QueryMap params: Map<String, Any>): Observable<RestResult<BasePageModel<PicOrVideoModel>>>

    /**
     * 获取主播个人图片or视频
     * @return Observable<RestResult<BasePageModel<PicOrVideoModel>>>
     */
    @GET("/v1/a/ownUploadPage")
    fun getAnchorPicVideoList(@QueryMap params: Map<String, Any>): Observable<RestResult<BasePageModel<PicOrVideoModel>>>

    /**
     * 主播图片or视频上传
     * @return Observable<RestResult<PicOrVideoModel>>
     */
    @POST("/v1/a/upload")
    fun uploadPicOrVideo(@QueryMap params: Map<String, Any>): Observable<RestResult<PicOrVideoModel>>

    /**
     * 设置资源是否公开
     * @return Observable<RestResult<Boolean>>
     */
    @POST("/v1/a/resourcesOvert")
    fun setResourceOvert(@QueryMap params: Map<String, Any>): Observable<RestResult<Boolean>>

    /**
     * 获取主播个人图片or视频
     * @return Observable<RestResult<BasePageModel<PicOrVideoModel>>>
     */
    @GET("/v1/a/uploadPage")
    fun getAnchorPicVideoListUser(@QueryMap params: Map<String, Any>): Observable<RestResult<BasePageModel<PicOrVideoModel>>>

    /**
     * 获取视频详情
     * @return Observable<RestResult<VideoDetailModel>>
     */
    @GET("/v1/a/resourcesInfo")
    fun getVideoDetail(@Query("resourceId") resourceId: String): Observable<RestResult<VideoDetailModel>>

    //------------------------------------------------------------------------------上传结束


    //------------------------------------------------------------------------------公共接口
    /**
     * 获取最新版本
     * @return Observable<RestResult<VersionModel>>
     */
    @GET("/v1/basic/version")
    fun getNewVersion(@Query("typeCode") typeCode: String= "version_android"): Observable<RestResult<VersionModel>>

    /**
     * 获取标签
     * @param type String
     * @return Observable<RestResult<List<TagModel>>>
     */
    @GET("/v1/basic/tags")
    fun getTags(@Query("type") type: String): Observable<RestResult<List<TagModel>>>

    /**
     * 获取省市区
     * @param cityId String
     * @return Observable<RestResult<List<CityModel>>>
     */
    @GET("/v1/basic/cityJson")
    fun getCities(@Query("cityId") cityId: String=""): Observable<RestResult<List<CityModel>>>

    /**
     * 获取协议
     * @param code String
     * @return Observable<RestResult<ProtocolModel>>
     */
    @GET("/v1/basic/treaty")
    fun getProtocol(@Query("code") code: String): Observable<RestResult<ProtocolModel>>

    /**
     * 下载文件
     * @param url String
     * @return Observable<Response<ResponseBody>>
     */
    @Streaming
    @GET
    fun downloadFile(@Url url: String): Observable<Response<ResponseBody>>

    /**
     * 获取banner
     * @param type String
     * @return Observable<RestResult<List<BannerModel>>>
     */
    @GET("/v1/basic/banner")
    fun getBanner(@Query("type") type: String): Observable<RestResult<List<BannerModel>>>

    /**
     * 获取梦娘榜
     * @return Observable<RestResult<List<RankUserModel>>>
     */
    @GET("/v1/basic/mengNiang")
    fun getRankMeng(@Query("code") code: String): Observable<RestResult<List<RankUserModel>>>

    /**
     * 获取欲寨榜
     * @return Observable<RestResult<List<RankUserModel>>>
     */
    @GET("/v1/basic/yuZhai")
    fun getRankYu(@Query("code") code: String): Observable<RestResult<List<RankUserModel>>>

    /**
     * 获取礼物列表
     * @return Observable<RestResult<BasePageModel<GiftModel>>>
     */
    @GET("/v1/basic/gifts")
    fun getGiftList(@QueryMap params: Map<String, Any>): Observable<RestResult<BasePageModel<GiftModel>>>

    /**
     * 获取@动态的人
     * @param params Map<String, Any>
     * @return Observable<RestResult<BasePageModel<AtUserModel>>>
     */
    @GET("/v1/notice/at")
    fun getAtUser(@QueryMap params: Map<String, Any>): Observable<RestResult<BasePageModel<AtUserModel>>>

    /**
     * 未读通知的数量
     * @return Observable<RestResult<UnreadModel>>
     */
    @GET("/v1/notice/num")
    fun getUnreadNum(): Observable<RestResult<UnreadModel>>

    /**
     * 获取点赞通知
     * @param params Map<String, Any>
     * @return Observable<RestResult<BasePageModel<PraiseUserModel>>>
     */
    @GET("/v1/notice/praise")
    fun getPraiseUser(@QueryMap params: Map<String, Any>): Observable<RestResult<BasePageModel<PraiseUserModel>>>

    /**
     * 获取评论通知
     * @param params Map<String, Any>
     * @return Observable<RestResult<BasePageModel<CommentUserModel>>>
     */
    @GET("/v1/notice/comment")
    fun getCommentList(@QueryMap params: Map<String, Any>): Observable<RestResult<BasePageModel<CommentUserModel>>>

    /**
     * 获取粉丝列表
     * @param params Map<String, Any>
     * @return Observable<RestResult<BasePageModel<FansUserModel>>>
     */
    @GET("/v1/notice/fans")
    fun getFans(@QueryMap params: Map<String, Any>): Observable<RestResult<BasePageModel<FansUserModel>>>

    /**
     * 获取字典信息
     * @param code String
     * @return Observable<RestResult<List<DictModel>>>
     */
    @GET("/v1/basic/dictInfos")
    fun getDictInfo(
        @Query("code") code: String
    ): Observable<RestResult<List<DictModel>>>

    /**
     * 上报日活
     * @return Observable<RestResult<Any>>
     */
    @POST("/v1/basic/dau")
    fun uploadDau(): Observable<RestResult<Any>>

    /**
     * 鉴黄检测
     * @param params Map<String, Any>
     * @return Observable<RestResult<Boolean>>
     */
    @POST("/v1/basic/pornography")
    fun checkYellow(
        @QueryMap params: Map<String, Any>
    ): Observable<RestResult<Boolean>>
    //------------------------------------------------------------------------------公共接口结束


    //------------------------------------------------------------------------------推广
    /**
     * 获取推广页信息
     * @return Observable<RestResult<AnliModel>>
     */
    @GET("/v1/u/invite")
    fun getAnliInfo(): Observable<RestResult<AnliModel>>

    /**
     * 获取推广页信息
     * @return RestResult<AnliModel>
     */
    @GET("/v1/u/invite")
    suspend fun getAnliInfo2(): RestResult<AnliModel>

    /**
     * 获取推广用户列表
     * @param params Map<String, Any>
     * @return Observable<RestResult<BasePageModel<AnliUserModel>>>
     */
    @GET("v1/u/inviteUser")
    fun getAnliUserList(@QueryMap params: Map<String, Any>): Observable<RestResult<BasePageModel<AnliUserModel>>>

    /**
     * 获取推广收益用户列表
     * @param params Map<String, Any>
     * @return Observable<RestResult<BasePageModel<AnliRechargeModel>>>
     */
    @GET("/v1/deal/subRechargeList")
    fun getAnliRechargeList(@QueryMap params: Map<String, Any>): Observable<RestResult<BasePageModel<AnliRechargeModel>>>

    /**
     * 获取app当前后台线路
     * @return Observable<RestResult<Any>>
     */
    @POST("common/urlPrefix")
    fun getAppUrlConfig(): Observable<RestResult<Any>>

    //------------------------------------------------------------------------------推广结束

    //------------------------------------------------------------------------------搜索
    /**
     * 搜索
     * @param params Map<String, Any>
     * @return Observable<RestResult<SearchModel>>
     */
    @GET("/v1/basic/search")
    fun search(@QueryMap params: Map<String, Any>
    ): Observable<RestResult<SearchModel>>

    /**
     * 搜索话题
     * @param key String
     * @param current Int
     * @param size Int
     * @return Observable<RestResult<BasePageModel<TopicListModel>>>
     */
    @GET("/v1/d/topicKey")
    fun searchTopic(@Query("key") key: String,
                    @Query("current") current: Int=1,
                    @Query("size") size: Int=10,
    ): Observable<RestResult<BasePageModel<TopicListModel>>>

    /**
     * 获取话题
     * @param params Map<String, Any>
     * @return Observable<RestResult<BasePageModel<TopicListModel>>>
     */
    @GET("/v1/d/topics")
    fun getTopicList(@QueryMap params: Map<String, Any>
    ): Observable<RestResult<BasePageModel<TopicListModel>>>

    /**
     * 获取话题信息
     * @return Observable<RestResult<TopicDetailModel>>
     */
    @GET("/v1/d/topicInfo")
    fun getTopicDetail(@Query("topicName") topicName: String): Observable<RestResult<TopicDetailModel>>

    /**
     * 获取话题最新动态
     * @return Observable<RestResult<BasePageModel<TrendModel>>>
     */
    @GET("/v1/d/realTopicDynamics")
    fun getTopicNewTrendList(@QueryMap params: Map<String, Any>): Observable<RestResult<BasePageModel<TrendModel>>>

    /**
     * 获取话题最热动态
     * @return Observable<RestResult<BasePageModel<TrendModel>>>
     */
    @GET("/v1/d/hotTopicDynamics")
    fun getTopicHotTrendDetail(@QueryMap params: Map<String, Any>): Observable<RestResult<BasePageModel<TrendModel>>>
    //------------------------------------------------------------------------------搜索结束

    //------------------------------------------------------------------------------认证
    /**
     * 获取阿里云认证地址
     * @return Observable<RestResult<AliCertificateUrlModel>>
     */
    @POST("/v1/ali/faceInit")
    fun getAliCertificate(
        @Query("realName") realName: String,
        @Query("idCard") idCard: String,
        @Query("returnUrl") returnUrl: String
    ): Observable<RestResult<AliCertificateUrlModel>>

    /**
     * 获取阿里云认证结果
     * @param certifyId String
     * @return Observable<RestResult<Boolean>>
     */
    @POST("/v1/ali/faceResult")
    fun getAliCertificateResult(@Query("certifyId") certifyId: String): Observable<RestResult<Boolean>>

    /**
     * 获取猪猪侠认证地址
     * @return Observable<RestResult<String>>
     */
    @POST("/v1/piggy/toSign")
    fun getPiggyUrl(
        @Query("realName") realName: String,
        @Query("idCard") idCard: String
    ): Observable<RestResult<String>>

    /**
     * 获取猪猪侠认证结果
     * @return Observable<RestResult<Boolean>>
     */
    @POST("/v1/piggy/result")
    fun getPiggyResult(
        @Query("realName") realName: String,
        @Query("idCard") idCard: String
    ): Observable<RestResult<Boolean>>

    //------------------------------------------------------------------------------认证结束

    //------------------------------------------------------------------------------主播评价
    /**
     * 提交主播评价
     * @param anchorId String
     * @param tagIds String
     * @return Observable<RestResult<Any>>
     */
    @POST("/v1/u/commitAnchorEval")
    fun comentAnchor(@Query("anchorId") anchorId: String,@Query("tagIds") tagIds: String): Observable<RestResult<Any>>
    //------------------------------------------------------------------------------主播评价结束


    //举报
    @POST("/v1/basic/report")
    fun report(
        @Query("reportType") reportType: Int,
        @Query("dataId") dataId: String,
        @Query("beUserId") beUserId: String
    ): Observable<RestResult<Boolean>>
}
