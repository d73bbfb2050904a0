package com.valvirex.wallet.barclays.data.card.provisioning.model

import androidx.annotation.Keep

/** The device and card a provisioning payload is asked for. */
@Keep
data class CardProvisioningData(
    val accountId: String,
    val deviceModel: String,
    val eligibilityToken: String,
    val osType: String,
    val osVersion: String,
    val clientId: String,
    val walletProviderId: String,
)

@Keep
data class CardProvisioningRequest(val data: CardProvisioningData)

/** The eligibility the issuer answered with, including the cardholder's address. */
@Keep
data class CardEligibilityResponse(val advice: String, val eligibilityToken: String?, val cardholderAddress: CardProvisioningAddressResponse)

/** The opaque card payload to hand to the device wallet, with the eligibility it was made for. */
@Keep
data class CardProvisioningResponse(val payLoad: String, val eligibilityResponse: CardEligibilityResponse)

/** One provisioning payload as a list entry: activation data, phone and the customer's address. */
@Keep
data class CardProvisioningDataResponse(val activationData: String, val phone: String?, val customerAddress: CardProvisioningAddressResponse?)
