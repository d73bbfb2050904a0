package com.valvirex.bronga.framework.preferences.impl

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valvirex.bronga.domain.home.browse.shop.featured.model.MarketingFlagOverride

/**
 * The marketing flag overrides of the last home feed, kept as JSON so product lists can relabel
 * flags without the feed. A save replaces the previous set.
 */
class AmsMarketingFlagPreferenceImpl(context: Context) {
    private val preferences = context.applicationContext.getSharedPreferences(FILE, Context.MODE_PRIVATE)
    private val gson = Gson()

    fun saveOverrides(overrides: List<MarketingFlagOverride>) {
        // An override without the label it replaces can never match a product, so it is not kept.
        val kept = overrides.filter { !it.originalMarketingFlagLabel.isNullOrBlank() }
        preferences.edit().putString(KEY_OVERRIDES, gson.toJson(kept)).apply()
    }

    fun getOverrides(): List<MarketingFlagOverride> {
        val json = preferences.getString(KEY_OVERRIDES, null) ?: return emptyList()
        return runCatching {
            gson.fromJson<List<MarketingFlagOverride>>(json, object : TypeToken<List<MarketingFlagOverride>>() {}.type)
        }.getOrNull().orEmpty()
    }

    private companion object {
        const val FILE = "ams_marketing_flag_preferences"
        const val KEY_OVERRIDES = "overrides"
    }
}
