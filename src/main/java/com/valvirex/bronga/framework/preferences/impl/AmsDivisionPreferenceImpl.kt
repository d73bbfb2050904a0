/*
 * Stores the division list as one Gson JSON string in a private preferences file; each save
 * overwrites the string and each read parses it again.
 */
package com.valvirex.bronga.framework.preferences.impl

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valvirex.bronga.domain.home.browse.shop.featured.model.Division
import division.DivisionStore

/** The shop's divisions as the last home feed listed them, kept as JSON for the departments screen. */
class AmsDivisionPreferenceImpl(context: Context) : DivisionStore {
    private val preferences = context.applicationContext.getSharedPreferences(FILE, Context.MODE_PRIVATE)
    private val gson = Gson()

    override fun getDivisions(): List<Division>? {
        // Null here means no list was ever saved.
        val json = preferences.getString(KEY_DIVISIONS, null) ?: return null
        // JSON that no longer parses gives null instead of throwing, the same answer as no saved
        // list.
        return runCatching {
            // The TypeToken keeps the element type, so Gson builds Division objects rather than
            // maps.
            gson.fromJson<List<Division>>(json, object : TypeToken<List<Division>>() {}.type)
        }.getOrNull()
    }

    override fun saveDivisions(amsDivisions: List<Division>) {
        // apply writes to disk in the background, but a read right after already sees the new
        // value.
        preferences.edit().putString(KEY_DIVISIONS, gson.toJson(amsDivisions)).apply()
    }

    private companion object {
        const val FILE = "ams_division_preferences"
        const val KEY_DIVISIONS = "divisions"
    }
}
