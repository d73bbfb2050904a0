package com.valvirex.bronga.framework.preferences.impl

import android.content.Context

/** The preview ("time travel") date chosen for AMS content, as yyyy-MM-dd'T'HH:mm; none = live content. */
class AmsDateFilterPreferenceImpl(context: Context) {
    private val preferences = context.applicationContext.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    fun getPreviewDate(): String? = preferences.getString(KEY_DATE, null)?.takeIf { it.isNotBlank() }

    fun setPreviewDate(date: String?) {
        preferences.edit().apply { if (date.isNullOrBlank()) remove(KEY_DATE) else putString(KEY_DATE, date) }.apply()
    }

    private companion object {
        const val FILE = "ams_date_filter_preferences"
        const val KEY_DATE = "preview_date"
    }
}
