package com.valvirex.wallet.barclays.domain.session.model

/** Claims of a Barclays id token; [sub] is the customer id. [exp] is in epoch seconds. */
data class IdToken(
    val sub: String? = null,
    val name: String? = null,
    val email: String? = null,
    val exp: Long? = null,
)
