package events

/** Navigation events of the app shell. */
sealed class AnalyticsEvent : analytics.AnalyticsEvent {

    /** A bottom-navigation tab was chosen; the inventory tab identifier rides along once. */
    data class NavItemSelected(val itemName: String, val inventoryTabIdentifier: String?) : AnalyticsEvent() {
        override val name: String get() = "Nav Item Selected"
        override val properties: Map<String, Any?>
            get() = mapOf("nav_item_name" to itemName, "inventory_tab_identifier" to inventoryTabIdentifier)
    }
}
