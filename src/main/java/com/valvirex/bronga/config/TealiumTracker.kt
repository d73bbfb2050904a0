package com.valvirex.bronga.config

import android.app.Application
import android.content.Context
import java.util.UUID

/**
 * The tag-management tracker: started with its key and the first screen's state; build gives the
 * visitor id the event bus registers (kept in preferences, so it stays the same across launches).
 */
class TealiumTracker {
    @Volatile
    var key: String? = null
        private set
    var initialState: Map<String, Any> = emptyMap()
        private set

    fun init(key: String, application: Application, initialState: Map<String, Any>) {
        this.key = key
        this.initialState = initialState
        application.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_TRACKER, key).apply()
    }

    fun build(context: Context): String {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        return prefs.getString(KEY_VISITOR, null) ?: UUID.randomUUID().toString().replace("-", "").also {
            prefs.edit().putString(KEY_VISITOR, it).apply()
        }
    }

    private companion object {
        const val PREFS = "tealium_tracker"
        const val KEY_TRACKER = "tracker_key"
        const val KEY_VISITOR = "visitor_id"
    }
}
