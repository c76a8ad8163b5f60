/*
 * Runs a search screen where one container holds either a home fragment with keyword suggestions
 * or a result fragment. search saves the keyword to a comma-separated history in SharedPreferences
 * through SPUtils, passes it to the result fragment, switches the container to that fragment and
 * reloads it. The back icon, the right title text and the system back button all go through
 * goBack, which returns from results to the home fragment or otherwise closes the activity.
 */
package com.galdero.tryq.ui.activity

import android.os.Bundle
import android.view.inputmethod.EditorInfo

import androidx.fragment.app.FragmentTransaction

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SPUtils
import com.galdero.tryq.R
import com.galdero.tryq.base.BaseActivity
import com.galdero.tryq.other.selEnd
import com.galdero.tryq.ui.fragment.SearchHomeFragment
import com.galdero.tryq.ui.fragment.SearchResultFragment
import kotlinx.android.synthetic.main.activity_search.*

import java.util.HashSet

class SearchActivity : BaseActivity() {

    /**
     * Lazy delegates give one instance of each fragment for the life of the activity, so the later
     * transactions add, hide and show that same instance.
     */
    private val mSearchHomeFragment: SearchHomeFragment by lazy { SearchHomeFragment() }

    private val mSearchResultFragment: SearchResultFragment by lazy {
        SearchResultFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        initView()
        initData()
    }

    private fun initView() {
        BarUtils.setStatusBarLightMode(this, true)
        initFragments()
        et_content.requestFocus()
        initClicks()
        initListener()
        supportFragmentManager.beginTransaction()
            .add(R.id.fl_container, mSearchHomeFragment)
            .commit()
    }


    private fun initFragments() {
        // Tapping a suggested keyword fills the input, moves the cursor to the end and runs the
        // search.
        mSearchHomeFragment.setOnKeywordClickListener {
            et_content.setText(it)
            et_content.selEnd()
            search(it)
        }

    }

    private fun initData() {

    }

    private fun initClicks() {
        iv_back.setOnClickListener {
            goBack()
        }
        tv_title_right.setOnClickListener {
            goBack()
        }
    }

    private fun initListener() {
        et_content.setOnEditorActionListener { view, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val keyword = et_content.text.toString()
                if (keyword.isNotEmpty()) {
                    search(keyword)
                }
                true
            } else {
                false
            }
        }
    }

    private fun search(keyword: String) {
        saveHistory(keyword)
        mSearchResultFragment.setKeyword(keyword)
        // replace takes out every fragment currently in the container, which is why goBack adds
        // the home fragment again instead of only showing it.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_container, mSearchResultFragment)
            .show(mSearchResultFragment)
            .hide(mSearchHomeFragment)
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .commit()
        mSearchResultFragment.reload()
        KeyboardUtils.hideSoftInputByToggle(this)
    }

    /**
     * 保存到本地sp
     */
    private fun saveHistory(keyword: String) {
        // The history is a single string of keywords joined by commas, stored under
        // "sp_field_search".
        val string = SPUtils.getInstance().getString("sp_field_search", "")
        val builder = StringBuilder()
        if (string.isEmpty()) {
            // With no history the result is ",kw", and the leading comma is removed below.
            builder.append("," + keyword)
        } else {
            // Merging through a HashSet keeps each keyword once but does not keep their order,
            // e.g. "a,b" plus "a" stays {a,b}, and "a,b" plus "c" may be saved in any order such
            // as "c,a,b".
            val array = string.split(",")
            val set = HashSet<String>()
            set.addAll(array)
            set.add(keyword)

            for (i in set) {
                builder.append("," + i)
            }
        }
        // Every entry was added with a leading comma, so the first character is dropped to give
        // the comma-separated form.
        val result = if (builder.startsWith(",")) {
            builder.substring(1, builder.length)
        } else {
            builder.toString()
        }
        SPUtils.getInstance().put("sp_field_search", result)
    }

    private fun goBack() {
        // A visible result fragment means the user is on results, so back clears the input and
        // returns to the home fragment instead of closing.
        if (mSearchResultFragment.isVisible) {
            et_content.setText("")
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_container, mSearchHomeFragment)
                .hide(mSearchResultFragment)
                .show(mSearchHomeFragment)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .commit()
        } else
            finish()
    }

    override fun onBackPressed() {
        // The system back button follows the same path as the on-screen back controls.
        goBack()
    }

}
