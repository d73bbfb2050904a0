package com.valvirex.wallet.barclays.app.presentation.card.payment.automatic.model

import com.valvirex.wallet.barclays.app.presentation.card.payment.automatic.SubscriptionPaymentAmount

/** The card account's automatic payment as it stands on the issuer's side. */
data class AutomaticPaymentsStatus(
    val subscriptionId: String,
    val amount: Double?,
    val repeatPayOptionType: SubscriptionPaymentAmount,
    val daysBeforeDueDateToProcess: Int,
    val bankAccountId: String,
)
