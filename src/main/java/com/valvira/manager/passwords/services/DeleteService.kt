/*
 * Runs as a sticky background service that removes recovery items once their delete day has
 * arrived. It checks once when started, and again on each minute tick or date change through a
 * receiver it holds for its lifetime. Each due item goes through AppTracker.removeItem, followed
 * by an UPDATE_UI broadcast so an open recovery screen reloads.
 */
package com.valvira.manager.passwords.services

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import utils.AppTracker
import java.util.Calendar

class DeleteService : Service() {

    private val timeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            if (intent.action == Intent.ACTION_DATE_CHANGED || intent.action == Intent.ACTION_TIME_TICK) {
                val today = Calendar.getInstance()
                AppTracker.recoveryItems()?.forEach {
                    val deleteCal = Calendar.getInstance()
                    // An item with no deleteTime falls back to now, so its delete day is today and
                    // it is removed on this pass.
                    deleteCal.timeInMillis = it.deleteTime ?: System.currentTimeMillis()

                    // Compare calendar dates as one ordered number (year, month, day)
                    val todayDate = today.get(Calendar.YEAR) * 10000 + today.get(Calendar.MONTH) * 100 + today.get(Calendar.DAY_OF_MONTH)
                    // Calendar.MONTH counts from 0, and month and day both stay below 100, so the
                    // packed number keeps day order: month index 2, day 5 of year Y gives Y*10000
                    // + 205.
                    val deleteDate = deleteCal.get(Calendar.YEAR) * 10000 + deleteCal.get(Calendar.MONTH) * 100 + deleteCal.get(Calendar.DAY_OF_MONTH)

                    // Uses >= so items whose day has already passed are removed too, not only
                    // those due today.
                    if (todayDate >= deleteDate) {
                        AppTracker.removeItem(it)
                        sendBroadcast(Intent("UPDATE_UI"))
                    }
                }
            }
        }
    }


    override fun onCreate() {
        super.onCreate()
        val filter = IntentFilter(Intent.ACTION_TIME_TICK).apply {
            addAction(Intent.ACTION_DATE_CHANGED)
        }

        // From Android 13 the registration takes an explicit export flag; older releases use the
        // two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(timeReceiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            registerReceiver(timeReceiver, filter)
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val today = Calendar.getInstance()
        AppTracker.recoveryItems()?.forEach {
            val deleteCal = Calendar.getInstance()
            deleteCal.timeInMillis = it.deleteTime ?: System.currentTimeMillis()

            // Compare calendar dates as one ordered number (year, month, day)
            val todayDate = today.get(Calendar.YEAR) * 10000 + today.get(Calendar.MONTH) * 100 + today.get(Calendar.DAY_OF_MONTH)
            val deleteDate = deleteCal.get(Calendar.YEAR) * 10000 + deleteCal.get(Calendar.MONTH) * 100 + deleteCal.get(Calendar.DAY_OF_MONTH)

            if (todayDate >= deleteDate) {
                AppTracker.removeItem(it)
                sendBroadcast(Intent("UPDATE_UI"))
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed, which registers
        // the receiver again and re-runs this check.
        return START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(timeReceiver)
    }
}
