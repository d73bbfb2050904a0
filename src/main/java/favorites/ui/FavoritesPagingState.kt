package favorites.ui

/** What the "see more" control of a paged favourites list offers: nothing, more items, or fewer. */
enum class FavoritesPagingState {
    NONE,
    MORE,
    LESS
}
