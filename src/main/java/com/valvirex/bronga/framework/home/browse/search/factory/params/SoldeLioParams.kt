package com.valvirex.bronga.framework.home.browse.search.factory.params

/** The search context sent with Bloomreach requests: the client id, the session id and the signed-in user's id. */
data class SoldeLioParams(
    val clientId: String,
    val sessionId: String,
    val userId: String?,
)
