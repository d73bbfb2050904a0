/*
 * Enum of four quick-bar actions, each holding its display label in text.
 */
package com.valvirex.wallet.barclays.app.presentation.card.summary.model

import androidx.annotation.Keep

@Keep
enum class QuickBarOption(val text: String) {
    AUTO_PAY ("AutoPay"),
    PAYMENT_HISTORY("Payment History"),
    EDIT_PAYMENT_METHOD("Edit Payment Methods"),
    ADD_PAYMENT_METHOD("Add Payment Methods")
}
