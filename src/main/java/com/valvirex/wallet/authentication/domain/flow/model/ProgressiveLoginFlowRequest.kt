package com.valvirex.wallet.authentication.domain.flow.model

/** The identifier submitted first in a progressive sign-in flow. */
data class ProgressiveLoginFlowRequest(val username: String)
