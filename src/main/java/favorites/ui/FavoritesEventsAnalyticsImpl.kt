/*
 * Turns each favourite change into a named analytics event whose properties are built from the
 * arguments. The braze argument is accepted but never read here. Every call sends exactly one
 * event.
 */
package favorites.ui

import analytics.AnalyticsEvent
import analytics.AnalyticsService
import com.braze.Braze

/** Sends the favourites events to [analyticsService]. */
class FavoritesEventsAnalyticsImpl(private val analyticsService: AnalyticsService) : FavoritesEventsAnalytics {

    override fun trackFavoriteAdded(
        productId: String,
        productName: String,
        productSource: String?,
        braze: Braze?,
        listName: String?,
        soldOutProduct: String?
    ) {
        // Null arguments stay in the map, so a missing productSource or listName is still sent as
        // a key with a null value.
        analyticsService.trackEvent(
            FavoriteChanged(
                "Favorite Added",
                mapOf(
                    "product_id" to productId,
                    "product_name" to productName,
                    "product_source" to productSource,
                    "list_name" to listName,
                    "sold_out_product" to soldOutProduct
                )
            )
        )
    }

    /**
     * Sends fewer keys than an add: there is no source or list name.
     */
    override fun trackFavoriteRemoved(productId: String, productName: String, soldOutProduct: String?) {
        analyticsService.trackEvent(
            FavoriteChanged(
                "Favorite Removed",
                mapOf("product_id" to productId, "product_name" to productName, "sold_out_product" to soldOutProduct)
            )
        )
    }

    /**
     * A minimal event that carries the given name and properties unchanged.
     */
    private class FavoriteChanged(override val name: String, override val properties: Map<String, Any?>) : AnalyticsEvent
}
