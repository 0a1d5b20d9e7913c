package com.symero.unused

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import badge.RedDotHelper
import com.symero.SymeRoApplication
import app.game.KarmaLog
import app.store.AppData as ModelBoxes

class LaunchIconRedDotReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {

        KarmaLog.instance.log("LaunchIconRedDotReceiver onReceive() ${intent?.action}", TAG)
        // A null intent carries no action, so nothing is shown.
        if (null == intent) { return }

        when(intent.action) {
            // Only ACTION_SHOW is handled. It shows a badge count of 1 using the application
            // context, not the receiver's context.
            ACTION_SHOW -> {
                RedDotHelper.showRedDot(SymeRoApplication.appContext, 1)
            }

            else -> {}
        }

    }

    private companion object {

        private const val TAG = "karma_red_dot"

        // Read from the stored configuration once, on first use: the receiver may be created
        // before the application has opened the store.
        private val logoTipsMinInterval by lazy { ModelBoxes.confBox.load()
            ?.logoTipsMinIntervalMillionSeconds }

        private const val ACTION_SHOW = "com.symero.unused.LaunchIconRedDotReceiver.ACTION_SHOW"

    }

}
