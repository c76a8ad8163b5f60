/*
 * Helpers that link a fragment list to a ViewPager and a MagicIndicator. They also parse a JSON
 * array of URLs, copy text to the clipboard with a toast, and pick a path from a LocalMedia.
 */
package com.galdero.tryq.other

import android.content.ClipData
import android.content.ClipboardManager

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.alibaba.fastjson.JSON
import com.luck.picture.lib.entity.LocalMedia
import com.galdero.tryq.R
import com.galdero.tryq.base.App

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

object OtherUtil {

    /**
     * 给viewpager 添加indicator
     */
    fun setVpAndIndicator(
        fragmentManager: FragmentManager,
        fragments: List<Fragment>,
        titles: List<String>,
        mi: MagicIndicator,
        vp: ViewPager,
        commonNavigator: CommonNavigator
    ) {
        val adapter = object : FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

            // Pages and titles are read by the same index, so titles needs at least as many
            // entries as fragments.
            override fun getItem(position: Int): Fragment = fragments[position]

            override fun getCount(): Int = fragments.size

            override fun getPageTitle(position: Int): CharSequence = titles[position]
        }
        // A limit equal to the page count keeps every page attached once created instead of
        // letting distant ones be torn down.
        vp.offscreenPageLimit = fragments.size
        vp.adapter = adapter
        mi.navigator = commonNavigator
        ViewPagerHelper.bind(mi, vp)
    }


    fun getSourceUrls(resourceUrl: String?): MutableList<String> {
        // Malformed JSON is caught and turned into a new empty mutable list.
        return try {
            JSON.parseArray(resourceUrl, String::class.java)
        } catch (e: Exception) {
            mutableListOf()
        }
    }


    fun copyStr(str: String) {
        val clipboard: ClipboardManager? =
            ContextCompat.getSystemService(App.mContext, ClipboardManager::class.java)
        val clip: ClipData = ClipData.newPlainText("Label", str)
        // If the clipboard service is null, the copy is skipped.
        clipboard?.primaryClip = clip
        toast(R.string.copy_suc)
    }


    /** 获取图片地址  */
    fun getPath(media: LocalMedia?): String {
        // Takes the first non-null of realPath, androidQToPath, compressPath and path, then "", so
        // an empty but non-null earlier value still wins.
        return media?.realPath
            ?: (media?.androidQToPath ?: (media?.compressPath ?: media?.path ?: ""))
    }

}
