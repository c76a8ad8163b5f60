/*
 * Collects a nickname, a sex and a birthday, joins them with an avatar key passed in the
 * arguments, and submits all four through UserHelper.setUserInfo. The next button runs
 * checkInfoEmpty, then shows a dialog naming the chosen sex; a true answer calls confirm, which
 * validates again, builds the request map and, on success, finishes the activity and starts
 * MainActivity. The birthday comes from a date picker and is kept as a yyyy-MM-dd string in
 * mCurrentBirthday, shared between setBirthday, checkInfoEmpty and confirm.
 */
package com.galdero.tryq.ui.fragment

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.blankj.utilcode.util.KeyboardUtils
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import com.galdero.tryq.R
import com.galdero.tryq.helper.UserHelper
import com.galdero.tryq.other.getResColor
import com.galdero.tryq.other.setOnClickDelay
import com.galdero.tryq.other.setVisible
import com.galdero.tryq.other.toast
import com.galdero.tryq.ui.activity.MainActivity
import com.galdero.tryq.ui.base.BaseFragmentX
import com.galdero.tryq.utils.DateUtil
import com.galdero.tryq.utils.DialogUtil
import java.util.Calendar
import java.util.Date

class FillInfoNicknameFragment : BaseFragmentX() {

    /**
     * Read once, on first use; an empty string when there are no arguments or no "params" entry.
     */
    val mCurrentAvatar by lazy {
        arguments?.getString("params") ?: ""
    }

    /**
     * Empty until a date is picked, and checkInfoEmpty treats empty as missing.
     */
    var mCurrentBirthday = ""

    override fun getFragmentLayoutID(): Int {
        return R.layout.fragment_fill_info_nickname
    }

    override fun initView() {

        initClicks()

    }

    private fun initClicks() {

        view!!.findViewById<Button>(R.id.btn_next).setOnClickListener {
            val empty = checkInfoEmpty()
            if (!empty) {
                DialogUtil.showDoubleTitleContentDialog(requireActivity(), getString(R.string.tip), getString(R.string.fill_info_dialog_tip, getSexStr()), getString(R.string.re_choose), getString(R.string.confirm)) {
                    // The dialog callback passes a boolean, and only true leads to submission.
                    if (it) {
                        confirm()
                    }
                }
            }
        }

        view!!.findViewById<View>(R.id.layout_birthday).setOnClickDelay {
            showTimePicker()
            KeyboardUtils.hideSoftInput(requireActivity())
        }

    }

    /**
     * Returns the localized word for the checked sex, or an empty string when neither button is
     * checked.
     */
    private fun getSexStr(): String {
        return when {
            view!!.findViewById<RadioButton>(R.id.rb_sex_male).isChecked -> {
                getString(R.string.male)
            }
            view!!.findViewById<RadioButton>(R.id.rb_sex_female).isChecked -> {
                getString(R.string.female)
            }
            else -> ""
        }
    }

    override fun initData() {
    }

    private fun showTimePicker() {
        // With the current year written as Y, the picker allows dates from Y-99 to Y-18 on today's
        // month and day, and opens at the latest one.
        val startDate = Calendar.getInstance()
        startDate.add(Calendar.YEAR, -99)
        val endDate = Calendar.getInstance()
        endDate.add(Calendar.YEAR, -18)
        TimePickerBuilder(requireContext()) { date, v ->
            setBirthday(date)
        }.setRangDate(startDate, endDate).setCancelColor(getResColor(R.color.eight)).setSubmitColor(getResColor(R.color.colorPrimary)).setLineSpacingMultiplier(2F).setDate(endDate).build().show()
    }

    private fun setBirthday(date: Date) {
        // Swaps the hint for the year, month and day fields.
        view!!.findViewById<View>(R.id.tv_birthday_hint).setVisible(false)
        view!!.findViewById<View>(R.id.layout_birthday_info).setVisible(true)
        view!!.findViewById<TextView>(R.id.tv_birthday_year).text = DateUtil.format(date, "yyyy")
        view!!.findViewById<TextView>(R.id.tv_birthday_month).text = DateUtil.format(date, "MM")
        view!!.findViewById<TextView>(R.id.tv_birthday_day).text = DateUtil.format(date, "dd")
        val time = DateUtil.format(date, "yyyy-MM-dd")
        mCurrentBirthday = time
    }

    /**
     * Returns true when something is missing, checking nickname, then sex, then birthday, and
     * toasting only the first gap found; a nickname of only spaces counts as empty.
     */
    fun checkInfoEmpty(): Boolean {
        val nickname = view!!.findViewById<EditText>(R.id.et_nickname).text.toString()
        if (nickname.trim().isEmpty()) {
            toast(getString(R.string.pls_edit_your_nickname))
            return true
        }
        when {
            // The empty branches simply accept either button and fall through to the birthday
            // check.
            view!!.findViewById<RadioButton>(R.id.rb_sex_male).isChecked -> {

            }
            view!!.findViewById<RadioButton>(R.id.rb_sex_female).isChecked -> {

            }
            else -> {
                toast(getString(R.string.pls_sel_sex2))
                return true
            }
        }
        if (mCurrentBirthday.isEmpty()) {
            toast(getString(R.string.pls_sel_your_birthday))
            return true
        }
        return false
    }

    fun confirm() {
        // Validating here as well lets confirm be called on its own, since it is public.
        val empty = checkInfoEmpty()
        if (empty) return
        val map = HashMap<String, Any>()
        map["avatar"] = mCurrentAvatar
        val nickname = view!!.findViewById<EditText>(R.id.et_nickname).text.toString()
        map["nickName"] = nickname.trim()
        // Male is sent as "0" and female as "1".
        map["sex"] = when {
            view!!.findViewById<RadioButton>(R.id.rb_sex_male).isChecked -> {
                "0"
            }
            view!!.findViewById<RadioButton>(R.id.rb_sex_female).isChecked -> {
                "1"
            }
            else -> 0
        }
        map["birthday"] = mCurrentBirthday
        // The host activity must be an RxAppCompatActivity or the cast throws; on a false result
        // the user stays on this screen.
        UserHelper.setUserInfo(requireActivity() as RxAppCompatActivity, map) {
            if (it) {
                requireActivity().finish()
                startActivity(Intent(requireContext(), MainActivity::class.java))
            }
        }
    }

}
