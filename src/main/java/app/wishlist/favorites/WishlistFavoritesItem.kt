package app.wishlist.favorites

import com.valvirex.bronga.framework.home.browse.shop.favorites.model.FavoritesUiItemModel
import com.valvirex.bronga.presentation.home.shared.dropship.model.MyBagUIModel

/** One favorite row of the wishlist with its notifications (out of stock, cardmember exclusive). */
data class WishlistFavoritesItem(
    val favoritesItem: FavoritesUiItemModel,
    val notifications: MyBagUIModel.MyBagShippingNorthStarProductCardItem.ProductNotifications?
)
