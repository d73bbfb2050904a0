package app.prefs

/** Whether product requests should ask the server to ignore inventory (preview of unstocked products). */
interface PreviewInventoryAwarePreferences {
    fun shouldIgnoreInventory(): Boolean
}
