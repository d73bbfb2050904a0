/*
 * Carries card update fields whose flags default to null; a billing address must always be
 * supplied.
 */
package com.valvirex.bronga.domain.home.profile.account.payment.model

internal data class UpdatePaymentCardInfo(
  val expirationDate: String? = null,
  val temporary: Boolean? = null,
  val cvvValidated: Boolean? = null,
  val defaultCard: Boolean? = null,
    val billingAddress: UpdatePaymentCardBillingAddress
)
