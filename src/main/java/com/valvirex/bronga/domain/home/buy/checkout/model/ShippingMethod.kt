package com.valvirex.bronga.domain.home.buy.checkout.model

import java.io.Serializable

/** A shipping speed offered for a group; [selected] marks the one chosen. */
data class ShippingMethod(
    val id: String,
    val typeId: String,
    val name: String,
    val optionName: String? = null,
    val price: Double = 0.0,
    val selected: Boolean = false,
    val getItByDate: String? = null,
) : Serializable
