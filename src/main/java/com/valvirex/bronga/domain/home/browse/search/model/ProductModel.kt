package com.valvirex.bronga.domain.home.browse.search.model

import java.io.Serializable

/** A product of a listing as the search API gives it: ids, names, prices, first image and rating. */
data class ProductModel(
    val id: String = "",
    val styleId: String? = null,
    val name: String? = null,
    val brand: String? = null,
    val price: Double? = null,
    val salePrice: Double? = null,
    val image: String? = null,
    val rating: Double? = null,
    val reviewCount: Int? = null,
    val inStock: Boolean? = null,
) : Serializable
