/*
 * Stateless helpers that style Android TextViews and EditTexts. They set compound icons, status
 * and follow labels, unread badges and durations, and turn @-mentions and topics found in text
 * into coloured clickable spans that open user or topic screens. Most label setters put their icon
 * through setTvDrawable with Gravity.START. setSpecialEt reapplies handleTrendContent on every
 * edit. Strings come from App.mContext, so that context has to be set before these setters run.
 */
package com.galdero.tryq.helper

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.TextAppearanceSpan
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galdero.tryq.R
import com.galdero.tryq.base.App
import com.galdero.tryq.other.ActivityBuilder
import com.galdero.tryq.other.getResColor
import com.galdero.tryq.other.setVisible
import com.galdero.tryq.simple.SimpleTextWatcher
import com.galdero.tryq.ui.widget.TouchTextView
import com.galdero.tryq.utils.DateUtil
import com.galdero.tryq.utils.RegexUtil
import kotlin.math.abs

object UiHelper {

    /**
     * Puts the drawable on one side of the TextView and clears the other three sides. A resource
     * id of 0 removes all compound drawables. A null gravity, or any gravity other than START,
     * END, TOP or BOTTOM, leaves the view unchanged even though the drawable is loaded.
     */
    fun setTvDrawable(
        tv: TextView,
        drawableResId: Int,
        gravity: Int?
    ) {
        if (drawableResId == 0) {
            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        } else {
            val drawable = ContextCompat.getDrawable(tv.context, drawableResId)
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            when (gravity) {
                null -> {}
                Gravity.START -> tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                Gravity.END -> tv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
                Gravity.TOP -> tv.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
                Gravity.BOTTOM -> tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable)
            }
        }
    }


    /**
     * Maps a status code to a label and icon: 0 is offline, 1 online, 2 busy and 3 disturb, and 3
     * reuses the busy icon. Any other value leaves the text and icon as they were.
     */
    fun setOnlineStatus(tv: TextView, status: Int) {
        when (status) {
            0 -> {
                tv.text = App.mContext.getString(R.string.offline)
                setTvDrawable(tv, R.mipmap.ic_ranklist_offline, Gravity.START)
            }
            1 -> {
                tv.text = App.mContext.getString(R.string.online)
                setTvDrawable(tv, R.mipmap.ic_ranklist_online, Gravity.START)
            }
            2 -> {
                tv.text = App.mContext.getString(R.string.busy)
                setTvDrawable(tv, R.mipmap.ic_ranklist_busy, Gravity.START)
            }
            3 -> {
                tv.text = App.mContext.getString(R.string.disturb)
                setTvDrawable(tv, R.mipmap.ic_ranklist_busy, Gravity.START)
            }
        }
    }

    /**
     * Public items get white text and the unlock icon. Private items get the primary colour and
     * the yellow lock icon.
     */
    fun setTvOvert(tv: TextView, overt: Boolean) {
        if (overt) {
            tv.text = App.mContext.getString(R.string.overt)
            tv.setTextColor(Color.WHITE)
            setTvDrawable(tv, R.mipmap.ic_unlock, Gravity.START)
        } else {
            tv.text = App.mContext.getString(R.string.privatee)
            tv.setTextColor(getResColor(R.color.colorPrimary))
            setTvDrawable(tv, R.mipmap.ic_lock_yellow, Gravity.START)
        }
    }

    /**
     * Reprocesses the text the view already shows, with topics, mentions and touch handling all
     * enabled.
     */
    fun handleTrendContent(tv: TextView) {
        handleTrendContent(tv, tv.text)
    }

    /**
     * Copies the content into a builder and adds a ClickableSpan over each match range that
     * RegexUtil returns, adding mentions before topics. The result replaces the view's text. When
     * needGoto is set, touches on the view go to a TouchTextView built over the same spannable.
     */
    fun handleTrendContent(
        tv: TextView,
        content: CharSequence,
        showTopic: Boolean = true,
        showAt: Boolean = true,
        needGoto: Boolean = true
    ) {
        val spannableString = SpannableStringBuilder(content)
        if (showAt)
            // INCLUSIVE_EXCLUSIVE spans grow when text is inserted at their start but not when it
            // is inserted at their end.
            RegexUtil.ats(content).forEach { bean ->
                spannableString.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // Trims the match and drops its first character, so a match "@42 " yields
                        // the user id "42".
                        val userId = bean.content.trim().substring(1)
                        ActivityBuilder.startUserDetailActivity(tv.context, null, null, userId)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = getResColor(R.color.topic_user_color)//设置文字颜色
                        ds.isUnderlineText = false//去掉下划线
                    }
                }, bean.start, bean.end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        if (showTopic)
            RegexUtil.topics(content).forEach { bean ->
                spannableString.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // The topic match is passed on unchanged as the key for the topic screen.
                        ActivityBuilder.startTopicDetailActivity(tv.context, bean.content)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = getResColor(R.color.topic_user_color)//设置文字颜色
                        ds.isUnderlineText = false//去掉下划线
                    }
                }, bean.start, bean.end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        tv.text = spannableString
        if (needGoto)
            tv.setOnTouchListener(TouchTextView(spannableString))
    }

    /**
     * The followed state uses the primary stroke background and colour with the "already follow"
     * label. The unfollowed state uses a grey stroke and the "add focus" label.
     */
    fun setTvFocus(tv: TextView, focus: Boolean) {
        if (focus) {
            setTvDrawable(tv, R.mipmap.ic_live_followed, Gravity.START)
            tv.setBackgroundResource(R.drawable.bg_stroke_primary_r99)
            tv.setTextColor(getResColor(R.color.colorPrimary))
            tv.text = App.mContext.getString(R.string.already_follow)
        } else {
            setTvDrawable(tv, R.mipmap.ic_follow_grey, Gravity.START)
            tv.setBackgroundResource(R.drawable.bg_stroke_dd_r99)
            tv.setTextColor(getResColor(R.color.nine))
            tv.text = App.mContext.getString(R.string.add_focus)
        }
    }

    /**
     * Inflates a placeholder layout with wrap or match sizing, writes str into its tvEmpty label,
     * and hands the view to the adapter, which shows it while the list has no data.
     */
    fun <T> setEmptyView(
        context: Context,
        adapter: BaseQuickAdapter<T, BaseViewHolder>,
        str: String,
        wrap: Boolean = false
    ) {
        val emptyView = if (wrap) View.inflate(context, R.layout.empty_img_tv_wrap, null)
        else View.inflate(context, R.layout.empty_img_tv_match, null)
        emptyView.findViewById<TextView>(R.id.tvEmpty).text = str
        adapter.setEmptyView(emptyView)
    }

    /**
     * Styles only the first case-sensitive match of keyword; for "hello world" and "world" the
     * span covers 6 to 11. If the keyword is absent, the text is set again without styling. An
     * empty keyword returns before anything changes.
     */
    fun setTextHighLight(tv: TextView, keyword: String, styleResId: Int) {
        if (keyword.isEmpty()) return
        val text = tv.text
        val spannableString = SpannableStringBuilder(text)
        val textAppearanceSpan = TextAppearanceSpan(tv.context, styleResId)
        val indexStart = text.indexOf(keyword)
        if (indexStart >= 0)
            spannableString.setSpan(textAppearanceSpan, indexStart, indexStart + keyword.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv.text = spannableString
    }

    fun setTvDuration(tv: TextView, seconds: Int) {
        // Multiplies by a Long so that large second counts do not overflow Int; 90 seconds becomes
        // 90000 ms before formatting.
        tv.text = DateUtil.get000Time(seconds * 1000L)
    }

    // 轻点 RecyclerView（未滑动）时，把点击转交给 view
    fun fixGridManagerBlankClick(rv: RecyclerView, view: View) {
        // The down position lives in these locals, which the listener captures, so each call keeps
        // its own pair.
        var downX = 0f
        var downY = 0f
        rv.setOnTouchListener { v, event ->
            if(event.action == MotionEvent.ACTION_DOWN) {
                downX = event.x
                downY = event.y
            }
            if (event.action == MotionEvent.ACTION_UP) {
                // A tap counts only when the finger moved at most 10 px on each axis between down
                // and up and the RecyclerView has a non-zero id.
                if (v.id != 0 && abs(downX - event.x) <= 10 && abs(downY - event.y) <= 10) {
                    view.performClick()
                }
            }
            // Returning false leaves the event to the RecyclerView, so scrolling and item clicks
            // keep working.
            return@setOnTouchListener false
        }
    }

    /**
     * Values above 99 show the capped string, 1 to 99 show the number, and zero or a negative
     * value hides the view.
     */
    fun setUnreadNum(tv: TextView, num: Int) {
        when {
            num > 99 -> {
                tv.setVisible(true)
                tv.text = tv.context.getString(R.string.msg_max_num)
            }
            num > 0 -> {
                tv.setVisible(true)
                tv.text = num.toString()
            }
            else -> {
                tv.setVisible( false)
                tv.text = num.toString()
            }
        }
    }

    /**
     * 处理特殊字符
     */
    fun setSpecialEt(et: EditText, showTopic: Boolean = true, showAt: Boolean = true, needGoto: Boolean = true) {
        // Guards against re-entry: handleTrendContent sets new text on the EditText, which fires
        // onTextChanged again, and the false flag makes that nested call do nothing.
        var flag = true
        et.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (flag) {
                    synchronized(this) {
                        flag = false
                        // The cursor position is saved before the text is replaced and restored
                        // afterwards, so typing continues at the same place.
                        val index = et.selectionStart
                        handleTrendContent(et, s.toString(), showTopic, showAt, needGoto)
                        et.setSelection(index)
                        flag = true
                    }
                }
            }
        })
    }

    /**
     * Inserts str at the cursor and moves the cursor past it. With "ab", cursor 1 and "X", the
     * text becomes "aXb" and the cursor moves to 2. An empty field just takes str.
     */
    fun handleContent(et: EditText, str: String) {
        val orgStr = et.text.toString()
        val stringBuilder = StringBuilder()
        val cursor = et.selectionStart
        if (orgStr.isEmpty()) {
            stringBuilder.append(str)
        } else {
            stringBuilder.append(orgStr.substring(0, cursor))
            stringBuilder.append(str)
            stringBuilder.append(orgStr.substring(cursor))
        }
        val currentStr = stringBuilder.toString()
        et.setText(currentStr)
        et.setSelection(cursor + str.length)
    }


}
