/*
 * Store event family with a single fixed event, Update Store, which is reported with no
 * properties.
 */
package store.locator.analytics

import analytics.ReportableEvent

sealed class StoreEvent : ReportableEvent {

    object UpdateStoreEvent : StoreEvent() {
        override val name: String
            get() = "Update Store"
        override val properties: Map<String, Any>
            get() = emptyMap()
    }
}
