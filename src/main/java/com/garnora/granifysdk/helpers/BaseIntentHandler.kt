/*
 * Wraps one BroadcastReceiver bound to the given IntentFilter and hands every received intent to
 * the overridable onEventReceived. A registered flag makes repeated register or unregister calls
 * only log instead of touching the context again. Callers pair registerIntentListener with
 * unregisterIntentListener on the same instance.
 */
package com.garnora.granifysdk.helpers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger

/**
 * Generic handler for intent events
 */
open class BaseIntentHandler(
    private val context: Context,
    private val intentFilter: IntentFilter
) {

    /**
     * Tracks whether the receiver is currently registered with the context; subclasses can read
     * it.
     */
    protected var isRegistered = false

    /**
     * Broadcast receiver
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            onEventReceived(intent)
        }
    }

    /**
     * To be overriden to respond to changes
     */
    open fun onEventReceived(intent: Intent?) {}

    fun registerIntentListener() {
        if (!isRegistered) {
            Logger.write("${this.javaClass.simpleName} intent listener registered", Level.DEBUG)
            // From API 33 the receiver is registered as not exported, so other apps cannot send to
            // it; older versions use the two-argument overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                context.registerReceiver(receiver, intentFilter)
            }
            isRegistered = true
        } else {
            Logger.write("${this.javaClass.simpleName} intent listener already registered", Level.DEBUG)
        }
    }

    fun unregisterIntentListener() {
        if (!isRegistered) {
            Logger.write("${this.javaClass.simpleName} intent listener attempted unregister without being registered", Level.DEBUG)
        } else {
            Logger.write("${this.javaClass.simpleName} intent listener unregistered", Level.DEBUG)
            try {
                context.unregisterReceiver(receiver)
            } catch (e: IllegalStateException) {
                Logger.write("${this.javaClass.simpleName} isRegistered state mismatch caught in unregister", Level.WARN)
            } finally {
                // Cleared even when unregistering throws, so a later register call starts fresh.
                isRegistered = false
            }
        }
    }
}
