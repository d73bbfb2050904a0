package app.giftmessage

import result.Result
import result.ApiError

import com.valvirex.bronga.domain.home.buy.checkout.model.Checkout

import kotlinx.coroutines.flow.Flow

/**
 * Repository for gift message operations.
 */
interface GiftMessageRepository {
    /**
     * Saves a gift message to the checkout.
     *
     * @param message The gift message text to save
     * @return Flow of Result containing the updated Checkout or ApiError
     */
    fun saveGiftMessage(
        message: String,
        microserviceHeader: String?,
    ): Flow<Result<Checkout, ApiError>>
}
