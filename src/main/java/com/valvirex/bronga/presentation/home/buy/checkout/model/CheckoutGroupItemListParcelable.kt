package com.valvirex.bronga.presentation.home.buy.checkout.model

import android.os.Parcelable
import com.valvirex.bronga.domain.home.buy.checkout.model.CheckoutGroup
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/** The checkout's groups (shipped, picked up per store), handed from the bag to the checkout screens. */
@Parcelize
data class CheckoutGroupItemListParcelable(val items: @RawValue List<CheckoutGroup> = emptyList()) : Parcelable
