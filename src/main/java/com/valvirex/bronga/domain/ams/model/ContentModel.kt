package com.valvirex.bronga.domain.ams.model

/** A piece of AMS content placed in a product list: its id, the grid position it takes and its payload. */
data class ContentModel(
    val id: String = "",
    val position: Int = 0,
    val content: String? = null,
)
