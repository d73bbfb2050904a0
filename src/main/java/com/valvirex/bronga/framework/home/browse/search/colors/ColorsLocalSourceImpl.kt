package com.valvirex.bronga.framework.home.browse.search.colors

import android.content.Context

/**
 * The swatch colour of a colour facet name ("black", "Navy Blue"...). The basic colours are
 * known; a colour saved with [saveColor] (e.g. from a product's swatch) is kept on the device.
 */
class ColorsLocalSourceImpl(context: Context) {
    private val preferences = context.getSharedPreferences("search_colors", Context.MODE_PRIVATE)

    fun getColorHex(name: String): String? {
        val key = name.trim().lowercase()
        return preferences.getString(key, null) ?: BASIC[key]
    }

    fun saveColor(name: String, hex: String) {
        preferences.edit().putString(name.trim().lowercase(), hex).apply()
    }

    private companion object {
        val BASIC = mapOf(
            "black" to "#000000", "white" to "#FFFFFF", "grey" to "#808080", "gray" to "#808080",
            "red" to "#D32F2F", "pink" to "#F48FB1", "orange" to "#FB8C00", "yellow" to "#FDD835",
            "green" to "#388E3C", "blue" to "#1976D2", "navy blue" to "#1A237E", "purple" to "#7B1FA2",
            "brown" to "#6D4C41", "beige" to "#D7CCA1",
        )
    }
}
