package com.valvirex.bronga.config

import android.content.Context

/**
 * The remote feature client: init loads the flag values last stored on the device, so features
 * read a stable value during the launch; update stores new values for the next launch.
 */
class FeatureSdk(private val context: Context) {
    @Volatile
    var isInitialized = false
        private set
    private var values: Map<String, Boolean> = emptyMap()

    fun init() {
        if (isInitialized) return
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        values = prefs.all.mapNotNull { (k, v) -> (v as? Boolean)?.let { k to it } }.toMap()
        isInitialized = true
    }

    fun isEnabled(flag: String, default: Boolean = false): Boolean = values[flag] ?: default

    fun update(newValues: Map<String, Boolean>) {
        val editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
        newValues.forEach { (k, v) -> editor.putBoolean(k, v) }
        editor.apply()
    }

    private companion object {
        const val PREFS = "feature_sdk"
    }
}
