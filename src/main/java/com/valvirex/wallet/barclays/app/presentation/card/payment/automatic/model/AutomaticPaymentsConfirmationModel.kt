package com.valvirex.wallet.barclays.app.presentation.card.payment.automatic.model

/** The outcome of creating or changing an automatic payment, as the confirmation screen shows it. */
sealed class AutomaticPaymentsConfirmationModel {
    object Denied : AutomaticPaymentsConfirmationModel()
    object Challenge : AutomaticPaymentsConfirmationModel()

    /** [action] is CREATE or UPDATE. */
    data class AutomaticPaymentsConfirmationSucess(
        val bankAccountNick: String?,
        val amount: Double?,
        val daysLeftForPayment: String,
        val action: String,
    ) : AutomaticPaymentsConfirmationModel()
}
