package com.valvirex.bronga.domain.onetrust.model

/** The signed token the consent SDK takes to sync a signed-in customer's consent profile. */
data class OneTrustJwtTokenModel(val jwt_token: String)
