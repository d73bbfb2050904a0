package events

/** A favourite was added or removed; carries the product's name for the confirmation message. */
sealed class FavoriteEvent {
    abstract val productName: String

    data class Added(override val productName: String) : FavoriteEvent()
    data class Removed(override val productName: String) : FavoriteEvent()
}
