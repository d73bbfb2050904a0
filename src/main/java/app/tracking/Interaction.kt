/*
 * Defines the closed set of interaction kinds that InteractionTracker.trackStartInteraction
 * accepts. Each kind is a stateless singleton object, so a caller picks one constant per trace
 * rather than passing a free-form name.
 */
package app.tracking

/**
 * Because the class is sealed and every subtype is an object, a when over Interaction can be
 * exhaustive without an else branch. Adding a new object makes such exhaustive whens fail to
 * compile until they handle it. Objects compare by identity, so an entry can be matched with is or
 * ==.
 */
sealed class Interaction {
    object AddNewAddressViewReady: Interaction()
    object AddNewCardViewReady: Interaction()
    object BuyItAgainAtLoadTime: Interaction()
    object BuyItAgainBrLoadTime: Interaction()
    object BuyItAgainGapLoadTime: Interaction()
    object BuyItAgainOnLoadTime: Interaction()
    object BuyItAgainViewReady: Interaction()
    object CheckoutLoadTime: Interaction()
    object CheckoutPaymentLoadTime: Interaction()
    object CheckoutPickupLoadTime: Interaction()
    object CheckoutShippingLoadTime: Interaction()
    object CreateAccountViewReady: Interaction()
    object CustomerServiceViewReady: Interaction()
    object EditAddressesViewReady: Interaction()
    object HomepageFeaturedLoadTime: Interaction()
    object DrareLorLoadTime: Interaction()
    object MyBagLoadTime: Interaction()
    object FavoritesLoadTime: Interaction()
    object FavoritesViewReady: Interaction()
    object OrderDetailsLoadTime: Interaction()
    object OrderDetailsViewReady: Interaction()
    object OrderHistoryViewReady: Interaction()
    object OrderHistoryWithBiaLoadTime: Interaction()
    object OrderHistoryWithoutBiaLoadTime: Interaction()
    object OrderTrackingLoadTime: Interaction()
    object PaymentMethodsLoadTime: Interaction()
    object PaymentMethodsViewReady: Interaction()
    object PdpLoadTime: Interaction()
    object PlpLoadTime: Interaction()
    object SessionViewReady: Interaction()
    object ShippingAddressesLoadTime: Interaction()
    object ShippingAddressesViewReady: Interaction()
    object SignInLoadTime: Interaction()
    object SignInViewReady: Interaction()
    object StoresListLoadTime: Interaction()
    object UpdateAddressLoadTime: Interaction()
    object UpdatePaymentLoadTime: Interaction()
    object AddPaymentScreenLoad: Interaction()
}
