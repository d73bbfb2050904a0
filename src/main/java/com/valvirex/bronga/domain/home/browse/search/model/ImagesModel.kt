package com.valvirex.bronga.domain.home.browse.search.model

/** One image of a product: its placement type (e.g. main view, alternate view) and its path. */
data class ImagesModel(
    val type: String = "",
    val path: String = "",
)
