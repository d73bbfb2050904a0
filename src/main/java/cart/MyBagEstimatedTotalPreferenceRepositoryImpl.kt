/*
 * Stores whether the bag's estimated-total section is expanded, as one boolean under a single
 * preferences key.
 */
package cart

import android.content.SharedPreferences
import com.valvirex.bronga.domain.home.buy.cart.MyBagEstimatedTotalPreferenceRepository

class MyBagEstimatedTotalPreferenceRepositoryImpl(
    private val preferences: SharedPreferences,
) : MyBagEstimatedTotalPreferenceRepository {
    /**
     * Reads as collapsed (false) until a value has been saved.
     */
    override fun isEstimatedTotalExpanded(): Boolean = preferences.getBoolean(KEY_EXPANDED, false)

    override fun setEstimatedTotalExpanded(expanded: Boolean) {
        // apply writes to disk in the background, but the new value is readable at once.
        preferences.edit().putBoolean(KEY_EXPANDED, expanded).apply()
    }

    private companion object {
        const val KEY_EXPANDED = "my_bag_estimated_total_expanded"
    }
}
