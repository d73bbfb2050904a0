/*
 * Ties a broadcast receiver to an activity's lifecycle. onCreate builds a receiver and registers
 * it, not exported, for one fixed action. onDestroy unregisters it and drops it. Each received
 * intent is passed to the manager for an event status, and the listener's onConsentReset is told
 * whether that status is 1. If the activity is already gone, registration and unregistration are
 * skipped.
 */
package com.valvirex.bronga.support.onetrust

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.consent2.OneTrustListener
import app.consent2.OneTrustManager
import java.lang.ref.WeakReference

class OneTrustLifeCycleObserver(
    activity: AppCompatActivity,
    val oneTrustManager: OneTrustManager,
    val oneTrustListener: OneTrustListener
) : DefaultLifecycleObserver {

    /**
     * Held weakly so that this observer does not keep the activity alive.
     */
    private val activityRef = WeakReference(activity)

    private var receiver: BroadcastReceiver? = null

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                intent?.let {
                    val eventStatus = oneTrustManager.getEventStatus(it)
                    // Status 1 becomes true and any other value becomes false. The context is
                    // passed through unchanged and may be null.
                    oneTrustListener.onConsentReset(eventStatus == 1, context)
                }
            }
        }

        // From API 33 the export flag is passed to the activity's own registerReceiver. Older
        // versions go through ContextCompat with the base context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activityRef.get()?.registerReceiver(
                receiver,
                IntentFilter("C0004"),
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            activityRef.get()?.let {
                ContextCompat.registerReceiver(
                    it.baseContext,
                    receiver,
                    IntentFilter("C0004"),
                    ContextCompat.RECEIVER_NOT_EXPORTED
                )
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        activityRef.get()?.unregisterReceiver(receiver)
        receiver = null
    }
}
