package com.valvirex.wallet.authentication.domain.signin.authorizationcode.model

/** The code and state the authorize endpoint returned in its redirect. */
data class AuthorizationCode(val authorizationCode: String, val authorizationState: String)
