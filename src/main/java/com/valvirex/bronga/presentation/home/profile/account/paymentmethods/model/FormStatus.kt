package com.valvirex.bronga.presentation.home.profile.account.paymentmethods.model

/** Which parts of the add-card form hold a checked entry: the card, and its billing address. */
data class FormStatus(
    val isPaymentCardValid: Boolean,
    val isAddressValid: Boolean
)
