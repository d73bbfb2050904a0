package favorites.ui

import com.braze.Braze

/** Analytics of the favourites screen: a favourite added or removed. */
interface FavoritesEventsAnalytics {
    fun trackFavoriteAdded(
        productId: String,
        productName: String,
        productSource: String?,
        braze: Braze?,
        listName: String?,
        soldOutProduct: String?
    )

    fun trackFavoriteRemoved(productId: String, productName: String, soldOutProduct: String?)
}
