package app.checkout.payment

/** The review's place-order action as the payment presenters call it: as it stands, or with a CVV entered. */
internal interface PlaceOrderAction {
    fun placeOrder()

    fun submit(cvv: String)
}
