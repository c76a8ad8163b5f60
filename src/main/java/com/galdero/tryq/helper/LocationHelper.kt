/*
 * Asks for coarse and fine location permission and, once granted, starts a one-shot AMap location
 * request whose successful fix is stored in App.mLocation. The refuse callback runs on every
 * permission result and gets true only when permission was denied. The complete callback runs only
 * after a grant, with whether the fix succeeded.
 */
package com.galdero.tryq.helper

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.tbruyelle.rxpermissions2.RxPermissions
import com.galdero.tryq.base.App

/**
 * @des:定位帮助类
 */
object LocationHelper {

    fun locate(
        activity: FragmentActivity? = null,
        fragment: Fragment? = null,
        refuse: (Boolean) -> Unit = {},
        complete: (Boolean) -> Unit = {}
    ) {
        // Activity wins when both are given; if both are null, fragment!! throws.
        val rxPermissions = if (activity != null) RxPermissions(activity) else RxPermissions(fragment!!)
        rxPermissions.request(
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION"
            )
            .subscribe { g ->
                refuse.invoke(!g)
                if (g) {
                    //重新定位
                    val aMapLocationClient = AMapLocationClient(App.mContext)
                    aMapLocationClient.setLocationListener { location ->
                        //以下Location就是定位返回的错误相关
                        if (location.errorCode == 0) {
                            //成功
                            App.mLocation = location
                            complete.invoke(true)
                        } else {
                            complete.invoke(false)
                        }
                        // Stopping and destroying the client inside its first callback means each
                        // locate call delivers one result, and the client cannot be reused
                        // afterwards.
                        aMapLocationClient.stopLocation()
                        aMapLocationClient.onDestroy()
                    }
                    //重新设置option
                    val option = AMapLocationClientOption()
                    //定位使用场景
                    option.locationPurpose = AMapLocationClientOption.AMapLocationPurpose.SignIn
                    aMapLocationClient.setLocationOption(option)
                    //定位开始
                    aMapLocationClient.stopLocation()
                    aMapLocationClient.startLocation()
                }
            }
    }

}
