package com.valvirex.bronga.presentation.home.buy.checkout.model

import com.valvirex.bronga.domain.home.buy.checkout.model.Checkout
import result.ApiError

/** The outcome of loading the checkout's information: the checkout, or the error that stopped it. */
sealed class CheckoutInformationResult {
    data class Loaded(val checkout: Checkout) : CheckoutInformationResult()
    data class Failed(val error: ApiError) : CheckoutInformationResult()
}
