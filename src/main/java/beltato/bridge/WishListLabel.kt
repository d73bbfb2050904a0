package beltato.bridge

/**
 * Enumeration of label values used in a WishList. Each label corresponds to a string as follows:
 *
 * [FAVOURITE] -> "Favourite"
 * [SAVE_FOR_LATER] -> "Saved for Later"
 */
enum class WishListLabel(val wishItem: String) {
    FAVOURITE("Favourite"),
    /**
     * The display string says Saved, not Save as in the constant name.
     */
    SAVE_FOR_LATER("Saved for Later")
}
