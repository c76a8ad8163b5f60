/*
 * Lists the IM recent sessions under three notice rows with unread counts. initView registers for
 * EventBus, wires the rows, builds the adapter over mList and subscribes mRecentObserver, so any
 * recent-contact change reloads the list; initData does the first load. A team session takes its
 * title and avatar from a GroupExtModel fetched per team and cached in mExtMap, and the list
 * redraws when one arrives. Notice counts reload on resume and on login or logout events.
 * onDestroy undoes both registrations.
 */
package com.galdero.tryq.ui.fragment

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hx.base.model.GroupExtModel
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.team.TeamService
import com.netease.nimlib.sdk.team.model.Team
import com.galdero.tryq.R
import com.galdero.tryq.base.App
import com.galdero.tryq.databinding.FragmentMessageBinding
import com.galdero.tryq.helper.UiHelper
import com.galdero.tryq.helper.UserHelper
import com.galdero.tryq.http.ErrorModel
import com.galdero.tryq.http.NetClient
import com.galdero.tryq.http.NetResponse
import com.galdero.tryq.http.NetworkScheduler
import com.galdero.tryq.http.RestResult
import com.galdero.tryq.model.UnreadModel
import com.galdero.tryq.other.ActivityBuilder
import com.galdero.tryq.other.MessageEvent
import com.galdero.tryq.other.loadAvatar
import com.galdero.tryq.other.setOnLoginClickDelay
import com.galdero.tryq.ui.activity.AtListActivity
import com.galdero.tryq.ui.activity.CommentListActivity
import com.galdero.tryq.ui.activity.PraiseListActivity
import com.galdero.tryq.ui.base.BaseFragmentX
import com.trello.rxlifecycle3.kotlin.bindToLifecycle
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 消息: the IM sessions and the @, comment and like notice rows (fragment_message).
 */
class ConversationFragment : BaseFragmentX() {

    /**
     * Called from every loadRecent with the IM total, not only when the total changes. A listener
     * set after a load gets nothing until the next reload.
     */
    private var mUnreadCountChangeListener: ((Int) -> Unit)? = null

    /**
     * Backs the adapter directly; loadRecent clears and refills it in place, so the adapter keeps
     * the same list.
     */
    private val mList = arrayListOf<RecentContact>()

    // A team session's extension (the two users of the chat), by team id, once the team is found
    private val mExtMap = hashMapOf<String, GroupExtModel>()

    private lateinit var mAdapter: BaseQuickAdapter<RecentContact, BaseViewHolder>

    private lateinit var mBinding: FragmentMessageBinding

    /**
     * Ignores the delivered changes and requeries all recent contacts.
     */
    private val mRecentObserver = Observer<List<RecentContact>> { loadRecent() }

    /**
     * Told of the total unread count whenever it changes.
     */
    fun setUnreadCountChangeListener(listener: (Int) -> Unit) {
        mUnreadCountChangeListener = listener
    }

    override fun getFragmentLayoutID(): Int = R.layout.fragment_message

    override fun initView() {
        // initView runs on each view creation, but unregister happens only in onDestroy. EventBus
        // throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        val binding = FragmentMessageBinding.bind(requireView())
        mBinding = binding
        binding.layoutAt.setOnLoginClickDelay { startActivity(Intent(context, AtListActivity::class.java)) }
        binding.layoutComment.setOnLoginClickDelay { startActivity(Intent(context, CommentListActivity::class.java)) }
        binding.layoutPraise.setOnLoginClickDelay { startActivity(Intent(context, PraiseListActivity::class.java)) }
        mAdapter = object : BaseQuickAdapter<RecentContact, BaseViewHolder>(R.layout.item_conversation, mList) {
            override fun convert(holder: BaseViewHolder, item: RecentContact) {
                val ext = mExtMap[item.contactId]
                // The user ids are compared as strings. With no current user the right side is the
                // string "null". With no ext the left is null, so mine is false. Example:
                // fromUserId "12" and a current id of 12 give true, so the row shows the to-user,
                // the other party.
                val mine = ext?.fromUserId == App.mCurrentUser?.id.toString()
                if (item.sessionType == SessionTypeEnum.P2P) {
                    holder.setText(R.id.tv_nickname, getString(R.string.app_name))
                    holder.getView<android.widget.ImageView>(R.id.iv_avatar).loadAvatar(R.mipmap.ic_logo)
                } else {
                    // Until loadExt caches this team's ext, both name and avatar are null. The row
                    // is redrawn when the ext arrives.
                    holder.setText(R.id.tv_nickname, if (mine) ext?.toUserName else ext?.fromUserName)
                    holder.getView<android.widget.ImageView>(R.id.iv_avatar).loadAvatar(if (mine) ext?.toUserAvatar else ext?.fromUserAvatar)
                }
                // Falls back to msg_not_text when there is no last message or its content is null.
                holder.setText(R.id.tv_content, item.lastMessage?.content ?: getString(R.string.msg_not_text))
                UiHelper.setUnreadNum(holder.getView(R.id.tv_count), item.unreadCount)
            }
        }
        // position indexes mList, the adapter's data.
        mAdapter.setOnItemClickListener { _, _, position -> openSession(mList[position]) }
        requireView().findViewById<RecyclerView>(R.id.rv).adapter = mAdapter
        // true subscribes; the matching call with false is in onDestroy.
        NIMClient.getService(MsgServiceObserve::class.java).observeRecentContact(mRecentObserver, true)
    }

