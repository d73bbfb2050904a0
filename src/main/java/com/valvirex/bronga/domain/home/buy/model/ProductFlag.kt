package com.valvirex.bronga.domain.home.buy.model

import java.io.Serializable

/** A flag on a product (low stock, exclusive, ...) with the messages shown for it. */
data class ProductFlag(
    val flagType: String,
    val messages: List<String>,
    val displayMessages: List<String>,
    val infoMessage: InfoMessage? = null
) : Serializable

data class InfoMessage(
    val infoType: String,
    val messages: List<String>
) : Serializable
