/*
 * Implements OrdersAnalytics by building an event object for each call and handing it to
 * AnalyticsService. Page and screen views go to trackScreen, and every other call goes to
 * trackEvent. The country code is read once from AppConfig when the instance is created. It is
 * then attached to the order action events and the order detail events that take it. The private
 * helpers only wrap the two service methods, and overrides that call trackEvent directly have the
 * same effect.
 */
package orders

import app.ui.widget.AppConfig
import analytics.AnalyticsService
import analytics.screens.AccountEvent
import analytics.screens.PageTypeEvents
import events.OrderActionEvent
import analytics4.AppEvent
import com.valvirex.bronga.domain.home.profile.account.myorders.model.MyOrderDetails

class OrdersAnalyticsImpl(private val analyticsService: AnalyticsService) : OrdersAnalytics {

    /**
     * Evaluated once at construction, so this instance keeps the country code of the site config
     * at that time.
     */
    private val countryCode = AppConfig.instance().siteConfig().countryCode()

    private fun sendAccountEvent(accountEvent: AccountEvent) {
        analyticsService.trackEvent(accountEvent)
    }

    private fun sendScreenEvent(screen: PageTypeEvents) {
        analyticsService.trackScreen(screen)
    }

    /**
     * Goes to the same trackEvent as sendAccountEvent, but accepts AppEvent values.
     */
    private fun sendBagEvent(event: AppEvent) {
        analyticsService.trackEvent(event)
    }

    override fun trackReturnToOrders() {
        sendAccountEvent(AccountEvent.ReturnToOrders)
    }

    override fun trackPageView(pageType: String, pageName: String) {
        sendScreenEvent(PageTypeEvents.PageView(pageType, pageName))
    }

    override fun trackCancelOrder(
        productIdApp: Set<String>,
        cancelOrderIdApp: String,
        cancellationTypeApp: String,
        productCancellationReasonApp: Set<String>
    ) {
        // The sets are passed through as given, with no filtering of empty values.
        analyticsService.trackEvent(AccountEvent.CancelOrder(productIdApp, cancelOrderIdApp, cancellationTypeApp, productCancellationReasonApp))
    }

    override fun trackOrderListView() {
        sendAccountEvent(AccountEvent.OrderListView)
    }

    override fun trackErrorShown() {
        sendBagEvent(AppEvent.BackButtonTappedEvent)
    }

    override fun trackCancelOrderTapped() {
        sendAccountEvent(AccountEvent.CancelOrderTapped)
    }

    override fun trackViewOrderHistory() {
        // Order action events carry only the country code and no order id.
        analyticsService.trackEvent(OrderActionEvent.ViewOrderHistory(countryCode))
    }

    override fun trackHelpTapped() {
        sendAccountEvent(AccountEvent.HelpTapped)
    }

    override fun trackOrderTapped(orderId: String) {
        analyticsService.trackEvent(AccountEvent.OrderTapped(orderId))
    }

    override fun trackContactUs() {
        analyticsService.trackEvent(OrderActionEvent.ContactUs(countryCode))
    }

    override fun trackScreenOrder(screen: String, orderId: String) {
        analyticsService.trackEvent(AccountEvent.ScreenOrder(screen, orderId))
    }

    override fun trackTrackOrder(orderId: String) {
        analyticsService.trackEvent(AccountEvent.TrackOrder(orderId))
    }

    override fun trackOrderDetailsPageView() {
        // The page name is fixed as "Order Details" and is sent with the country code.
        analyticsService.trackEvent(AccountEvent.OrderDetailsPageView(countryCode, "Order Details"))
    }

    override fun trackReturnOrder(orderId: String) {
        analyticsService.trackEvent(AccountEvent.ReturnOrder(orderId))
    }

    override fun trackInvoice() {
        analyticsService.trackEvent(OrderActionEvent.Invoice(countryCode))
    }

    override fun trackOrdersEmpty() {
        sendAccountEvent(AccountEvent.OrdersEmpty)
    }

    override fun trackOrderDetailsLink(orderId: String) {
        analyticsService.trackEvent(AccountEvent.OrderDetailsLink(orderId))
    }

    override fun trackNeedHelp() {
        analyticsService.trackEvent(OrderActionEvent.NeedHelp(countryCode))
    }

    override fun trackOrderDetailsScreen() {
        // Uses the same fixed page name and country code as the page view event, but as a screen
        // event.
        analyticsService.trackEvent(AccountEvent.OrderDetailsScreen(countryCode, "Order Details"))
    }

    override fun trackExchangeOrder() {
        analyticsService.trackEvent(OrderActionEvent.ExchangeOrder(countryCode))
    }

    override fun trackErrorRetry() {
        sendBagEvent(AppEvent.BackButtonTappedEvent)
    }

    override fun trackOrderBrands(orderDetails: MyOrderDetails) {
        // Items with brand abbreviations A, B, A give the set {A, B}. Null orderItems gives an
        // empty set, and the event is still sent.
        val brandList = orderDetails.orderItems?.map { it.product.brand.abbrName }?.toSet() ?: emptySet()
        sendAccountEvent(AccountEvent.OrderBrands(brandList))
    }

    override fun trackScreenView(pageType: String, pageName: String) {
        // Goes through trackScreen like trackPageView, but as a ScreenView event.
        sendScreenEvent(PageTypeEvents.ScreenView(pageType, pageName))
    }
}
