package com.valvirex.bronga.domain.home.profile.wallet.points

/** The customer's points statement: one entry per order or adjustment, newest first. */
data class TrackPointsResponse(val pointsStatement: List<TrackPointsItem>? = null)

data class TrackPointsItem(
    val transactionDate: String? = null,
    val transactionNumber: String? = null,
    val transactionDescription: String? = null,
    val value: Int? = null,
    val status: String? = null,
)
