/*
 * Picks the first bag message whose type is rewards_redeeming and wraps it as a RedemptionMessage,
 * together with whether one was found.
 */
package accelerated.review

import com.valvirex.bronga.domain.home.buy.cart.model.CartMessageData
import redemption.RedemptionMessage

/** Picks the rewards-redemption message out of the bag's messages. */
class RedeemingStatusMessageUiMapper {
    fun map(cartMessages: List<CartMessageData>): RedemptionMessage {
        val message = cartMessages.firstOrNull { it.type == TYPE_REDEEMING }?.message
        // The flag is false both when no message matched and when the matching one has a null
        // text, because either way message is null.
        return RedemptionMessage(message, message != null)
    }

    companion object {
        const val TYPE_REDEEMING = "rewards_redeeming"
    }
}
