/*
 * Requests an Afterpay redirect URL token by posting through AfterpayService with headers built by
 * LocaleProvider, and hands the Call to makeCall from RemoteDataSource, which wraps the outcome in
 * a Result. sessionHeaders is a function, so it is read again on every request; by default it adds
 * nothing.
 */
package afterpay

import app.ui.LocaleProvider
import com.valvirex.bronga.data.home.buy.checkout.afterpay.AfterpayDataSource
import com.valvirex.bronga.domain.home.buy.checkout.model.AfterpayUrlToken
import com.valvirex.bronga.framework.shared.RemoteDataSource
import result.ApiError
import result.Result

/**
 * Implementation of [AfterpayDataSource]
 */
class AfterpayDataSourceImpl(
    private val afterpayService: AfterpayService,
    private val sessionHeaders: () -> Map<String, String> = { emptyMap() },
) : RemoteDataSource(), AfterpayDataSource {

    /**
     * The request goes through makeCall, so the caller gets either the token or an ApiError in a
     * Result.
     */
    override fun getAfterpayRedirectUrlToken(microserviceHeader: String?): Result<AfterpayUrlToken, ApiError> =
        makeCall(
            afterpayService.requestAfterpayUrlToken(
                LocaleProvider.buildHeaders(
                    if (microserviceHeader == null) {
                        // With no microservice header, null is passed in place of the extra-header
                        // map.
                        null
                    } else {
                        // A given value is sent under the x-api-mode header.
                        mapOf("x-api-mode" to microserviceHeader)
                    },
                    sessionHeaders()
                )
            ),
        )
}
