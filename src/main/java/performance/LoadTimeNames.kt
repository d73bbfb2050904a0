package performance

import app.tracking.Interaction

/**
 * Maps an [Interaction] to its snake_case load time metric name.
 */
internal fun Interaction.toLoadTimeEventName(): String {
    // With no else branch, every Interaction subtype must be listed here, so a new subtype needs a
    // name added. The names are not derived mechanically from class names, and each string must
    // stay exactly as listed. For example, OrderDetailsLoadTime gives
    // "account_ordersdetails_loadtime", MyBagLoadTime gives "mybag_bag_loadtime" and
    // DrareLorLoadTime takes the "shop_" prefix.
    return when (this) {
        is Interaction.AddNewAddressViewReady -> "account_addnewaddress_viewready"
        is Interaction.AddNewCardViewReady -> "account_addnewcard_viewready"
        is Interaction.BuyItAgainAtLoadTime -> "account_buyitagainat_loadtime"
        is Interaction.BuyItAgainBrLoadTime -> "account_buyitagainbr_loadtime"
        is Interaction.BuyItAgainGapLoadTime -> "account_buyitagaingap_loadtime"
        is Interaction.BuyItAgainOnLoadTime -> "account_buyitagainon_loadtime"
        is Interaction.BuyItAgainViewReady -> "account_buyitagain_viewready"
        is Interaction.CheckoutLoadTime -> "checkout_loadtime"
        is Interaction.CheckoutPaymentLoadTime -> "checkout_payment_loadtime"
        is Interaction.CheckoutPickupLoadTime -> "checkout_pickup_loadtime"
        is Interaction.CheckoutShippingLoadTime -> "checkout_shipping_loadtime"
        is Interaction.CreateAccountViewReady -> "account_createaccount_viewready"
        is Interaction.CustomerServiceViewReady -> "account_customerservice_viewready"
        is Interaction.EditAddressesViewReady -> "account_editaddresses_viewready"
        is Interaction.HomepageFeaturedLoadTime -> "homepage_featured_loadtime"
        is Interaction.DrareLorLoadTime -> "shop_drarelor_loadtime"
        is Interaction.MyBagLoadTime -> "mybag_bag_loadtime"
        is Interaction.FavoritesLoadTime -> "account_favorites_loadtime"
        is Interaction.FavoritesViewReady -> "account_favorites_viewready"
        is Interaction.OrderDetailsLoadTime -> "account_ordersdetails_loadtime"
        is Interaction.OrderDetailsViewReady -> "account_ordersdetails_viewready"
        is Interaction.OrderHistoryViewReady -> "account_ordershistory_viewready"
        is Interaction.OrderHistoryWithBiaLoadTime -> "account_ordershistory_withbia_loadtime"
        is Interaction.OrderHistoryWithoutBiaLoadTime -> "account_ordershistory_withoutbia_loadtime"
        is Interaction.OrderTrackingLoadTime -> "account_ordertracking_loadtime"
        is Interaction.PaymentMethodsLoadTime -> "account_paymentmethods_loadtime"
        is Interaction.PaymentMethodsViewReady -> "account_paymentmethods_viewready"
        is Interaction.PdpLoadTime -> "shop_pdp_loadtime"
        is Interaction.PlpLoadTime -> "shop_plp_loadtime"
        is Interaction.SessionViewReady -> "account_session_viewready"
        is Interaction.ShippingAddressesLoadTime -> "account_shippingaddresses_loadtime"
        is Interaction.ShippingAddressesViewReady -> "account_shippingaddresses_viewready"
        is Interaction.SignInLoadTime -> "account_signin_loadtime"
        is Interaction.SignInViewReady -> "account_signin_viewready"
        is Interaction.StoresListLoadTime -> "account_storeslist_loadtime"
        is Interaction.UpdateAddressLoadTime -> "account_updateaddress_loadtime"
        is Interaction.UpdatePaymentLoadTime -> "account_updatepayment_loadtime"
        is Interaction.AddPaymentScreenLoad -> "checkout_addpayment_loadtime"
    }
}
