package com.valvirex.bronga.domain.home.shared.buy.model

/** Reward points to spend on the bag, and the amount they are worth. */
data class PointsCartBody(val amount: Int, val points: Int)
