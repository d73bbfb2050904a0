package events

import analytics.AnalyticsEvent

/** An action on the shopper's orders (history, help, invoice, exchange); each carries the site's country code. */
sealed class OrderActionEvent(override val name: String, private val countryCode: String) : AnalyticsEvent {
    override val properties: Map<String, Any?>
        get() = mapOf("country_code_app" to countryCode)

    class ViewOrderHistory(countryCode: String) : OrderActionEvent("View Order History", countryCode)
    class ContactUs(countryCode: String) : OrderActionEvent("Order Contact Us", countryCode)
    class Invoice(countryCode: String) : OrderActionEvent("Order Invoice", countryCode)
    class NeedHelp(countryCode: String) : OrderActionEvent("Order Need Help", countryCode)
    class ExchangeOrder(countryCode: String) : OrderActionEvent("Exchange Order", countryCode)
}
