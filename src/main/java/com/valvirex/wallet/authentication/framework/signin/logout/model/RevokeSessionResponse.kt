package com.valvirex.wallet.authentication.framework.signin.logout.model

/** Answer of a revoke-sessions call: the session reference and its new status. */
data class RevokeSessionResponse(val sri: String?, val status: String?)
