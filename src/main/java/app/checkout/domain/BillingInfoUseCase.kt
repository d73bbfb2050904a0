/*
 * Turns the checkout's card and address into two JSON objects and sends them with the session
 * headers through the billing data source. The answer is then mapped into a Checkout. Each flow
 * emits a single result and runs on Dispatchers.IO.
 */
package app.checkout.domain

import checkoutmapper.CheckoutDataMapper
import com.google.gson.JsonObject
import com.valvirex.bronga.data.home.buy.checkout.payment.BillingInfoDataSource
import com.valvirex.bronga.domain.home.buy.checkout.model.Checkout
import com.valvirex.bronga.domain.home.buy.checkout.model.CheckoutAddress
import com.valvirex.bronga.domain.home.buy.checkout.model.CheckoutCard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import result.ApiError
import result.Failure
import result.Result
import result.map

/**
 * How the checkout is paid: sets the card (its token, never the number) with its billing address.
 * [sessionHeaders] name the shopper's session and are read on every call.
 */
class BillingInfoUseCase(
    private val billingInfoDataSource: BillingInfoDataSource,
    private val checkoutDataMapper: CheckoutDataMapper,
    private val sessionHeaders: () -> Map<String, String>,
) {

    /** A card the form found invalid, or an address missing a required field, fails without a call. */
    fun saveBillingInfo(card: CheckoutCard, address: CheckoutAddress): Flow<Result<Checkout, ApiError>> = flow {
        // Only these five fields are required; state, phone and address2 may be blank.
        val missing = listOf(address.firstName, address.lastName, address.address1, address.city, address.zip).any { it.isBlank() }
        if (!card.isCreditCardValid || card.cardToken.isBlank() || missing) {
            // An incomplete address wins in the message, e.g. a bad card with a missing city gives
            // MISSING_ADDRESS; either way the code is 422.
            emit(Failure(ApiError.HttpError(if (missing) MISSING_ADDRESS else INVALID_CARD, HTTP_UNPROCESSABLE)))
            // Ends the flow after its one failure, so no request is made.
            return@flow
        }
        val billingAddress = JsonObject().apply {
            addProperty("firstName", address.firstName)
            addProperty("lastName", address.lastName)
            addProperty("address1", address.address1)
            // address2 is sent only when it is present and not blank; otherwise the key is left
            // out.
            address.address2?.takeIf { it.isNotBlank() }?.let { addProperty("address2", it) }
            addProperty("city", address.city)
            addProperty("state", address.state)
            addProperty("zip", address.zip)
            addProperty("phone", address.phone)
        }
        val cardJson = JsonObject().apply {
            addProperty("cardToken", card.cardToken)
            addProperty("lastFourDigits", card.lastFourDigits)
            addProperty("expirationDate", card.expirationDate)
            // cardType is left out when the card has no type drawable.
            card.cardTypeDrawable?.let { addProperty("cardType", it) }
        }
        // The headers are read here, at collection time, so a session renewed after the flow was
        // built is still the one used.
        emit(billingInfoDataSource.updateBillingInfo(billingAddress, cardJson, sessionHeaders()).map(checkoutDataMapper::map))
    }.flowOn(Dispatchers.IO)

    /** A new expiry (yyyy-MM) for the checkout's card [cardToUpdateId], confirmed with its security code. */
    fun updateCard(cardToUpdateId: String, cvv: String, expirationDate: String): Flow<Result<Checkout, ApiError>> = flow {
        // None of these values is checked before the call.
        val card = JsonObject().apply {
            addProperty("cardId", cardToUpdateId)
            addProperty("expirationDate", expirationDate)
            addProperty("cvv", cvv)
        }
        emit(billingInfoDataSource.updateCard(card, sessionHeaders()).map(checkoutDataMapper::map))
    }.flowOn(Dispatchers.IO)

    /**
     * These are the error texts and status code of the failures raised before any request is made.
     */
    private companion object {
        const val INVALID_CARD = "The card is not valid"
        const val MISSING_ADDRESS = "A billing address with name, street, city and zip code is required"
        const val HTTP_UNPROCESSABLE = 422
    }
}
