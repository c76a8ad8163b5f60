/*
 * Shows the user's currency balance and a paged grid of gifts for one anchor, in a dialog placed
 * at the bottom of the screen. Callers open it through show(manager, anchorId, tag), which stores
 * the anchor id before the fragment is shown, so each gift page receives it. Once the activity is
 * created, the balance is filled in and the gift list is requested once. The response is split
 * into pages of eight GiftListFragments inside a ViewPager with a circle indicator. From onCreate
 * to onDestroy the dialog is registered on the default EventBus and refreshes the balance on
 * user-info or gift-sent events.
 */
package com.galdero.tryq.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.trello.rxlifecycle3.kotlin.bindToLifecycle
import com.galdero.tryq.R
import com.galdero.tryq.base.App
import com.galdero.tryq.base.RxDialogFragmentX
import com.galdero.tryq.http.ErrorModel
import com.galdero.tryq.http.NetClient
import com.galdero.tryq.http.NetResponse
import com.galdero.tryq.http.NetworkScheduler
import com.galdero.tryq.http.RestResult
import com.galdero.tryq.model.BasePageModel
import com.galdero.tryq.model.GiftModel
import com.galdero.tryq.other.ActivityBuilder
import com.galdero.tryq.other.MessageEvent
import com.galdero.tryq.other.setOnLoginClickDelay
import com.galdero.tryq.other.setVisible
import com.galdero.tryq.other.toast
import com.galdero.tryq.ui.fragment.GiftListFragment
import com.galdero.tryq.utils.DialogUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import me.relex.circleindicator.CircleIndicator

class SendGiftDialog : RxDialogFragmentX() {
    /**
     * Stays empty unless the three-argument show is used; the plain show(manager, tag) passes an
     * empty anchor id to every page.
     */
    private var mAnchorId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy, so events are delivered for the whole fragment
        // lifetime.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent, so the root's layout params are ignored; the window is
        // positioned by DialogUtil.setDialogBottom in onStart.
        return inflater.inflate(R.layout.dialog_send_gift, null)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses the BottomDialog theme in place of the default dialog that DialogFragment would
        // build.
        return Dialog(requireActivity(), R.style.BottomDialog)
    }

    /**
     * onStart runs each time the dialog becomes visible again, so the recharge listener is set
     * anew each time, replacing the previous one.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog!!
        DialogUtil.setDialogBottom(dialog)
        initView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView, so the view lookups in refreshBalance and in the load callbacks
        // find the inflated layout.
        initData()
    }

    private fun initView() {
        view?.findViewById<View>(R.id.layout_recharge)!!
            .setOnLoginClickDelay {
                ActivityBuilder.startRechargeActivity(requireActivity())
            }
    }

    fun show(manager: FragmentManager, anchorId: String, tag: String?) {
        mAnchorId = anchorId
        show(manager, tag)
    }

    private fun initData() {
        refreshBalance()
        loadGift()
    }

    private fun loadGift() {
        // Asks for the first page with size 999, so every gift comes back in a single request;
        // rank is left blank.
        val params: MutableMap<String, Any> = HashMap()
        params["rank"] = ""
        params["current"] = 1
        params["size"] = 999
        val observable = NetClient.api.getGiftList(params)
            .compose(NetworkScheduler.compose())
        // The subscription is bound to the dialog's lifecycle, so callbacks stop once the dialog
        // is torn down.
        observable.bindToLifecycle(this)
            .subscribe(object : NetResponse<RestResult<BasePageModel<GiftModel>>>() {
                override fun success(data: RestResult<BasePageModel<GiftModel>>) {
                    // A reply that is not successful is shown as a toast, and the pager is not
                    // built.
                    if (data.isSuccess) {
                        bindData(data.data?.records)
                    } else {
                        data.message.toast()
                    }
                }

                override fun failure(statusCode: Int, errorModel: ErrorModel) {
                    errorModel.message.toast()
                }

                // start and end show and hide the progress bar around the request.
                override fun start() {
                    view?.findViewById<View>(R.id.pb)!!.setVisible(true)
                }

                override fun end() {
                    view?.findViewById<View>(R.id.pb)!!.setVisible(false)
                }
            })
    }

    /**
     * Example: 19 gifts give i = 0, 8, 16 and sublists [0,8), [8,16), [16,19), so there are three
     * pages and the last holds three. A null or empty list gives no pages.
     */
    private fun bindData(list: List<GiftModel>?) {
        val fg = ArrayList<GiftListFragment>()
        if (list != null && list.isNotEmpty()) {
            // one page per 8 gifts
            for (i in list.indices step 8) {
                fg.add(
                    GiftListFragment.newInstance(
                        ArrayList(
                            list.subList(
                                i, if (i + 8 > list.size) {
                                    list.size
                                } else {
                                    i + 8
                                }
                            )
                        ), mAnchorId
                    )
                )
            }
        }
        if (fg.isNotEmpty()) {
            setVp(fg)
        }
    }

    private fun setVp(fragments: ArrayList<GiftListFragment>) {
        // With this behavior, only the visible page reaches the resumed state.
        val adapter: PagerAdapter = object : FragmentPagerAdapter(
            childFragmentManager,
            FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getCount(): Int {
                return fragments.size
            }
        }
        view?.findViewById<ViewPager>(R.id.vp)!!
            .addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                // Calls clearSel on every page, including the newly selected one, each time the
                // page changes.
                override fun onPageSelected(position: Int) {
                    for (fragment in fragments) {
                        fragment.clearSel()
                    }
                }
            })
        // The limit equals the page count, so every page stays created while the user swipes.
        view?.findViewById<ViewPager>(R.id.vp)!!.offscreenPageLimit = fragments.size
        view?.findViewById<ViewPager>(R.id.vp)!!.adapter = adapter
        view?.findViewById<ViewPager>(R.id.vp)!!.currentItem = 0
        view?.findViewById<CircleIndicator>(R.id.ci)!!
            .setViewPager(view?.findViewById<ViewPager>(R.id.vp)!!)
        // Lets the indicator's dots follow any later change in the adapter's page count.
        adapter.registerDataSetObserver(view?.findViewById<CircleIndicator>(R.id.ci)!!.dataSetObserver)
    }

    @Subscribe
    fun onMessageEvent(event: MessageEvent) {
        // Both event types refresh the balance; any other type is ignored.
        when (event.type) {
            "refresh_userinfo" -> refreshBalance()
            "send_gift" -> refreshBalance()
        }
    }

    private fun refreshBalance() {
        // Shows 0 when there is no current user or balance.
        view?.findViewById<TextView>(R.id.tv_balance)!!.text = (App.mCurrentUser?.balanceCurrency
            ?: 0L).toString()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
