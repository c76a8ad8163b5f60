/*
 * Edits a self introduction passed in under "params" and shows a live count out of 50. Confirm
 * sends the trimmed text back as RESULT_OK and closes; empty text is refused with a toast.
 */
package com.galdero.tryq.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.galdero.tryq.R
import com.galdero.tryq.base.BaseTitleActivity
import com.galdero.tryq.other.setVisible
import com.galdero.tryq.other.toast
import com.galdero.tryq.simple.SimpleTextWatcher
import kotlinx.android.synthetic.main.activity_modify_sign.*

class ModifyIntroActivity : BaseTitleActivity() {

    override fun initView(savedInstanceState: Bundle?) {
        tv_text_num.text = "0/50"
        et_content.addTextChangedListener(
                object : SimpleTextWatcher() {
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        tv_text_num.text = "${s?.length ?: 0}/50"
                    }
                }
        )
        et_content.hint = getString(R.string.introduction_ur_self)
        // setText fires the watcher, so the counter shows the preloaded length, not the 0/50 set
        // above.
        et_content.setText(intent.getStringExtra("params") ?: "")
        initTitle()
    }

    override fun initData() {

    }

    private fun initTitle() {
        tv_title_right.setVisible(true)
        tv_title_right.text = getString(R.string.confirm)
        tv_title_right.setOnClickListener {
            returnData()
        }
    }

    private fun returnData() {
        val params = et_content.text.toString()
        // Checked before trimming, so text of only spaces passes and is returned as an empty
        // string.
        if (params.isEmpty()) {
            // The hint set above doubles as the error message.
            et_content.hint.toast()
            return
        }
        val intent = Intent()
        intent.putExtra("params", params.trim())
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun getContentId(): Int {
        return R.layout.activity_modify_sign
    }
}
