package com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.address

/** The shipping method kept when the address changes: its id (else its type id), fee and type as shown. */
data class ShippingMethodInfo(
    val id: String? = null,
    val typeId: String? = null,
    val shippingFee: String? = null,
    val shippingType: String? = null,
)
