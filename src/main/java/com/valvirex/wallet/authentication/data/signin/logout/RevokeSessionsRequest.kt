package com.valvirex.wallet.authentication.data.signin.logout

/** Body of a revoke-sessions call: [value] names the session reference to revoke. */
data class RevokeSessionsRequest(val value: String)
