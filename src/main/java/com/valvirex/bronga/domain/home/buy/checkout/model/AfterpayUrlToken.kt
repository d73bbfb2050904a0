package com.valvirex.bronga.domain.home.buy.checkout.model

/** The server's answer to an Afterpay start: the checkout token and the page to send the shopper to. */
data class AfterpayUrlToken(
    val token: String,
    val redirectCheckoutUrl: String? = null,
)
