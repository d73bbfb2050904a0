package com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model

import java.io.Serializable

/** A badge shown on a color option. */
data class Badge(
    val type: String,
    val dynamicId: String,
    val content: String,
    val positionNumber: String
) : Serializable
