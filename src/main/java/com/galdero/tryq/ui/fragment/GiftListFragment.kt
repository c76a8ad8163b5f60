/*
 * Shows the gifts passed in through the arguments as a four-column grid, and sends a gift when it
 * is tapped a second time. initData reads the gift list and the anchor id, builds the adapter and
 * starts warming Glide's disk cache with each gift's gif effect. The tap handler keeps at most one
 * gift checked by setting flags on the shared models in mList. A send that reports both success
 * and counting starts a five-second countdown on that gift's progress bar. Only one CountDownTimer
 * exists at a time, held in mCountDownTimer.
 */
package com.galdero.tryq.ui.fragment

import android.os.Bundle
import android.os.CountDownTimer
import android.widget.ProgressBar
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import com.galdero.tryq.R
import com.galdero.tryq.adapter.GiftAdapter
import com.galdero.tryq.helper.GiftHelper
import com.galdero.tryq.model.GiftModel
import com.galdero.tryq.other.setVisible
import com.galdero.tryq.ui.base.BaseFragmentX
import kotlinx.android.synthetic.main.simple_rv.*

class GiftListFragment : BaseFragmentX() {

    // The checked flags live on these models, so the adapter and the tap handler share one
    // selection state.
    private var mList: ArrayList<GiftModel>? = null
    private var mCountDownTimer: CountDownTimer? = null
    private var mAdapter: GiftAdapter? = null
    private var mAnchorId: String = ""

    companion object {
        @JvmStatic
        fun newInstance(list: ArrayList<GiftModel>, anchorId: String) = GiftListFragment().apply {
            arguments = Bundle().apply {
                putSerializable("params", list)
                putString("anchor_id", anchorId)
            }
        }
    }

    override fun getFragmentLayoutID() = R.layout.simple_rv

    override fun initView() {
        rv.layoutManager = GridLayoutManager(requireContext(), 4)
    }

    override fun initData() {
        val gifts = arguments?.getSerializable("params")
        mAnchorId = arguments?.getString("anchor_id") ?: ""

        // With no list in the arguments, no adapter is attached and mList stays null, so clearSel
        // and preLoadGif do nothing.
        if (gifts != null) {
            mList = gifts as ArrayList<GiftModel>
            initAdapter()
            preLoadGif()
        }
    }

    private fun preLoadGif() {
        mList?.let {
            var options =
                RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            for (l in it) {
                if (l.gifEffect.isNullOrEmpty()) continue
                Glide.with(requireContext()).load(l.gifEffect)
                    .apply(options).preload()
            }
        }
    }

    private fun initAdapter() {
        mAdapter = GiftAdapter(mList!!)
        mAdapter?.setOnItemClickListener { adapter, _, position ->
            val g = adapter.getItem(position) as GiftModel
            // A gift is sent in two taps: the first checks it, the second sends it. If item 0 is
            // checked and item 2 is tapped, every flag is cleared, item 2 is checked and the grid
            // redraws; a second tap on item 2 sends it.
            if (g.checked) sendGift(g) else {
                mCountDownTimer?.cancel()
                mList?.forEach {
                    it.checked = false
                }
                g.checked = true
                mAdapter?.notifyDataSetChanged()
            }
        }
        rv.adapter = mAdapter
    }

    fun clearSel() {
        mList?.forEach {
            it.checked = false
        }
        mAdapter?.notifyDataSetChanged()
    }

    private fun sendGift(g: GiftModel) {
        GiftHelper.sendGift(activity as RxAppCompatActivity, mAnchorId, g, 1, 1) { success, shouldCount ->
            if (success && shouldCount) {
                startCountDown(g)
            }
        }
    }

    private fun startCountDown(g: GiftModel) {
        // A gift whose cell is not bound yields no ProgressBar, and then no countdown runs.
        val pbView = mAdapter!!.getViewByPosition(mList!!.indexOf(g), R.id.pb) as? ProgressBar ?: return
        // The max equals the timer length, so the progress is the milliseconds left: after 2 s it
        // is about 3000, and the bar empties over five seconds.
        pbView.max = 5000
        pbView.setVisible(true)

        // Cancelling first keeps a single countdown running even when gifts are sent quickly one
        // after another.
        mCountDownTimer?.cancel()
        mCountDownTimer = null
        mCountDownTimer = object : CountDownTimer(5000, 10) {
            override fun onFinish() {
                pbView.setVisible(false)
            }

            override fun onTick(millisUntilFinished: Long) {
                pbView.progress = millisUntilFinished.toInt()
            }
        }.start()
    }

    override fun onDestroyView() {
        // Cancelling the timer here stops its callbacks from touching the progress bar of a view
        // that has been destroyed.
        mCountDownTimer?.cancel()
        mCountDownTimer = null
        super.onDestroyView()
    }

}
