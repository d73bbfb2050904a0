/*
 * Persists a list's scroll position, an item index and a top-view value, in the default shared
 * preferences, tagged with the brand name it was saved for. saveScrollValues writes all three
 * keys. getScrollValues returns the saved pair only when the stored brand equals the requested
 * one, and zeros otherwise. clearScrollValues removes the keys.
 */
package com.valvirex.bronga.presentation.home.browse.shop.featured

import preferences.IntPreferenceStore
import preferences.PreferenceStore
import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.valvirex.bronga.presentation.home.browse.shop.featured.model.ScrollValues

class ScrollPositionStore(context: Context) : PreferenceStore, IntPreferenceStore {

    private var lastBrandName: String? = null

    override val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    private companion object {
        const val INDEX_RECYCLER_ITEM = "indexRecyclerItem"
        const val TOP_VIEW_RECYCLER = "topViewRecycler"
        const val LAST_BRAND_NAME = "lastBrandName"
    }

    fun clearScrollValues() {
        // Removal depends on the index key alone, so if only the other two keys exist they are
        // left in place.
        if (hasKey(INDEX_RECYCLER_ITEM)) {
            remove(INDEX_RECYCLER_ITEM)
            remove(TOP_VIEW_RECYCLER)
            remove(LAST_BRAND_NAME)
        }
    }

    fun getScrollValues(currentBrandName: String): ScrollValues {
        lastBrandName = getString(LAST_BRAND_NAME, "")

        val scrollValues = ScrollValues(0, 0)
        // Example: values saved under "A" and then requested for "B" give (0, 0) even though
        // values are stored.
        if (lastBrandName == currentBrandName && hasKey(INDEX_RECYCLER_ITEM)) {
            scrollValues.index = getInt(INDEX_RECYCLER_ITEM, 0)
            scrollValues.topView = getInt(TOP_VIEW_RECYCLER, 0)
        }

        return scrollValues
    }

    fun saveScrollValues(index: Int, topView: Int, currentBrandName: String) {

        putInt(INDEX_RECYCLER_ITEM, index)
        putInt(TOP_VIEW_RECYCLER, topView)
        putString(LAST_BRAND_NAME, currentBrandName)
    }
}
