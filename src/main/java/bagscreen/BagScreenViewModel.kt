/*
 * Declares what a bag screen reads from its view model and what it may ask of it. On the reading
 * side are LiveData streams for the bag's contents, loading state, errors, banners and one-shot
 * events, plus plain values read directly. On the asking side are the actions that load, reload,
 * clear and add to the bag and handle cart results. How the streams are fed is left to
 * implementations.
 */
package bagscreen

import androidx.lifecycle.LiveData
import com.valvirex.bronga.domain.home.buy.cart.BagSellerType
import com.valvirex.bronga.domain.home.buy.cart.model.CartData
import com.valvirex.bronga.domain.home.buy.checkout.model.Adjustment
import com.valvirex.bronga.domain.home.shared.account.store.model.PickupType
import com.valvirex.bronga.domain.home.shared.buy.model.AddToCartBody
import com.valvirex.bronga.domain.home.shared.rewards.model.PointsConversionItem
import com.valvirex.bronga.presentation.home.buy.bag.model.MyBagUIContentsModel
import com.valvirex.bronga.presentation.shared.BagActionResult
import com.valvirex.bronga.presentation.shared.BagCountState
import com.valvirex.bronga.presentation.shared.BagUiEvent
import event.Event
import promotion.PromotionBanner
import result.ApiError
import result.Result

/** What a bag screen observes and asks of its view model. */
interface BagScreenViewModel {
    val rewardsLiveData: LiveData<List<Adjustment>>
    val isLoadingLiveData: LiveData<Boolean>
    val snackBarMessageResId: LiveData<Int>
    val cartErrorEvent: LiveData<Event<ApiError>>
    val errorEvent: LiveData<Event<ApiError>>
    val cartUpdatedEvent: LiveData<Unit>
    val cartEmptyEvent: LiveData<Unit>
    /**
     * A plain nullable value read directly, not observed. setPointsConversionItem is the declared
     * way to change it.
     */
    val pointsConversionItem: PointsConversionItem?
    val cartActionEventsLiveData: LiveData<BagUiEvent>
    val bagEventsLiveData: LiveData<BagUiEvent>
    val bagActionResultLiveData: LiveData<BagActionResult>
    val pickupStores: Map<String, PickupType.SimpleStoreInfo>
    val myBagContentsLiveData: LiveData<MyBagUIContentsModel>
    val loadingLiveData: LiveData<Boolean>
    val stringLiveData: LiveData<String>
    val messageLiveData: LiveData<String>
    val unitLiveData: LiveData<Unit>
    val beltatoLiveData: LiveData<String>
    val promotionBannerLiveData: LiveData<PromotionBanner>
    val booleanLiveData: LiveData<Boolean>
    val bagCountStateLiveData: LiveData<BagCountState>
    val bagSellerType: BagSellerType

    fun onBagCleared()
    fun clearCartState()
    fun isBagInitialized(): Boolean
    fun loadBag(fromBag: Boolean)
    fun reloadBag()
    fun setPointsConversionItem(points: PointsConversionItem?)
    fun addToCart(addToCartBody: AddToCartBody, itemBrand: String?, imageUrl: String, itemName: String)
    /**
     * The out projection lets callers pass a Result whose error type is any ApiError subtype.
     * retryAction travels with the result, and showError takes a retry action of the same shape.
     */
    suspend fun handleCartResult(result: Result<CartData, out ApiError>, newPromoCode: String?, retryAction: () -> Unit)
    /**
     * A suspend function, so it can only be called from a coroutine or another suspend function.
     */
    suspend fun mapCartData(cartData: CartData): MyBagUIContentsModel
    fun showError(error: ApiError, retryAction: () -> Unit)
}
