package app.home.featured2

/** What a screen reader announces while the shopper moves through the feed: an item, a group or a page, with its label. */
sealed class AnnounceState {
    abstract val value: String

    data class Item(override val value: String) : AnnounceState()

    data class Group(override val value: String) : AnnounceState()

    data class Page(override val value: String) : AnnounceState()
}
