package checkoutmodels

import java.io.Serializable

/** The gift options of a checkout: the message printed with the order, if any. */
data class GiftOptions(val giftMessage: String? = null) : Serializable
