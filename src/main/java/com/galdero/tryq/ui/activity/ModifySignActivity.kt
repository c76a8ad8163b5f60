/*
 * Edits a signature passed in under "params" with a live count out of 50. Confirm refuses empty
 * text or text holding a sensitive word, each with a toast. Otherwise it returns the trimmed text
 * as RESULT_OK and closes.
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
import com.galdero.tryq.utils.SensitiveWordUtil
import kotlinx.android.synthetic.main.activity_modify_sign.*

class ModifySignActivity : BaseTitleActivity() {

    override fun initView(savedInstanceState: Bundle?) {
        tv_text_num.text = "0/50"
        et_content.addTextChangedListener(
                object : SimpleTextWatcher() {
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        tv_text_num.text = "${s?.length ?: 0}/50"
                    }
                }
        )
        // Fires the watcher, so the counter matches the preloaded text.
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
        if (params.isEmpty()) {
            // No hint is set in this class, so the toast shows whatever hint the layout gives.
            et_content.hint.toast()
            return
        }
        // Runs on the untrimmed text before it is trimmed for the result.
        if(SensitiveWordUtil.contains(params)){
            R.string.content_contain_sensitive_word.toast()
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
