package card

/**
 * Entry settings for one card type; the two flags switch off expiration and CVV entry.
 */
data class CardDetail(
    /**
     * Card resource id
     */
    val cardResourceId: Int,

    /**
     * Length of the card number
     */
    val cardLength: Int,

    /**
     * Length of the CVV
     */
    val cvvLength: Int,

    /**
     * Whether the expiration date entry is disabled
     */
    val disableExpirationDate: Boolean,

    /**
     * Whether the CVV entry is disabled
     */
    val disableCvv: Boolean,
)
