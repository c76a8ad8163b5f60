/*
 * Looks up or builds the IM team used between two users. checkExistGroup asks the server for a
 * room number for a user pair and passes the caller a GroupExtModel flagged true with the server's
 * IM ids and room number, or flagged false with only the two user ids when the server has none.
 * createGroup is a separate step that creates an Advanced team through the NIM TeamService with
 * open invite and update settings and reports the new team id. refreshTeamInfo issues a team
 * search whose result is not used.
 */
package com.galdero.tryq.helper

import com.hx.base.model.GroupExtModel
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.team.TeamService
import com.netease.nimlib.sdk.team.constant.TeamBeInviteModeEnum
import com.netease.nimlib.sdk.team.constant.TeamExtensionUpdateModeEnum
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum
import com.netease.nimlib.sdk.team.constant.TeamInviteModeEnum
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum
import com.netease.nimlib.sdk.team.constant.TeamUpdateModeEnum
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum
import com.netease.nimlib.sdk.team.model.CreateTeamResult
import com.netease.nimlib.sdk.team.model.Team
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import com.trello.rxlifecycle3.kotlin.bindToLifecycle
import com.galdero.tryq.http.ErrorModel
import com.galdero.tryq.http.NetClient
import com.galdero.tryq.http.NetResponse
import com.galdero.tryq.http.NetworkScheduler
import com.galdero.tryq.http.RestResult
import com.galdero.tryq.model.ServerGroupModel
import com.galdero.tryq.other.toast
import java.io.Serializable
import java.util.HashMap

object GroupHelper {

    /**
     * complete is invoked only on a successful response; a rejected response or a failure shows a
     * toast and never calls it, so callers must not wait on it.
     */
    fun checkExistGroup(activity: RxAppCompatActivity, fromUserId: String, toUserId: String, complete: (Boolean, GroupExtModel) -> Unit) {
        NetClient.api.getRoomNo(fromUserId, toUserId).compose(NetworkScheduler.compose())
            .bindToLifecycle(activity).subscribe(object :NetResponse<RestResult<ServerGroupModel>>(activity){
                override fun success(data: RestResult<ServerGroupModel>) {
                    if(data.isSuccess){
                        if(data.data == null){
                            // Only fromUserId and toUserId are set; the IM ids and group id are
                            // left to GroupExtModel's defaults.
                            val model = GroupExtModel(fromUserId,
                                    toUserId = toUserId)
                            complete.invoke(false, model)
                        }else{
                            data.data?.let {
                                val model = GroupExtModel(it.fromUserId,
                                        it.fromUserImId, toUserId = it.toUserId, toUserImId = it.toUserImId, groupImId = it.roomNo)
                                complete.invoke(true, model)
                            }
                        }
                    }else{
                        toast(data.message)
                    }
                }

                override fun failure(statusCode: Int, errorModel: ErrorModel) {
                    toast(errorModel.message)
                }
            })
    }

    /**
     * Both IM ids need at least 4 characters, or substring throws before any request is made.
     */
    fun createGroup(fromUserImId:String, toUserImId:String, chatImId:String?, complete: (Boolean, String) -> Unit) {
        val createTeamFields = HashMap<TeamFieldEnum, Serializable>()
        // Example: "abcdef12" and "wxyz9876" give the team name "abcd-wxyz".
        createTeamFields[TeamFieldEnum.Name] = fromUserImId.substring(0, 4) + "-" + toUserImId.substring(0, 4)
        // These fields let members be added without their consent, let anyone invite, let anyone
        // join without verification, and let any member edit the team info and extension.
        createTeamFields[TeamFieldEnum.BeInviteMode] = TeamBeInviteModeEnum.NoAuth
        createTeamFields[TeamFieldEnum.InviteMode] = TeamInviteModeEnum.All
        createTeamFields[TeamFieldEnum.VerifyType] = VerifyTypeEnum.Free
        createTeamFields[TeamFieldEnum.TeamUpdateMode] = TeamUpdateModeEnum.All
        createTeamFields[TeamFieldEnum.TeamExtensionUpdateMode] = TeamExtensionUpdateModeEnum.All
        // fromUserImId appears only in the name; the member list is toUserImId plus chatImId when
        // it is non-empty.
        val accounts = mutableListOf(toUserImId)
        if(!chatImId.isNullOrEmpty())
            accounts.add(chatImId)
        NIMClient.getService(TeamService::class.java)
            .createTeam(createTeamFields, TeamTypeEnum.Advanced, "", accounts)
            .setCallback(object : RequestCallback<CreateTeamResult> {
                override fun onSuccess(result: CreateTeamResult?) {
                    // A null result ends here without calling complete.
                    result?.let {
                        complete.invoke(true, it.team.id)
                    }
                }

                override fun onFailed(code: Int) {
                    // Failures report false with an empty team id.
                    complete.invoke(false, "")
                }

                override fun onException(e: Throwable?) {
                    e?.printStackTrace()
                    complete.invoke(false, "")
                }
            })
    }

    fun refreshTeamInfo(groupId:String){
        // Success and failure bodies are empty; only an exception produces output, a printed stack
        // trace.
        NIMClient.getService(TeamService::class.java).searchTeam(groupId).setCallback(object : RequestCallback<Team>{
            override fun onSuccess(result: Team?) {
            }

            override fun onFailed(code: Int) {
            }

            override fun onException(e: Throwable?) {
                e?.printStackTrace()
            }
        })
    }
}
