package cardtypes

import resources.CardIcons

/** A saved card's type as the server names it (VISA, MASTERCARD, ...) to its icon and its display name. */
class CardTypeMapper {

    fun mapIcon(cardType: String?): Int = when (normalize(cardType)) {
        "VISA" -> CardIcons.visa
        "MASTERCARD" -> CardIcons.mastercard
        "AMEX", "AMERICANEXPRESS" -> CardIcons.amex
        "DISCOVER" -> CardIcons.discover
        "JCB" -> CardIcons.jcb
        "DINERS", "DINERSCLUB" -> CardIcons.diners
        else -> CardIcons.otherCard
    }

    fun mapName(cardType: String?, cardBrand: String? = null): String = when (normalize(cardType)) {
        "VISA" -> "Visa"
        "MASTERCARD" -> "Mastercard"
        "AMEX", "AMERICANEXPRESS" -> "American Express"
        "DISCOVER" -> "Discover"
        "JCB" -> "JCB"
        "DINERS", "DINERSCLUB" -> "Diners Club"
        else -> cardBrand?.takeIf { it.isNotBlank() } ?: "Card"
    }

    /** The backend's numeric types (as a card saved from the card form carries) read as their names. */
    private fun normalize(cardType: String?) = BACKEND_TYPES[cardType] ?: cardType.orEmpty().uppercase().filter { it.isLetter() }

    private companion object {
        val BACKEND_TYPES = mapOf("1" to "VISA", "2" to "MASTERCARD", "3" to "AMEX", "4" to "DISCOVER", "6" to "JCB", "9" to "DINERS")
    }
}
