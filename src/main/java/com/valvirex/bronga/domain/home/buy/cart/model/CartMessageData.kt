package com.valvirex.bronga.domain.home.buy.cart.model

import java.io.Serializable

/** A message the server attaches to the bag (an employee discount, a redemption note...). */
data class CartMessageData(val type: String, val message: String?) : Serializable
