/*
 * Enum with two outcomes, GOOGLE and NONE, kept by @Keep.
 */
package com.valvirex.wallet.barclays.app.presentation.card.summary.model

import androidx.annotation.Keep

@Keep
enum class EligibilityResult {
    GOOGLE,
    NONE
}
