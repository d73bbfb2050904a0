/*
 * Lists the transaction request types, each with its name as headerValue.
 */
package com.valvirex.wallet.barclays.data.card.transactions

import androidx.annotation.Keep

@Keep
enum class RequestType(val headerValue: String) {
    BY_DATE_RANGE("BY_DATE_RANGE"),
    SINCE_LAST_STATEMENT("SINCE_LAST_STATEMENT"),
    BY_STATEMENT("BY_STATEMENT");
}
