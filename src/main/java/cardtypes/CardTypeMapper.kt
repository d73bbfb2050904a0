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

    private fun normalize(cardType: String?) = cardType.orEmpty().uppercase().filter { it.isLetter() }
}
