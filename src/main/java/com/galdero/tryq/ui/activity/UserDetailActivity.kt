/*
 * Shows a user's profile: the avatar, nickname and id label are fetched once in onCreate from the
 * API and shown in layout_pannel. The request is bound to the activity's lifecycle, and errors
 * only show a toast.
 */
package com.galdero.tryq.ui.activity

import android.os.Bundle
import com.trello.rxlifecycle3.kotlin.bindToLifecycle
import com.galdero.tryq.R
import com.galdero.tryq.base.BaseActivity
import com.galdero.tryq.http.ErrorModel
import com.galdero.tryq.http.NetClient
import com.galdero.tryq.http.NetResponse
import com.galdero.tryq.http.NetworkScheduler
import com.galdero.tryq.http.RestResult
import com.galdero.tryq.model.UserDetailModel
import com.galdero.tryq.other.Constants
import com.galdero.tryq.other.loadAvatar
import com.galdero.tryq.other.setVisible
import com.galdero.tryq.other.toast
import kotlinx.android.synthetic.main.activity_anchor_detail.*

class UserDetailActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The anchor page's layout shows the user passed under Constants.ID, without the anchor's
        // follow and detail parts.
        setContentView(R.layout.activity_anchor_detail)
        layout_back.setOnClickListener { finish() }
        setVisible(tv_follow, false)
        setVisible(layout_detail, false)
        // A missing Constants.ID extra sends an empty string as the id rather than skipping the
        // request.
        NetClient.api.getUserDetail(intent.getStringExtra(Constants.ID) ?: "").compose(NetworkScheduler.compose())
            .bindToLifecycle(this)
            .subscribe(object : NetResponse<RestResult<UserDetailModel>>() {
                override fun success(data: RestResult<UserDetailModel>) {
                    val user = data.data
                    if (data.isSuccess && user != null) {
                        // The panel is made visible only once a user arrives, so an error never
                        // reveals it from here.
                        setVisible(layout_pannel, true)
                        loadAvatar(iv_avatar, user.avatar)
                        tv_username.text = user.nickName
                        // The numeric id is converted to text and placed into the id_s string
                        // resource.
                        tv_id.text = getString(R.string.id_s, user.id.toString())
                    } else {
                        toast(data.message)
                    }
                }

                override fun failure(statusCode: Int, errorModel: ErrorModel) {
                    toast(errorModel.message)
                }
            })
    }
}
