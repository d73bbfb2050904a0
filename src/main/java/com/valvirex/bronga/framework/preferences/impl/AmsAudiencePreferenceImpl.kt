package com.valvirex.bronga.framework.preferences.impl

import android.content.Context

/**
 * The AMS audiences the home feed last named for this device. They narrow the analytics badges
 * the home feed keeps; null until a feed named some.
 */
class AmsAudiencePreferenceImpl(context: Context) {
    private val preferences = context.applicationContext.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    fun saveAudiences(audiences: List<String>) {
        preferences.edit().putStringSet(KEY_AUDIENCES, audiences.filter { it.isNotBlank() }.toSet()).apply()
    }

    fun getAudiences(): List<String>? = preferences.getStringSet(KEY_AUDIENCES, null)?.sorted()

    private companion object {
        const val FILE = "ams_audience_preferences"
        const val KEY_AUDIENCES = "audiences"
    }
}