    override fun initData() {
        loadRecent()
    }

    override fun onResume() {
        super.onResume()
        loadUnread()
    }

    /**
     * The @, comment and like rows' counts of notices since each list was last opened; signed out, none.
     */
    private fun loadUnread() {
        if (UserHelper.getUserToken().isNullOrEmpty()) {
            showUnread(UnreadModel())
            return
        }
        NetClient.api.getUnreadNum()
            .compose(NetworkScheduler.compose())
            .bindToLifecycle(this)
            .subscribe(object : NetResponse<RestResult<UnreadModel>>() {
                override fun success(data: RestResult<UnreadModel>) {
                    // A null payload, like a failure, leaves the counts shown as they were.
                    showUnread(data.data ?: return)
                }

                override fun failure(statusCode: Int, errorModel: ErrorModel) {
                }
            })
    }

    private fun showUnread(model: UnreadModel) {
        UiHelper.setUnreadNum(mBinding.tvUnreadNumAt, model.atAdd)
        UiHelper.setUnreadNum(mBinding.tvUnreadNumComment, model.commentAdd)
        UiHelper.setUnreadNum(mBinding.tvUnreadNumLike, model.praiseAdd)
    }

    private fun loadRecent() {
        val service = NIMClient.getService(MsgService::class.java)
        mList.clear()
        mList.addAll(service.queryRecentContacts())
        // Only team sessions without a cached ext are searched. A team whose search failed or gave
        // no extension is searched again on the next reload.
        mList.filter { it.sessionType == SessionTypeEnum.Team && !mExtMap.containsKey(it.contactId) }.forEach { loadExt(it.contactId) }
        mAdapter.notifyDataSetChanged()
        // Reports the IM service's total on every reload, whether or not it changed.
        mUnreadCountChangeListener?.invoke(service.totalUnreadCount)
    }

    private fun loadExt(teamId: String) {
        NIMClient.getService(TeamService::class.java).searchTeam(teamId).setCallback(object : RequestCallback<Team> {
            override fun onSuccess(team: Team?) {
                // A team with no extension, or one Gson parses to null, gets no entry, so its row
                // keeps null name and avatar.
                GsonUtils.fromJson(team?.extension ?: return, GroupExtModel::class.java)?.let {
                    mExtMap[teamId] = it
                    mAdapter.notifyDataSetChanged()
                }
            }

            override fun onFailed(code: Int) {
            }

            override fun onException(exception: Throwable?) {
            }
        })
    }

    /**
     * Opens the chat as the app opens it: a team session with the partner and the team's extension, or
     * the P2P session of the service account.
     */
    private fun openSession(recent: RecentContact) {
        if (recent.sessionType == SessionTypeEnum.P2P) {
            ActivityBuilder.startChatActivity(requireContext(), recent.contactId)
            return
        }
        // A team session whose ext is not cached yet does nothing on click.
        val ext = mExtMap[recent.contactId] ?: return
        // The partner is whichever of the two users is not the current one. With fromUserId "12"
        // and a current id of 12, the partner is toUserId.
        val partner = if (ext.fromUserId == App.mCurrentUser?.id.toString()) ext.toUserId else ext.fromUserId
        // A null partner id is passed as an empty string.
        ActivityBuilder.startNewChatActivity(requireContext(), partner ?: "", ext)
    }

    @Subscribe
    fun onEvent(event: MessageEvent) {
        // The sessions are the IM account's: they come with its login and go with the user
        when (event.type) {
            "im_login", "logout", "kick_out" -> loadRecent()
        }
        // A separate when block, because logout and kick_out must trigger both reloads. A single
        // when would run only its first matching branch.
        when (event.type) {
            "user_login", "logout", "kick_out" -> loadUnread()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // onDestroy runs once per fragment, matching the single registration that the isRegistered
        // guard allows.
        EventBus.getDefault().unregister(this)
        NIMClient.getService(MsgServiceObserve::class.java).observeRecentContact(mRecentObserver, false)
    }
}
