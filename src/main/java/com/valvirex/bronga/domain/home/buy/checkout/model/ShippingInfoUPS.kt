package com.valvirex.bronga.domain.home.buy.checkout.model

/** The address and shipping method sent for a UPS access point delivery. */
data class ShippingInfoUPS(val address: AddressUPS, val shippingMethod: ShippingMethodUPS)
