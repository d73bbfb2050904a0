/*
 * Gets the ids of cardmember-exclusive items, maps the given favorites into row items through
 * WishlistFavoritesUiMapper, and posts them to itemsData. The work runs on the injected
 * dispatcher, which is IO by default.
 */
package app.wishlist.favorites

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvirex.bronga.domain.home.buy.cart.GetCardMemberExclusiveItemsUseCase
import com.valvirex.bronga.framework.home.browse.shop.favorites.model.FavoritesUiItemModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.lifecycle.SingleLiveEvent

class WishlistFavoritesViewModel(
    private val getCardMemberExclusiveItemsUseCase: GetCardMemberExclusiveItemsUseCase,
    private val wishlistFavoritesUIMapper: WishlistFavoritesUiMapper,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {
    private val itemsLiveData = SingleLiveEvent<List<WishlistFavoritesItem>>()

    val itemsData: LiveData<List<WishlistFavoritesItem>>
        get() = itemsLiveData

    fun loadBagFavorites(bagFavorites: List<FavoritesUiItemModel>) {
        // Each call starts its own coroutine, so with overlapping calls the list posted last wins,
        // whichever call started first.
        viewModelScope.launch(dispatcher) {
            val cardmemberExclusiveItems = getCardMemberExclusiveItemsUseCase.getItemIds()
            val uiItems = wishlistFavoritesUIMapper.mapToUiItems(
                bagFavorites = bagFavorites,
                cardmemberExclusiveItems = cardmemberExclusiveItems
            )

            // postValue is used because this runs off the main thread; setValue would throw there.
            itemsLiveData.postValue(uiItems)
        }
    }
}
