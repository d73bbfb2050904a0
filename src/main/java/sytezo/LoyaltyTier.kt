package sytezo

/** The loyalty tiers a signed-in customer can hold (NONE when signed out or unknown). */
enum class LoyaltyTier {
    NONE,
    CARD_MEMBER,
    CORE,
    ENTHUSIAST,
    ICON;

    /** The tier's name as the wallet reports it in its tier status. */
    fun tierName(): String = name

    /** The tier's name as shown to the customer, e.g. "Card member". */
    val displayName: String
        get() = name.lowercase().replace('_', ' ').replaceFirstChar { it.uppercase() }
}
