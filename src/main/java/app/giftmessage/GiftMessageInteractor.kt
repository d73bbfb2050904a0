package app.giftmessage

import result.Result
import result.ApiError

import com.valvirex.bronga.domain.home.buy.checkout.model.Checkout

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.conflate

import featureflags.FeatureFlagHelper
import mapper.mapResult

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Interactor for gift message operations.
 *
 * @param giftMessageRepository Repository for gift message operations
 * @param featureFlagHelper Feature flag helper that decides whether the microservice header is sent
 * @param dispatcher Coroutine dispatcher the flows run on
 */
class GiftMessageInteractor(
    private val giftMessageRepository: GiftMessageRepository,
    private val featureFlagHelper: FeatureFlagHelper,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    /**
     * Saves an empty gift message to the checkout.
     *
     * @return Flow of Result containing the updated Checkout or ApiError
     */
    fun saveEmptyGiftMessage(): Flow<Result<Checkout, ApiError>> =
        giftMessageRepository.saveGiftMessage(
            message = "",
            microserviceHeader = getMicroserviceHeader(),
        ).mapResult()
            .flowOn(dispatcher)
            .conflate()

    /**
     * Saves a gift message to the checkout.
     *
     * @param message The gift message text to save
     * @return Flow of Result containing the updated Checkout or ApiError
     */
    fun saveGiftMessage(message: String): Flow<Result<Checkout, ApiError>> =
        giftMessageRepository.saveGiftMessage(
            message = message,
            microserviceHeader = getMicroserviceHeader(),
        ).mapResult()
            .flowOn(dispatcher)
            .conflate()

    /**
     * Determines the microservice header value based on feature flag.
     *
     * @return "microservice" if feature flag is enabled, null otherwise
     */
    private fun getMicroserviceHeader(): String? =
        if (featureFlagHelper.isMicroserviceEnabled()) {
            "microservice"
        } else {
            // The flag is read when a save flow is built, not when it is collected. A flow built
            // earlier keeps the header it had then. When the flag is off, null is passed rather
            // than an empty string, so the repository can tell the two apart.
            null
        }
}
