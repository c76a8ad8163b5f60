package com.galdero.tryq.utils

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks
import android.content.res.Configuration
import android.os.Bundle
import android.util.DisplayMetrics

/**
 * Screen adaptation by width: the density is set so that the screen is designWidth dp wide, in the
 * application's metrics and in every activity's, and text keeps the user's font scale.
 */
object Density {

    private var appDensity = 0f
    private var appScaledDensity = 0f
    private var targetDensity = 0f

    fun setDensity(application: Application, designWidth: Float) {
        val appDisplayMetrics = application.resources.displayMetrics
        appDensity = appDisplayMetrics.density
        appScaledDensity = appDisplayMetrics.scaledDensity
        targetDensity = appDisplayMetrics.widthPixels / designWidth
        application.registerComponentCallbacks(object : ComponentCallbacks {
            override fun onConfigurationChanged(newConfig: Configuration) {
                // A changed system font size is picked up for the activities created after it.
                if (newConfig.fontScale > 0) {
                    appScaledDensity = appDensity * newConfig.fontScale
                }
            }

            override fun onLowMemory() {}
        })
        apply(appDisplayMetrics)
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                apply(activity.resources.displayMetrics)
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    private fun apply(displayMetrics: DisplayMetrics) {
        displayMetrics.density = targetDensity
        displayMetrics.scaledDensity = targetDensity * (appScaledDensity / appDensity)
        displayMetrics.densityDpi = (160 * targetDensity).toInt()
    }
}
