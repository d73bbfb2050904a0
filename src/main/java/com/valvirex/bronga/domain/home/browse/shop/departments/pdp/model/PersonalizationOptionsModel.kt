package com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model

import java.io.Serializable

/** One option group of a product (color, size, merge variant) with its options. */
data class PersonalizationOptionsModel(
    val id: String,
    val label: String? = null,
    val options: List<ProductOptionsModel>? = null,
    val description: String? = null
) : Serializable
