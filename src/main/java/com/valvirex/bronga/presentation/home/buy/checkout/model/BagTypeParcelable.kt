package com.valvirex.bronga.presentation.home.buy.checkout.model

import android.os.Parcelable
import com.valvirex.bronga.domain.home.buy.model.BagType
import kotlinx.parcelize.Parcelize

/** How the bag is fulfilled (see BagType), as it travels in a bundle to checkout. */
@Parcelize
data class BagTypeParcelable(val bagType: BagType) : Parcelable
