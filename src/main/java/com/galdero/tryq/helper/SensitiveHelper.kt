/*
 * Reads the asset "sensitive" as a JSON array of strings on an IO thread. It hands the words to
 * SensitiveWordUtil as a set, then logs success on the main thread.
 */
package com.galdero.tryq.helper

import android.app.Activity
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.LogUtils
import com.galdero.tryq.utils.SensitiveWordUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.BufferedReader
import java.io.InputStreamReader

object SensitiveHelper {

    fun init(activity: Activity) {
        Observable.create<List<String>> {
            val builder = StringBuilder()
            try {
                val inputStream = activity.assets.open("sensitive")
                val br = BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8))

                // Reading stops at the first empty line or the end of the stream, and lines are
                // joined with no separator, so the JSON text may span several lines.
                do {
                    val line = br.readLine()
                    if (line.isNullOrEmpty()) {
                        break
                    }
                    builder.append(line)
                } while (true)

                br.close()
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtils.d("关键字加载失败")
            }

            val list = JSON.parseArray(builder.toString(), String::class.java)
            // Wrapping the list in a HashSet drops duplicate words.
            SensitiveWordUtil.init(HashSet(list))
            it.onNext(list)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                LogUtils.d("关键字加载成功")
            }
    }
}
