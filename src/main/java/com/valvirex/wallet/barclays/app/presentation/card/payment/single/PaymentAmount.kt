/*
 * The kinds of payment amount that can be chosen for a single card payment; @Keep preserves the
 * constant names under shrinking.
 */
package com.valvirex.wallet.barclays.app.presentation.card.payment.single

import androidx.annotation.Keep

@Keep
enum class PaymentAmount {
    NONE,

    CURRENT_BALANCE,

    STATEMENT_BALANCE,

    MINIMUM_DUE,

    CUSTOM,

    CUSTOM_ERROR
}
