/*
 * Lets the user pick up to four tags from a list fetched from the server and returns the picks to
 * the caller. initData reads any preselected tags passed in under "params", starts the fetch and
 * builds the adapter. When the fetch succeeds, handleData marks the tags that match the
 * preselection and appends them to mAllTagList, which is the list the adapter shows. Each tag's
 * checked flag holds the selection: clicks toggle it, getSelTags collects it, and the confirm
 * button in the title bar sends the collected list back under "params".
 */
package com.galdero.tryq.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.trello.rxlifecycle3.kotlin.bindToLifecycle
import com.galdero.tryq.R
import com.galdero.tryq.base.BaseTitleActivity
import com.galdero.tryq.http.ErrorModel
import com.galdero.tryq.http.NetClient
import com.galdero.tryq.http.NetResponse
import com.galdero.tryq.http.NetworkScheduler
import com.galdero.tryq.http.RestResult
import com.galdero.tryq.model.TagModel
import com.galdero.tryq.other.setVisible
import com.galdero.tryq.other.toast
import com.galdero.tryq.ui.widget.HighLightTextView
import kotlinx.android.synthetic.main.activity_select_tags.*

class SelectTagsActivity : BaseTitleActivity() {

    // Tags passed in by the caller. They only decide which fetched tags start checked, and later
    // clicks never update this list.
    private val mSelList = arrayListOf<TagModel>()

    // The adapter shows this same list, so it must be changed in place and followed by a notify
    // call before the screen redraws.
    private val mAllTagList = arrayListOf<TagModel>()
    lateinit var mAllTagAdapter: BaseQuickAdapter<TagModel, BaseViewHolder>

    override fun getContentId(): Int {
        return R.layout.activity_select_tags
    }

    override fun initView(savedInstanceState: Bundle?) {

        initTitle()

        tv_tip.text = getString(R.string.select_tag_tip)
    }

    private fun initTitle() {
        val tvRight: TextView = tv_title_right
        tvRight.setVisible(true)
        tv_title_right.text = getString(R.string.confirm)
        tv_title_right.setOnClickListener {
            returnData()
        }
    }

    // Refuses to finish when nothing is selected. Otherwise the ArrayList goes into the result as
    // a Serializable extra under the same "params" key that initData reads.
    private fun returnData() {
        val list = getSelTags()

        if (list.isEmpty()) {
            toast(R.string.pls_sel_skill_tag)
            return
        }

        val intent = Intent()
        intent.putExtra("params", list)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun initData() {
        // The extra is cast unchecked to ArrayList<TagModel>; when it is missing, mSelList stays
        // empty.
        val data = intent.getSerializableExtra("params")
        if (data != null) {
            val list = data as ArrayList<TagModel>
            mSelList.addAll(list)
        }

        loadTags()


        initAdapter()
    }

    private fun initAdapter() {
        mAllTagAdapter = object : BaseQuickAdapter<TagModel, BaseViewHolder>(R.layout.item_tag2, mAllTagList) {
            override fun convert(helper: BaseViewHolder, item: TagModel) {
                val tvTag = helper.getView<HighLightTextView>(R.id.tv_tag)
                tvTag.text = item.label

                tvTag.setShowHighLight(false)
                tvTag.setChecked(item.checked)

                // A checked tag gets the colored background tinted with its own color, and an
                // unchecked tag falls back to the plain background.
                if (item.checked) {
                    tvTag.setBackgroundResource(R.drawable.bg_tag_color)
                    tvTag.setBackColor(item.color)
                }else{
                    tvTag.setBackgroundResource(R.drawable.bg_tag_normal)
                }
            }
        }
        mAllTagAdapter.setOnItemClickListener { adapter, view, position ->
            val model = adapter.getItem(position) as TagModel

            // b is the state this click would set. Checking is blocked once four tags are already
            // checked, while unchecking is always allowed. For example, with 4 tags selected a
            // fifth click only shows a toast and changes nothing.
            val b = !model.checked

            if (b && getSelTags().size >= 4){
                toast(getString(R.string.max_sel_d_tag, 4))
                return@setOnItemClickListener
            }
            model.checked = b
            mAllTagAdapter.notifyDataSetChanged()
        }
        rv.adapter = mAllTagAdapter

    }


    private fun loadTags() {
        // The response is handled on the threads set by NetworkScheduler.compose(), and
        // bindToLifecycle ties the subscription to this activity's lifecycle.
        val observable = NetClient.api.getTags("0").compose(NetworkScheduler.compose())
        observable.bindToLifecycle(this)
                .subscribe(object : NetResponse<RestResult<List<TagModel>>>(this) {
                    override fun success(data: RestResult<List<TagModel>>) {
                        val list = data.data
                        // A reply that reports failure or carries no data only shows its message
                        // and leaves the list unchanged.
                        if (!data.isSuccess || list == null) {
                            toast(data.message)
                            return
                        }

                        handleData(list)
                        mAllTagAdapter.notifyDataSetChanged()
                    }

                    override fun failure(statusCode: Int, errorModel: ErrorModel) {
                        toast(errorModel.message)
                    }
                })
    }

    // Matching uses contains, so it relies on TagModel's equality. A fetched tag equal to one
    // passed in is checked before it is shown.
    fun handleData(list: List<TagModel>) {
        for (item in list) {
            if (mSelList.contains(item)) {
                item.checked = true
            }
        }
        mAllTagList.addAll(list)
    }



    // Builds a new list on each call by scanning every fetched tag. Its order follows the server's
    // list, not the order of the clicks.
    private fun getSelTags(): ArrayList<TagModel> {
        val list = ArrayList<TagModel>()
        for (item in mAllTagList) {
            if (item.checked) {
                list.add(item)
            }
        }
        return list
    }


}
