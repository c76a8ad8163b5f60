package com.galdero.tryq.ui.fragment

import com.galdero.tryq.R
import com.galdero.tryq.ui.base.BaseFragmentX

/**
 * 消息: the IM sessions and the @, comment and like notice rows (fragment_message).
 */
class ConversationFragment : BaseFragmentX() {

    private var mUnreadCountChangeListener: ((Int) -> Unit)? = null

    /**
     * Told of the total unread count whenever it changes.
     */
    fun setUnreadCountChangeListener(listener: (Int) -> Unit) {
        mUnreadCountChangeListener = listener
    }

    override fun getFragmentLayoutID(): Int = R.layout.fragment_message

    override fun initView() {
    }

    override fun initData() {
    }
}
