package com.valvirex.bronga.domain.home.profile.account.payment.model

/**
 * Pairs the update payload with the id of the card it targets.
 */
internal data class UpdatePaymentCard(
  val updatePaymentObject: UpdatePaymentCardInfo,
  val id: String
)
