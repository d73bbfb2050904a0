/*
 * Contract for presenters that build the place-order action and report errors for one payment
 * mode.
 */
package app.checkout.payment

import com.valvirex.bronga.domain.home.buy.checkout.model.Checkout

internal interface CheckoutPaymentActions {
    fun createPlaceOrderAction(
        checkout: Checkout,
        isLoading: ((Boolean) -> Unit)?
    ): () -> Unit
    fun showError(message: String)
}
