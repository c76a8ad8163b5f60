/*
 * Wraps RxPermissions requests for the audio, camera, location and storage permission groups.
 * Every method builds an RxPermissions on the given activity and requests a fixed set of
 * permissions. It then passes complete a single Boolean that is true only when all requested
 * permissions are granted.
 */
package com.galdero.tryq.helper

import androidx.fragment.app.FragmentActivity
import com.tbruyelle.rxpermissions2.RxPermissions

object PermissionHelper {

    /**
     * A single permission is requested, so the Boolean mirrors that one grant.
     */
    fun requestAudio(activity: FragmentActivity, complete:(Boolean)->Unit){
        val rxPer = RxPermissions(activity)
        rxPer.request(
            "android.permission.RECORD_AUDIO")
            .subscribe {
                complete.invoke(it)
            }
    }

    /**
     * Asks for audio together with write and read storage; one denial makes the result false.
     */
    fun requestAudioAndExternal(activity: FragmentActivity, complete:(Boolean)->Unit){
        val rxPer = RxPermissions(activity)
        rxPer.request(
            "android.permission.RECORD_AUDIO",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE")
            .subscribe{
                complete.invoke(it)
            }
    }

    /**
     * Camera and microphone are requested together, so both must be granted for true.
     */
    fun requestVideo(activity: FragmentActivity, complete:(Boolean)->Unit){
        val rxPer = RxPermissions(activity)
        rxPer.request(
                "android.permission.RECORD_AUDIO",
                "android.permission.CAMERA")
            .subscribe{
                complete.invoke(it)
            }
    }

    fun requestCamera(activity: FragmentActivity, complete:(Boolean)->Unit){
        val rxPer = RxPermissions(activity)
        rxPer.request(
                "android.permission.CAMERA" )
            .subscribe{
                complete.invoke(it)
            }
    }

    /**
     * Same permission pair as LocationHelper.locate, but no location fix is started.
     */
    fun requestLocation(activity: FragmentActivity, complete:(Boolean)->Unit){
        val rxPer = RxPermissions(activity)
        rxPer.request(
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION" )
            .subscribe{
                complete.invoke(it)
            }
    }

    fun requestExternal(activity: FragmentActivity, complete:(Boolean)->Unit){
        val rxPer = RxPermissions(activity)
        rxPer.request(
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE")
            .subscribe{
                complete.invoke(it)
            }
    }
}
