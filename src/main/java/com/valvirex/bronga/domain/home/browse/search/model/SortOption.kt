package com.valvirex.bronga.domain.home.browse.search.model

import java.io.Serializable

/** A sort choice of a product list: its label ("Price: Low to High"), the sort value sent to the API, and whether it is applied. */
data class SortOption(
    val label: String = "",
    val sort: String = "",
    var isSelected: Boolean = false
) : Serializable
