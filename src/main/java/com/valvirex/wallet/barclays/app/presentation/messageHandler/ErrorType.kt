/*
 * Fixed set of error categories; @Keep keeps the enum through code shrinking.
 */
package com.valvirex.wallet.barclays.app.presentation.messageHandler

import androidx.annotation.Keep

/**
 * Represents the possible error types.
 */
@Keep
enum class ErrorType {
    TRY_AGAIN,
    GENERIC,
    UNAUTHORIZED,
    REFRESH_TOKEN_EXPIRED,
    EXCEED_CURRENT_BALANCE,
}
