package app.prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * The preview setting of product requests: when on, product lists and pages ask the back end to
 * ignore inventory, so sold-out items still show.
 */
class PreviewInventoryAwarePreferences(context: Context) : PreferenceStore {

    private val preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    override fun getSharedPreferences(): SharedPreferences? = preferences

    fun shouldIgnoreInventory(): Boolean = getBoolean(KEY_IGNORE_INVENTORY, false)

    fun setIgnoreInventory(ignore: Boolean) {
        putBoolean(KEY_IGNORE_INVENTORY, ignore)
    }

    companion object {
        private const val PREFS_NAME = "preview_inventory_prefs"
        private const val KEY_IGNORE_INVENTORY = "ignore_inventory"
    }
}
