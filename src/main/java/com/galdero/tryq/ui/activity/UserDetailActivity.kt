package com.galdero.tryq.ui.activity

import android.os.Bundle
import com.galdero.tryq.R
import com.galdero.tryq.base.BaseActivity

class UserDetailActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This screen only sets the activity_anchor_detail layout.
        setContentView(R.layout.activity_anchor_detail)
    }
}
