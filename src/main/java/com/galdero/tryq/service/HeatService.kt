/*
 * Runs a repeating heartbeat: each start refreshes the online status through AnchorHelper, then
 * arms an exact wake-up alarm that starts this same service again 90 seconds later, so the cycle
 * keeps going.
 */
package com.galdero.tryq.service

import android.app.AlarmManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.os.SystemClock
import com.galdero.tryq.helper.AnchorHelper

class HeatService : Service() {
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        AnchorHelper.refreshOnlineStatus()
        val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Request code 0 with the same explicit intent matches the same PendingIntent on every
        // run, so the cancel below clears any earlier alarm and at most one stays pending.
        val pendingIntent: PendingIntent = PendingIntent.getService(this, 0, Intent(this, HeatService::class.java), PendingIntent.FLAG_UPDATE_CURRENT)
        // Elapsed realtime counts from boot including sleep, matching the ELAPSED_REALTIME_WAKEUP
        // type; 90 * 1000 ms is 90 seconds.
        val triggerAt: Long = (SystemClock.elapsedRealtime() + 90 * 1000)
        alarmManager.cancel(pendingIntent)
        // On API 23 and above the idle-allowing variant lets the alarm fire during Doze.
        if (Build.VERSION.SDK_INT >= 23) alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAt, pendingIntent) else alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAt, pendingIntent)
        return super.onStartCommand(intent, flags, startId)
    }
}
