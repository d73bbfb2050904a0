package cartusecase

import cart.GetCartDataSource
import com.valvirex.bronga.domain.home.buy.cart.model.CartMessageData
import result.Success

/** The messages the server attaches to the session's bag; none when the bag can't be read. */
class GetCartMessagesUseCase(
    private val getCartDataSource: GetCartDataSource,
    private val sessionHeaders: () -> Map<String, String>,
) {
    fun getCartMessages(): List<CartMessageData> =
        (getCartDataSource.getCart(sessionHeaders()) as? Success)?.value
            ?.let { CartResponseMapper.map(it).cartMessages }
            .orEmpty()
}
