package com.valvirex.bronga.config

import android.content.Context
import android.content.pm.ApplicationInfo
import app.core.AppDependencies
import brand2.OptimizelyFeatureFlags
import com.optimizely.ab.android.shared.DatafileConfig
import environment.EnvironmentManager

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
        startFlagClient()
        isInitialized = true
    }

    /**
     * Starts the Optimizely flag client from the datafile bundled for the brand and hands it to the locator
     * (AppDependencies.featureFlags). Datafile updates are fetched from the app's own environment (the
     * stand-in server on loopback), never from a remote host.
     */
    private fun startFlagClient() {
        DatafileConfig.defaultHost = EnvironmentManager(context).baseUrl().trimEnd('/')
        val isDebug = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        AppDependencies.featureFlags = OptimizelyFeatureFlags.getOrCreate(
            context, app.ui.widget.AppConfig.getInstance(context).brand, isDebug
        )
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
