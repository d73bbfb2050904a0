package com.valvirex.wallet.barclays.framework.session.token

import java.io.IOException

/**
 * Failures of Barclays calls, told apart by the HTTP status or the server's error code (see
 * [fromResponse]); error handlers pick the message to show by the subtype.
 */
sealed class BarclaysNetworkException(message: String? = null) : IOException(message) {
    class Unauthorized(message: String? = null) : BarclaysNetworkException(message)
    class TryAgain(message: String? = null) : BarclaysNetworkException(message)
    class Generic(message: String? = null) : BarclaysNetworkException(message)
    class RefreshTokenExpired(message: String? = null) : BarclaysNetworkException(message)
    class ExceedCurrentBalance(message: String? = null) : BarclaysNetworkException(message)
    class NetworkErrorDetails(message: String? = null) : BarclaysNetworkException(message)

    /** A refusal that carries the server's numeric error code. */
    class CodedException(val errorCode: Int?, message: String? = null) : BarclaysNetworkException(message)

    companion object {
        const val EXCEED_CURRENT_BALANCE_CODE = "OTPY_ERR_9021"
        const val INVALID_GRANT = "invalid_grant"

        /**
         * 401 is Unauthorized, or RefreshTokenExpired when the body names an invalid grant; 400 with
         * a numeric code is a CodedException, with the balance code ExceedCurrentBalance; 408, 429
         * and 503 are TryAgain; anything else is Generic.
         */
        fun fromResponse(httpCode: Int, errorCode: String?, body: String? = null): BarclaysNetworkException =
            when {
                httpCode == 401 && body?.contains(INVALID_GRANT) == true -> RefreshTokenExpired(body)
                httpCode == 401 -> Unauthorized(body)
                errorCode == EXCEED_CURRENT_BALANCE_CODE -> ExceedCurrentBalance(body)
                httpCode == 400 && errorCode?.toIntOrNull() != null -> CodedException(errorCode.toInt(), body)
                httpCode == 408 || httpCode == 429 || httpCode == 503 -> TryAgain(body)
                else -> Generic(body)
            }
    }
}
