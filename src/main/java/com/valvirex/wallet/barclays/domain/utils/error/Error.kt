package com.valvirex.wallet.barclays.domain.utils.error

import com.valvirex.wallet.barclays.domain.card.payment.single.model.ResponseMeta

/**
 * Error of a Barclays wallet operation: [ServerError] when the server answered with an error body,
 * [Unknown] for every other failure (transport, parsing, missing data).
 */
sealed class Error(open val message: String? = null, open val throwable: Throwable? = null) {

    /** The server's own error code, when it sent one. */
    open val serverErrorCode: String? get() = null

    data class ServerError(val errorMessage: ResponseMeta? = null) : Error(errorMessage?.message) {
        override val serverErrorCode: String? get() = errorMessage?.code
    }

    /** [code] is the HTTP status or the app's own code (-1 for an exception) when one is known. */
    data class Unknown(
        override var message: String? = null,
        val code: Int? = null,
        override val throwable: Throwable? = null,
    ) : Error(message ?: throwable?.message, throwable) {
        init { this.message = message ?: throwable?.message }
    }
}
