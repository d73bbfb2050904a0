package com.valvirex.bronga.domain.home.buy.cart.model

/** The brand of a product: its id and abbreviation ("GP", "ON", "BR", "AT"). */
data class BrandData(val id: String, val abbrName: String)
