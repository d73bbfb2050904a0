package com.valvirex.bronga.config

/**
 * Identifier of the inventory tab a navigation came from. BottomNavHandler sends it with the next
 * tab selection event and then clears it.
 */
object InventoryTabIdentifier {
    @Volatile
    var cachedValue: String? = null
}
