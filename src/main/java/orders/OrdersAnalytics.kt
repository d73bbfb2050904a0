/*
 * Declares the order-related analytics events that callers can report. OrdersAnalyticsImpl turns
 * each call into an event for AnalyticsService, so callers depend only on this contract.
 */
package orders

import com.valvirex.bronga.domain.home.profile.account.myorders.model.MyOrderDetails

interface OrdersAnalytics {
    fun trackReturnToOrders()
    fun trackPageView(pageType: String, pageName: String)
    /**
     * Products and reasons are passed as sets, so duplicate ids or reasons collapse into one
     * entry.
     */
    fun trackCancelOrder(
        productIdApp: Set<String>,
        cancelOrderIdApp: String,
        cancellationTypeApp: String,
        productCancellationReasonApp: Set<String>
    )

    fun trackOrderListView()
    fun trackErrorShown()
    fun trackCancelOrderTapped()
    fun trackViewOrderHistory()
    fun trackHelpTapped()
    fun trackOrderTapped(orderId: String)
    fun trackContactUs()
    fun trackScreenOrder(screen: String, orderId: String)
    fun trackTrackOrder(orderId: String)
    fun trackOrderDetailsPageView()
    fun trackReturnOrder(orderId: String)
    fun trackInvoice()
    fun trackOrdersEmpty()
    fun trackOrderDetailsLink(orderId: String)
    fun trackNeedHelp()
    fun trackOrderDetailsScreen()
    fun trackExchangeOrder()
    fun trackErrorRetry()
    /**
     * The implementation turns the order items into a set of brand abbreviations.
     */
    fun trackOrderBrands(orderDetails: MyOrderDetails)
    fun trackScreenView(pageType: String, pageName: String)

}
