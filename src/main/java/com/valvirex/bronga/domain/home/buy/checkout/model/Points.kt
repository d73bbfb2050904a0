package com.valvirex.bronga.domain.home.buy.checkout.model

import java.io.Serializable

/** Reward points redeemed on the order and the amount they take off. */
data class Points(val points: Int, val amount: Double) : Serializable
