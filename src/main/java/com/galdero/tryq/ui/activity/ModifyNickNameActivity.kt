/*
 * Edits a nickname passed in under "params" and shows a weighted length out of 16. On confirm,
 * empty text or text holding a sensitive word is refused with a toast. Otherwise the text goes
 * back as RESULT_OK without trimming.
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
import kotlinx.android.synthetic.main.activity_modify_nickname.*
import java.util.regex.Pattern

class ModifyNickNameActivity : BaseTitleActivity() {

    override fun initView(savedInstanceState: Bundle?) {
        tv_text_num.text = "0/8"
        et_content.addTextChangedListener(
                object : SimpleTextWatcher() {
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        if (s.isNullOrEmpty()) {
                            tv_text_num.text = "0/16"
                        } else {
                            // Counts each Chinese character as two, so the counter reflects
                            // display width.
                            tv_text_num.text = "${getLen(s)}/16"
                        }
                    }
                }
        )
        et_content.hint = getString(R.string.input_your_nickname)
        et_content.setText(intent.getStringExtra("params") ?: "")
        initTitle()
    }

    override fun initData() {

    }

    // 中文字符按两个字符计算长度
    private fun getLen(c: CharSequence): Int {
        val p = Pattern.compile("[\\u4e00-\\u9fa5]") // 中文
        val m = p.matcher(c)
        val str = m.replaceAll("**").toCharArray()
        while (m.find()) {
        }
        return str.size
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
            et_content.hint.toast()
            return
        }
        // Checked on the untrimmed text, the same string that is returned.
        if(SensitiveWordUtil.contains(params)){
            R.string.content_contain_sensitive_word.toast()
            return
        }
        val intent = Intent()
        // Unlike the intro and sign screens, surrounding spaces are kept.
        intent.putExtra("params", params)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun getContentId(): Int {
        return R.layout.activity_modify_nickname
    }

}
