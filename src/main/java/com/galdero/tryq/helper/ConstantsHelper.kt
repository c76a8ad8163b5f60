/*
 * Caches two server dictionaries in memory and also sends praise requests. Each getter answers
 * from its list when the list is not empty; otherwise it asks net for a dictionary code. net calls
 * back only for a successful, non-empty result, so a failed load leaves the cache empty and the
 * next call retries.
 */
package com.galdero.tryq.helper

import com.galdero.tryq.http.ErrorModel
import com.galdero.tryq.http.NetClient
import com.galdero.tryq.http.NetResponse
import com.galdero.tryq.http.NetworkScheduler
import com.galdero.tryq.http.RestResult
import com.galdero.tryq.model.DictModel
import com.galdero.tryq.other.toast

/**
 * 缓存一些常用数据
 */
object ConstantsHelper {

    //星座列表
    val mConstellationList: ArrayList<String>
    //联系方式数据
    val mCallWayList: ArrayList<DictModel>

    /**
     * Both lists are created once and passed straight to callers, so callers hold the live cache,
     * not a copy.
     */
    init {
        mConstellationList = ArrayList()
        mCallWayList = ArrayList()
    }

    /**
     * 获取所有缓存数据
     */
    fun init() {
        // The callbacks are empty because these calls only fill the caches.
        getConstellation {}
        getCallWay {}
    }

    /**
     * 获取星座列表
     */
    fun getConstellation(complete: (List<String>) -> Unit) {
        if (mConstellationList.isNotEmpty()) {
            complete(mConstellationList)
        } else {
            net("constellation") {
                mConstellationList.apply {
                    // Two calls made while the list is empty each start a request; clearing keeps
                    // the second reply from duplicating entries.
                    clear()
                    // Only the display names are kept, so this cache drops the other DictModel
                    // fields.
                    it.forEach { model -> this.add(model.showName) }
                }
                complete(mConstellationList)
            }
        }
    }

    /**
     * 获取联系方式
     */
    fun getCallWay(complete: (List<DictModel>) -> Unit) {
        if (mCallWayList.isNotEmpty()) {
            complete(mCallWayList)
        } else {
            net("connect_mode") {
                mCallWayList.apply {
                    clear()
                    addAll(it)
                }
                complete(mCallWayList)
            }
        }
    }

    /**
     * 网络请求配置
     */
    fun net(code: String, complete: (List<DictModel>) -> Unit) {
        NetClient.api.getDictInfo(code).compose(NetworkScheduler.compose())
            .subscribe(object : NetResponse<RestResult<List<DictModel>>>() {
                override fun success(data: RestResult<List<DictModel>>) {
                    if (data.isSuccess) {
                        data.data?.let { list ->
                            if (list.isNotEmpty()) {
                                // On failure, an unsuccessful result, or null or empty data,
                                // complete is never called.
                                complete(list)
                            }
                        }
                    }
                }

                override fun failure(statusCode: Int, errorModel: ErrorModel) {
                }
            })
    }

    /**
     * 点赞
     */
    fun praiseNet(type: Int, id: String, complete: (Boolean, Boolean) -> Unit) {
        NetClient.api.praiseTrend(type, id).compose(NetworkScheduler.compose())
            .subscribe(object : NetResponse<RestResult<Boolean>>() {
                override fun success(data: RestResult<Boolean>) {
                    if (data.isSuccess) {
                        // The arguments are request success and the returned flag; an unsuccessful
                        // result only shows a toast and never calls complete.
                        complete(true, data.data!!)
                    } else {
                        toast(data.message)
                    }
                }

                override fun failure(statusCode: Int, errorModel: ErrorModel) {
                    toast(errorModel.message)
                    complete(false, false)
                }
            })
    }

}
