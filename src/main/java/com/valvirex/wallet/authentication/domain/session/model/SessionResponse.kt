package com.valvirex.wallet.authentication.domain.session.model

/** A new session: its id, the shopper id it was opened for and its token. */
data class SessionResponse(
    val sessionId: String,
    val unknownShopperId: String? = null,
    val sessionToken: String? = null,
)
