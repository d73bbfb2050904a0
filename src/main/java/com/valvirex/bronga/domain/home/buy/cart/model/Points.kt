package com.valvirex.bronga.domain.home.buy.cart.model

import java.io.Serializable

/** Reward points on the bag: those applied, the whole-dollar amount they take off, and those it would earn. */
data class Points(
    val points: Int? = null,
    val amount: Int? = null,
    val potential: Int? = null,
) : Serializable
