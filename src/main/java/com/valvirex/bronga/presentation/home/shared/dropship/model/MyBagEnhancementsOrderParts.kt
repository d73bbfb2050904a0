package com.valvirex.bronga.presentation.home.shared.dropship.model

/** Brand of one order of a split bag: its name and logo. */
data class BagBrand(val name: String, val logoRes: Int)

/** A product line of one order of a split bag, preformatted for display. */
data class MyBagProductDataUI(
    val name: String,
    val imageUrl: String,
    val quantity: String,
    val price: String
)

/** Cost lines of one order of a split bag, preformatted for display. */
data class CostProjectionUI(
    val subtotal: String,
    val shipping: String,
    val tax: String,
    val total: String
)

/** Where one order of a split bag is picked up. */
data class PickUpInfoUI(
    val storeName: String,
    val address: String
)
