package validator

/** Card-number checks by BIN and checksum; the no-argument checks answer for the last number checked. */
interface CardValidator {
    /** True only for a number of a known store (PLCC or CBCC) bin. */
    fun isKnownPlccNumber(cardNumber: String): Boolean

    /** True for a store-card number outside the basic bins (a promo bin or an unlisted one). */
    fun isSpecialPlccNumber(cardNumber: String): Boolean

    /** The number split into " - " separated groups for its card type. */
    fun formatCardNumber2(card: String): String

    /** Checks the checksum and the length for the number's card type, and keeps that type. */
    fun isValidCardNumber2(cardNumber: String): Boolean

    fun isSypiPlccOrPromo(): Boolean

    fun isPlccCard(): Boolean
}
