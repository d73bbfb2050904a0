package com.valvirex.bronga.domain.home.shared.buy.model

/** A product in one size to put in the bag. */
data class AddToCartBody(val productId: String, val size: String, val quantity: Int)
