/*
 * Each event is a subclass that fixes its name. When it has values, it also overrides the
 * properties getter, which builds a fresh map from its private constructor values on every read.
 * The values stay private, so trackers reach them only through properties. Data classes compare by
 * their values, and the object events are single shared instances.
 */
package analytics.screens

import analytics.AnalyticsEvent

/**
 * Account and order events. Each carries its values under *_app keys; the events without
 * values send no properties.
 */
sealed class AccountEvent : AnalyticsEvent {

    /**
     * The object events below inherit this empty map; every data class overrides it with its own
     * keys.
     */
    override val properties: Map<String, Any?>
        get() = emptyMap()

    /**
     * screen_app is also the key ScreenOrder uses, so both events report screens under one name.
     */
    data class ScreenViewEvent(private val screenName: String, private val location: String) : AccountEvent() {
        override val name = "Screen Viewed"
        override val properties: Map<String, Any?>
            get() = mapOf("screen_app" to screenName, "location_app" to location)
    }

    /**
     * page_name_app is shared with OrderDetailsPageView and OrderDetailsScreen.
     */
    data class AccountPageEvent(private val pageName: String) : AccountEvent() {
        override val name = "Account Page Viewed"
        override val properties: Map<String, Any?>
            get() = mapOf("page_name_app" to pageName)
    }

    /**
     * Trackers get the name string "Account Synced", not the class name, so renaming the class
     * changes nothing they receive.
     */
    data class AccountScreenEvent(private val pageType: String) : AccountEvent() {
        override val name = "Account Synced"
        override val properties: Map<String, Any?>
            get() = mapOf("page_type_app" to pageType)
    }

    /**
     * BrandSelectedEvent, BrandAppEvent and BrandCodeEvent send the same two keys and differ only
     * in name; because they are separate data classes, two of them holding equal values are still
     * not equal.
     */
    data class BrandSelectedEvent(private val brandApp: String, private val brandCode: String) : AccountEvent() {
        override val name = "Brand Selected"
        override val properties: Map<String, Any?>
            get() = mapOf("brand_app" to brandApp, "brand_code_app" to brandCode)
    }

    data class BrandAppEvent(private val brandApp: String, private val brandCode: String) : AccountEvent() {
        override val name = "Brand App"
        override val properties: Map<String, Any?>
            get() = mapOf("brand_app" to brandApp, "brand_code_app" to brandCode)
    }

    data class BrandCodeEvent(private val brandApp: String, private val brandCode: String) : AccountEvent() {
        override val name = "Brand Code"
        override val properties: Map<String, Any?>
            get() = mapOf("brand_app" to brandApp, "brand_code_app" to brandCode)
    }

    /** The cancelled products and their reasons are each sent joined with commas. */
    data class CancelOrder(
        private val productIdApp: Set<String>,
        private val cancelOrderIdApp: String,
        private val cancellationTypeApp: String,
        private val productCancellationReasonApp: Set<String>
    ) : AccountEvent() {
        override val name = "Cancel Order"
        /**
         * Products {"p1","p2"} give "p1,p2" in the set's iteration order. An empty set gives an
         * empty string, which is still sent, since AnalyticsService drops only null values.
         */
        override val properties: Map<String, Any?>
            get() = mapOf(
                "product_id_app" to productIdApp.joinToString(","),
                "cancel_order_id_app" to cancelOrderIdApp,
                "cancellation_type_app" to cancellationTypeApp,
                "product_cancellation_reason_app" to productCancellationReasonApp.joinToString(",")
            )
    }

    /**
     * OrderTapped, TrackOrder, ReturnOrder and OrderDetailsLink send only order_id_app, so the
     * event name alone tells them apart.
     */
    data class OrderTapped(private val orderId: String) : AccountEvent() {
        override val name = "Order Tapped"
        override val properties: Map<String, Any?>
            get() = mapOf("order_id_app" to orderId)
    }

    /**
     * Pairs the screen with the order id, where ScreenViewEvent pairs it with a location.
     */
    data class ScreenOrder(private val screen: String, private val orderId: String) : AccountEvent() {
        override val name = "Order Screen Viewed"
        override val properties: Map<String, Any?>
            get() = mapOf("screen_app" to screen, "order_id_app" to orderId)
    }

    data class TrackOrder(private val orderId: String) : AccountEvent() {
        override val name = "Track Order Tapped"
        override val properties: Map<String, Any?>
            get() = mapOf("order_id_app" to orderId)
    }

    data class ReturnOrder(private val orderId: String) : AccountEvent() {
        override val name = "Return Order Tapped"
        override val properties: Map<String, Any?>
            get() = mapOf("order_id_app" to orderId)
    }

    data class OrderDetailsLink(private val orderId: String) : AccountEvent() {
        override val name = "Order Details Link Tapped"
        override val properties: Map<String, Any?>
            get() = mapOf("order_id_app" to orderId)
    }

    /**
     * Sends the same two keys as OrderDetailsScreen; only the event name differs.
     */
    data class OrderDetailsPageView(private val countryCode: String, private val pageName: String) : AccountEvent() {
        override val name = "Order Details Page Viewed"
        override val properties: Map<String, Any?>
            get() = mapOf("country_code_app" to countryCode, "page_name_app" to pageName)
    }

    /**
     * Mirrors OrderDetailsPageView key for key.
     */
    data class OrderDetailsScreen(private val countryCode: String, private val pageName: String) : AccountEvent() {
        override val name = "Order Details Screen"
        override val properties: Map<String, Any?>
            get() = mapOf("country_code_app" to countryCode, "page_name_app" to pageName)
    }

    /** The brands of an order, sorted and joined with commas. */
    data class OrderBrands(private val brands: Set<String>) : AccountEvent() {
        override val name = "Order Brands"
        /**
         * Sorting fixes the order whatever the set's own order is: {"gap","at"} gives "at,gap",
         * and an empty set gives an empty string.
         */
        override val properties: Map<String, Any?>
            get() = mapOf("order_brands_app" to brands.sorted().joinToString(","))
    }

    /**
     * These objects carry no values, so they keep the base's empty map, and one instance is sent
     * every time.
     */
    object SignInPromptEvent : AccountEvent() { override val name = "Sign In Prompt Tapped" }
    object LogoutEvent : AccountEvent() { override val name = "Sign Out" }
    object AccountSettingsEvent : AccountEvent() { override val name = "Account Settings Tapped" }
    object AccountHomeEvent : AccountEvent() { override val name = "Account Home" }
    object AccountCancelEvent : AccountEvent() { override val name = "Account Cancel Tapped" }
    object ReturnToOrders : AccountEvent() { override val name = "Return To Orders Tapped" }
    object OrdersEmpty : AccountEvent() { override val name = "Orders Empty" }
    object OrderListView : AccountEvent() { override val name = "Order List Viewed" }
    object HelpTapped : AccountEvent() { override val name = "Help Tapped" }
    object DoNotSellTitleSelected : AccountEvent() { override val name = "Do Not Sell Title Selected" }
    object DoNotSellSelected : AccountEvent() { override val name = "Do Not Sell Selected" }
    object CancelOrderTapped : AccountEvent() { override val name = "Cancel Order Tapped" }
}
