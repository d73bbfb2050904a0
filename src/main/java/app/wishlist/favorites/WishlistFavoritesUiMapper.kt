/*
 * Turns a list of favorites into WishlistFavoritesItem values, one per favorite and in the same
 * order. For each favorite it reads the out-of-stock flag from the model and checks its id against
 * the exclusive ids. It passes both flags to ProductNotificationsMapper, then wraps the resulting
 * items with ProductNotificationsBuilder into the nullable ProductNotifications model that the row
 * binds.
 */
package app.wishlist.favorites

import com.valvirex.bronga.framework.home.browse.shop.favorites.model.FavoritesUiItemModel
import com.valvirex.bronga.presentation.home.shared.dropship.model.MyBagUIModel
import app.bag.notifications.ProductNotificationsBuilder

class WishlistFavoritesUiMapper(
    private val wishlistFavoritesProductNotificationUiMapper: ProductNotificationsMapper,
    private val productNotificationsWithDecorationItemUiMapper: ProductNotificationsBuilder
) {
    fun mapToUiItems(
        bagFavorites: List<FavoritesUiItemModel>,
        cardmemberExclusiveItems: Set<String>
    ): List<WishlistFavoritesItem> {
        return bagFavorites.map { selectedFavorite ->
            WishlistFavoritesItem(
                favoritesItem = selectedFavorite,
                notifications = createProductNotifications(
                    isOutOfStock = selectedFavorite.outOfStock,
                    isCardmemberExclusiveItem = isCardmemberExclusive(
                        cardmemberExclusiveItems = cardmemberExclusiveItems,
                        id = selectedFavorite.id
                    )
                )
            )
        }
    }

    /**
     * The result is whatever createShippingNotifications returns for the list, which may be empty,
     * so callers must handle a null ProductNotifications.
     */
    private fun createProductNotifications(
        isOutOfStock: Boolean,
        isCardmemberExclusiveItem: Boolean
    ): MyBagUIModel.MyBagShippingNorthStarProductCardItem.ProductNotifications? {
        val notificationItems = wishlistFavoritesProductNotificationUiMapper.buildNotificationItems(
            isOutOfStock = isOutOfStock,
            isCardmemberExclusiveItem = isCardmemberExclusiveItem
        )
        return productNotificationsWithDecorationItemUiMapper.createShippingNotifications(productNotificationItems = notificationItems)
    }

    /**
     * This is a substring match, not equality: id "123456" matches the entry "345". Blank entries
     * are skipped because an empty string is contained in every id and would mark every item
     * exclusive. An empty set gives false.
     */
    private fun isCardmemberExclusive(
        cardmemberExclusiveItems: Set<String>,
        id: String
    ): Boolean = cardmemberExclusiveItems.any { cardmemberExclusiveItem ->
        cardmemberExclusiveItem.isNotBlank() && id.contains(cardmemberExclusiveItem)
    }
}
