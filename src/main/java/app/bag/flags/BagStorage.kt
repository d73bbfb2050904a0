/*
 * Keeps the bag's estimated total in the private MY_BAG shared preferences, using the read and
 * write helpers from PreferencesProvider.
 */
package app.bag.flags

import android.content.Context
import android.content.SharedPreferences
import cart.EstimatedTotalStore
import preferences.PreferencesProvider

class BagStorage(context: Context) : PreferencesProvider, EstimatedTotalStore {

    override val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("MY_BAG", Context.MODE_PRIVATE)

    override val estimatedTotal: Set<String>
        get() = read("ESTIMATED_TOTAL", emptySet())

    override fun saveEstimatedTotal(amount: Double) {
        // The old entry is removed before the new amount is written under the same key.
        sharedPreferences.edit().remove("ESTIMATED_TOTAL").apply()
        write("ESTIMATED_TOTAL", amount.toString())
    }
}
