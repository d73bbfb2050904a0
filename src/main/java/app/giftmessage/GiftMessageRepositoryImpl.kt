package app.giftmessage

import androidx.annotation.Keep
import checkoutmapper.CheckoutDataMapper
import checkoutmodels.GiftOptions
import app.data.mapper.CartItemDataMapper
import com.valvirex.bronga.data.home.buy.checkout.model.CheckoutResponse
import com.valvirex.bronga.domain.home.buy.checkout.model.Checkout
import com.valvirex.bronga.framework.shared.RemoteDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import result.ApiError
import result.Failure
import result.Result
import result.Success
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.PUT

/** The checkout's gift message on the service; an empty message takes it off the order. */
@JvmSuppressWildcards
interface GiftMessageApi {
    @PUT("ux/mobile/v1/checkout/gift-message")
    fun saveGiftMessage(@Body body: GiftMessageBody, @HeaderMap headers: Map<String, String>): Call<CheckoutResponse>

    @Keep
    data class GiftMessageBody(val message: String)
}

/**
 * Saves the message on the session's checkout and answers the checkout as it then stands. A
 * [microserviceHeader] is sent as the "X-Checkout-Service" header.
 */
class GiftMessageRepositoryImpl(
    private val api: GiftMessageApi,
    private val sessionHeaders: () -> Map<String, String>,
    private val checkoutDataMapper: CheckoutDataMapper = CheckoutDataMapper(CartItemDataMapper()),
) : RemoteDataSource(), GiftMessageRepository {

    override fun saveGiftMessage(message: String, microserviceHeader: String?): Flow<Result<Checkout, ApiError>> = flow {
        val headers = sessionHeaders() + listOfNotNull(microserviceHeader?.let { "X-Checkout-Service" to it })
        val result = when (val answer = api.saveGiftMessage(GiftMessageApi.GiftMessageBody(message), headers).makeCall()) {
            // The service took the message: the checkout carries it from now on (none for a blank one).
            is Success -> Success(checkoutDataMapper.map(answer.value).copy(giftOptions = GiftOptions(message.ifBlank { null })))
            is Failure -> Failure(answer.error)
        }
        emit(result)
    }
}
