package card

/**
 * Format, mask and last-four may return null, while validation, type name and normalization always
 * return a value.
 */
interface CardFormatter {
    /** Formats the [cardNumber]. */
    fun formatCardNumber(cardNumber: String): String?

    /** Validates the [cardNumber]. */
    fun isValidCardNumber(cardNumber: String): Boolean

    /** Gets the type name for [cardTypeCode]. */
    fun getCardTypeName(cardTypeCode: String): String

    /** Masks the [cardNumber]. */
    fun maskCardNumber(cardNumber: String): String?

    /** Gets the last four digits of the [cardNumber]. */
    fun getLastFourDigits(cardNumber: String): String?

    /** Normalizes the [cardNumber]. */
    fun normalizeCardNumber(cardNumber: String): String
}
