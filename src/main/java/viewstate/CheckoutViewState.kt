package viewstate

/** Progress of a screen's request (checkout, saving a card, loading stores, a product...). */
sealed class CheckoutViewState {
    object Idle : CheckoutViewState()
    object Loading : CheckoutViewState()
    object Loaded : CheckoutViewState()
    object Failed : CheckoutViewState()
    object Error : CheckoutViewState()
    object Started : CheckoutViewState()
    object Stopped : CheckoutViewState()
    object CheckoutSucceeded : CheckoutViewState()
    object NewShippingAddressState : CheckoutViewState()
}
