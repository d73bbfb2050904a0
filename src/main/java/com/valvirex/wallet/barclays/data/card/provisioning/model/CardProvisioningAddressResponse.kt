package com.valvirex.wallet.barclays.data.card.provisioning.model

import androidx.annotation.Keep

/** The cardholder's address and phone as the issuer holds them. */
@Keep
data class CardProvisioningAddressResponse(
    val addrLine1: String? = null,
    val addrLine2: String? = null,
    val city: String? = null,
    val stateProv: String? = null,
    val countryCode: String? = null,
    val postalCode: String? = null,
    val phone: String = "",
)
