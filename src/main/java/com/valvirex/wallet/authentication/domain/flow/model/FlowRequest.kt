package com.valvirex.wallet.authentication.domain.flow.model

/** Credentials submitted to a sign-in flow. */
data class FlowRequest(val username: String, val password: String)
