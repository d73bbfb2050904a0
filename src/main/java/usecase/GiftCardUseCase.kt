/*
 * Each call is a cold flow that emits the single repository result on the IO dispatcher. The mode
 * header is read inside the flow, so each collection sees the flag's current state.
 */
package usecase

import com.valvirex.bronga.data.home.buy.checkout.payment.gift.GiftCardRepositoryImpl
import com.valvirex.bronga.domain.home.buy.checkout.model.Checkout
import featureflags.FeatureFlagHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import result.ApiError
import result.Result

/**
 * Applies and removes gift cards on the checkout, off the main thread. Calls go to the checkout
 * microservice (its "x-api-mode" header) only while [FLAG_GIFT_CARD_MICROSERVICE] is on.
 */
class GiftCardUseCase(
    private val repository: GiftCardRepositoryImpl,
    private val featureFlagHelper: FeatureFlagHelper,
) {
    /**
     * This is evaluated on every access and is null while the flag is off.
     */
    private val microserviceHeader: String?
        get() = MICROSERVICE_MODE.takeIf { featureFlagHelper.isFeatureEnabled(FLAG_GIFT_CARD_MICROSERVICE) }

    /**
     * The card and PIN come in as tokens, and the last four digits go along with them.
     */
    fun addGiftCard(cardToken: String, pinToken: String, lastFourDigits: String): Flow<Result<Checkout, ApiError>> =
        flow { emit(repository.addGiftCard(cardToken, pinToken, lastFourDigits, microserviceHeader)) }.flowOn(Dispatchers.IO)

    fun removeGiftCard(cardId: String): Flow<Result<Checkout, ApiError>> =
        flow { emit(repository.removeGiftCard(cardId, microserviceHeader)) }.flowOn(Dispatchers.IO)

    companion object {
        // This key is what FeatureFlagHelper is asked about.
        const val FLAG_GIFT_CARD_MICROSERVICE = "gift_card_microservice"
        const val MICROSERVICE_MODE = "microservice"
    }
}
