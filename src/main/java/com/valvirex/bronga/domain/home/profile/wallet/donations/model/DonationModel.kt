package com.valvirex.bronga.domain.home.profile.wallet.donations.model

/** A points conversion ([points] worth [amount]) given to the charity named [organization]; the answer adds the member's [activePoints] left. */
data class DonationModel(
    val organization: String,
    val points: Int,
    val amount: Double,
    val activePoints: Int? = null,
)
