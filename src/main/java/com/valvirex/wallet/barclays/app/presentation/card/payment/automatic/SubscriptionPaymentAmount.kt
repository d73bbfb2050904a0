/*
 * Payment amount choices for a subscription, with an error state for custom amounts.
 */
package com.valvirex.wallet.barclays.app.presentation.card.payment.automatic

import androidx.annotation.Keep

@Keep
enum class SubscriptionPaymentAmount {
    NONE,
    STATEMENT_BALANCE,
    MINIMUM_DUE,
    CUSTOM,
    CUSTOM_ERROR
}
