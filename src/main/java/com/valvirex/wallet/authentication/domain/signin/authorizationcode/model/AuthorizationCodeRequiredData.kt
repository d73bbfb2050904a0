package com.valvirex.wallet.authentication.domain.signin.authorizationcode.model

/** What every authorize request carries: the client (API key), where to redirect, and the brand market. */
data class AuthorizationCodeRequiredData(val apiKey: String, val redirectUri: String, val brandMarket: String)
