/*
 * Wraps the id of the shipping method chosen for a UPS delivery.
 */
package com.valvirex.bronga.domain.home.buy.checkout.model

data class ShippingMethodUPS(val shippingMethodId: String)
