package com.valvirex.bronga.domain.home.profile.wallet.donations.model

/** A charity that members can give points to: its name, the brand that supports it ([corporation] code) and logo. */
data class CharityOrganizationModel(
    val name: String = "",
    val brandFull: String = "",
    val corporation: String = "",
    val logo: String? = null,
)
