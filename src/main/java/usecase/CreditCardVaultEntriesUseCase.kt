package usecase

import com.google.gson.JsonObject
import com.valvirex.bronga.framework.shared.RemoteDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import result.ApiError
import result.Failure
import result.Result

/**
 * Exchanges a card number for the payment vault's token, so that only the token goes with the
 * order. A number that is not 12 to 19 digits fails without a call.
 */
class CreditCardVaultEntriesUseCase(
    private val api: CardTokenApi,
    private val sessionHeaders: () -> Map<String, String>,
) : RemoteDataSource() {

    fun getCreditCardVaultEntries(cardNumber: String): Flow<Result<CardToken, ApiError>> = flow {
        val digits = cardNumber.filter { it.isDigit() }
        if (digits.length !in 12..19 || digits.length != cardNumber.filter { !it.isWhitespace() }.length) {
            emit(Failure(ApiError.HttpError(INVALID_NUMBER, HTTP_UNPROCESSABLE)))
            return@flow
        }
        emit(api.tokenize(JsonObject().apply { addProperty("card_number", digits) }, sessionHeaders()).makeCall())
    }.flowOn(Dispatchers.IO)

    private companion object {
        const val INVALID_NUMBER = "The card number is not valid"
        const val HTTP_UNPROCESSABLE = 422
    }
}
