package com.valvirex.bronga.presentation.home.buy.checkout.model

import android.os.Parcelable
import com.valvirex.bronga.domain.home.buy.checkout.model.Checkout
import kotlinx.parcelize.Parcelize

/** The checkout as it travels in a bundle to the checkout screens. */
@Parcelize
data class CheckoutParcelable(val checkout: Checkout) : Parcelable
