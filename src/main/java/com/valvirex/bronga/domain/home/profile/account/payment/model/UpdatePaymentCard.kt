/*
 * Pairs a card id with the changes to apply; every flag in the nested object defaults to null,
 * while the billing address is required.
 */
package com.valvirex.bronga.domain.home.profile.account.payment.model

data class UpdatePaymentCard(
    val id: String,
    val updatePaymentObject: UpdatePaymentObject
)

data class UpdatePaymentObject(
    val expirationDate: String? = null,
    val temporary: Boolean? = null,
    val cvvValidated: Boolean? = null,
    val defaultCard: Boolean? = null,
    val billingAddress: BillingAddress
)
