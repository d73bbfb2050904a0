/*
 * Runs the favorites screen as a ViewModel. Favorites are loaded through FavoritesUseCase under
 * the account id, or the session id when there is none, and each emission goes to
 * FavoritesCollector and its loading and error lambdas. Callers first fill pageItems or
 * expandedItems through the setters, then move the page counters and call paginateFavorites or
 * paginateExpandedFavorites, which publish a growing prefix of the list and a paging state. Add
 * and remove requests run in viewModelScope, switch the shared loader flag, and post one-shot
 * events and analytics. The companion object gives the collector classes access to private state
 * and helpers.
 */
package favorites.ui

import account.AccountUseCase
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import brand2.Brand
import brand.BrandMapper
import carousel.CarouselSource
import com.braze.Braze
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ReviewSnippetResult
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.Scheme
import com.valvirex.bronga.domain.home.buy.cart.model.CartItem
import com.valvirex.bronga.framework.home.browse.shop.favorites.model.FavoriteRequest
import com.valvirex.bronga.framework.home.browse.shop.favorites.model.FavoriteRequestModel
import com.valvirex.bronga.framework.home.browse.shop.favorites.model.FavoritesModel
import com.valvirex.bronga.framework.home.browse.shop.favorites.model.FavoritesUiItemModel
import com.valvirex.bronga.framework.home.browse.shop.favorites.model.ProductType
import com.valvirex.bronga.framework.home.profile.account.favorites.model.BelnolixSections
import com.valvirex.bronga.presentation.home.buy.bag.mapper.FavoritesRecommendationsUIMapper
import com.valvirex.bronga.presentation.home.buy.bag.viewmodel.EmptyBagViewModel
import com.valvirex.bronga.presentation.shared.BagViewModel
import com.garnora.granifysdk.models.ScrollableView
import com.garnora.granifysdk.models.SliderMargins
import ui.error.ErrorTriggerViewModel
import ui.error.ErrorTriggerViewModelImpl
import ui.error.RetryableError
import viewstate.CheckoutViewState
import events.FavoriteEvent
import favorites.FavoritesUseCase
import featured.FeaturedUseCase
import featureflags.FeatureFlagHelper
import app.recommendation.ProductRecommendationGate
import beltato.bridge.BeltatoApi
import beltato.bridge.PageKind
import beltato.bridge.RestrictionMode
import beltato.bridge.WishListLabel
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.lifecycle.SingleLiveEvent
import mapper.FavoritesDataMapper
import navigation.NavigationEvent
import result.ApiError
import com.valvirex.bronga.framework.preferences.impl.PersonalizationPreferences
import brand.ProductBrand
import brand.BrandResolver
import recommendations.FavoritesRecommendationsUseCase
import session.SessionServiceManager
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import result.Failure
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import app.image.TextFormatter
import tracking.BeltatoDelegate
import tracking.BeltatoDelegateProvider

/**
 * Drives the favorites screen: a 14-per-page list, a 5-per-page expanded list, add and remove
 * events for favorites, and favorites recommendations. Beltato banner, cart and wishlist calls go
 * to BeltatoDelegate.
 */
class FavoritesViewModel(
    private val accountUseCase: AccountUseCase,
    private val favoritesAnalytics:FavoritesEventsAnalytics,
    private val favoritesUseCase: FavoritesUseCase,
    private val favoritesUiMapper: FavoritesDataMapper,
    private val currentBrand: Brand,
    private val featuredUseCase: FeaturedUseCase,
    private val featureFlagHelper: FeatureFlagHelper,
    private val getFavoritesRecommendationsUseCase: FavoritesRecommendationsUseCase,
    private val favoritesRecommendationsUIMapper: FavoritesRecommendationsUIMapper,
    private val leanFavoritesPreferenceUseCase: PersonalizationPreferences,
    private val beltatoManager: BeltatoApi?,
    private val sessionServiceManager: SessionServiceManager,
    private val productRecommendationFeatureFlagHelper: ProductRecommendationGate
) : ViewModel() , ErrorTriggerViewModel, BeltatoDelegateProvider {

    // Local state within ViewModel
    private var pageItemsCache: List<FavoritesUiItemModel>? = null
    /**
     * Set by setDivisions; loadBelnolixSections reads its special-products subtitle and uses ""
     * while this is null.
     */
    private var divisions: EmptyBagViewModel.AmsDivisions? = null
    private var isRefreshing = false
    /**
     * Every error passes through showError into this trigger, which backs errorLiveData.
     */
    private val errorTrigger = ErrorTriggerViewModelImpl()
    /**
     * Receives the banner, cart and wishlist calls that this ViewModel forwards; there is one
     * instance per ViewModel.
     */
    private val beltatoDelegate = BeltatoDelegate()
    /**
     * One-based page number for paginateFavorites; resetPage sets it to 1 and incrementPage adds
     * one, with no upper bound kept here.
     */
    private var currentPage = 1
    /**
     * The full list that paginateFavorites slices; setPageItems replaces it but does not publish
     * it.
     */
    private var pageItems: List<FavoritesUiItemModel> = arrayListOf()
    private var recommendedItems = listOf<FavoritesUiItemModel>()
    /**
     * Written empty by clearFavoritesState; collectors reach it through getMutableFavorites.
     */
    private var mutableFavorites: MutableLiveData<List<FavoritesUiItemModel>> = MutableLiveData<List<FavoritesUiItemModel>>()
    val favorites: LiveData<List<FavoritesUiItemModel>>
        get() = mutableFavorites
    /**
     * Holds the prefix that paginateFavorites publishes; clearFavorites and clearFavoritesState
     * empty it.
     */
    private var mutablePagedFavorites: MutableLiveData<List<FavoritesUiItemModel>> = MutableLiveData<List<FavoritesUiItemModel>>()
    val pagedFavorites: LiveData<List<FavoritesUiItemModel>>
        get() = mutablePagedFavorites
    /**
     * Written only through updateFavoritesCount, so an unchanged count does not notify observers
     * again.
     */
    private var mutableFavoritesCount = MutableLiveData<Int>()
    val favoritesCount: LiveData<Int>
        get() = mutableFavoritesCount
    /**
     * Holds NONE, MORE or LESS for the main list, as decided by paginateFavorites or
     * resetPagingState.
     */
    private val mutablePagingState: MutableLiveData<FavoritesPagingState> = MutableLiveData<FavoritesPagingState>()
    val pagingState: LiveData<FavoritesPagingState>
        get() = mutablePagingState
    private var mutableDivisions: MutableLiveData<EmptyBagViewModel.AmsDivisions> = MutableLiveData<EmptyBagViewModel.AmsDivisions>()
    /**
     * Exposes the same MutableLiveData object rather than a read-only view, so observers can also
     * write to it.
     */
    val amsDivisions: MutableLiveData<EmptyBagViewModel.AmsDivisions> = mutableDivisions
    /**
     * The last API id set that updateProductIds accepted; only that method writes it.
     */
    private var productIds: Set<String> = setOf()
    /**
     * One-based page number for paginateExpandedFavorites, which shows 5 items per page.
     */
    private var expandedPage = 1
    private var expandedItems: List<FavoritesUiItemModel> = ArrayList()
    private var mutableExpandedItems: MutableLiveData<List<FavoritesUiItemModel>> = MutableLiveData<List<FavoritesUiItemModel>>()
    val expandedItemsLive: LiveData<List<FavoritesUiItemModel>> = mutableExpandedItems
    private val mutableExpandedPagingState: MutableLiveData<FavoritesPagingState> = MutableLiveData<FavoritesPagingState>()
    val expandedPagingState: LiveData<FavoritesPagingState>
        get() = mutableExpandedPagingState
    private var mutableRecommendations: MutableLiveData<FavoritesRecommendationsUIMapper.FavoritesBelnolixRecommendationsUIModel> = MutableLiveData<FavoritesRecommendationsUIMapper.FavoritesBelnolixRecommendationsUIModel>()
    /**
     * The same object as mutableRecommendations; loadBelnolixSections posts the mapped
     * recommendations here.
     */
    val recommendations: MutableLiveData<FavoritesRecommendationsUIMapper.FavoritesBelnolixRecommendationsUIModel> = mutableRecommendations
    /**
     * Single-shot navigation event that trackProductBrand sets; it is exposed as
     * productNavigation.
     */
    private val allFavorites = SingleLiveEvent<BagViewModel.Navigation>()
    /**
     * Single-shot event that trackFavoriteToggle sets and getFavoriteStatus exposes.
     */
    private val favoriteStatus = SingleLiveEvent<BagViewModel.FavoriteProperties>()
    /**
     * Shared loader flag: the add, remove and load paths set it to true before a request and back
     * to false afterwards when their loader option is on.
     */
    private val mutableLoaded = MutableLiveData<Boolean>()
    /**
     * Exposed as fetchSpecialProducts; updateProductIds and clearFavoriteStatus write it.
     */
    private val mutableFavoriteProperties = MutableLiveData<Boolean>()
    private val mutableUnitEvent = MutableLiveData<Unit>()
    /**
     * Carries the Added and Removed events that follow a finished add or remove.
     */
    private val mutableAjEvents = SingleLiveEvent<FavoriteEvent>()
    private val mutableCarouselSource = SingleLiveEvent<NavigationEvent>()
    /**
     * Exposed as outOfStockBannerEvent; toggleFavorite posts to it when showOutOfStockBanner is
     * set, and getMutableRetry hands it to collectors.
     */
    private val retryEvents = SingleLiveEvent<Unit>()
    /**
     * Holds an image URL: addFavorite stores imageUrl, or "" when that is null, and recordFavorite
     * stores its imageUrl. It is exposed as brandCode.
     */
    private val mutableBrandCode = MutableLiveData<String>()
    /**
     * Holds the product name of the last add or remove and is exposed as favoriteProductName.
     */
    private val mutableProductIds = MutableLiveData<String>()
    private val mutableFavoritesModels = MutableLiveData<List<String>>()
    /**
     * Receives the set that getFavoritesByBrand emits in loadFavoritesRecommendations; collectors
     * read it through getMutableFavoritesModels.
     */
    private val mutableBagEvents = MutableLiveData<Set<FavoritesModel>>()
    /**
     * Reachable only through getMutableCheckoutState.
     */
    private val mutableCheckoutState = MutableLiveData<CheckoutViewState>()
    val loaded: LiveData<Boolean>
        get() = mutableLoaded
    val brandCode: LiveData<String>
        get() = mutableBrandCode
    val favoritesRecommendations : LiveData<List<String>>
        get() = mutableFavoritesModels
    val productNavigation: LiveData<BagViewModel.Navigation>
        get() = allFavorites
    val fetchSpecialProducts: LiveData<Boolean>
        get() = mutableFavoriteProperties
    val favoriteEvents: LiveData<FavoriteEvent>
        get() = mutableAjEvents
    val navigationEvents: LiveData<NavigationEvent>
        get() = mutableCarouselSource
    val outOfStockBannerEvent: LiveData<Unit>
        get() = retryEvents
    val favoriteProductName: LiveData<String>
        get() = mutableProductIds

    /**
     * Delegates to errorTrigger, so showError and the retry path feed this LiveData.
     */
    override val errorLiveData: LiveData<RetryableError>
        get() = errorTrigger.errorLiveData

    fun getFavoriteStatus(): LiveData<BagViewModel.FavoriteProperties> {return favoriteStatus}
    /**
     * These getters return the current list references as stored by the setters below.
     */
    fun getExpandedItems(): List<FavoritesUiItemModel> {return expandedItems}
    fun getRecommendedItems(): List<FavoritesUiItemModel> {return recommendedItems}
    fun getPageItems() : List<FavoritesUiItemModel>{ return pageItems }
    fun getUnitEvents():LiveData<Unit> {return mutableUnitEvent}
    /**
     * Only changes the subtitle used the next time loadBelnolixSections maps recommendations.
     */
    fun setDivisions(divisions:  EmptyBagViewModel.AmsDivisions?){
        this.divisions = divisions
    }
    fun setRecommendedItems(items: List<FavoritesUiItemModel>){
        recommendedItems = items
    }
    /**
     * Replaces the expanded list without publishing it; call paginateExpandedFavorites afterwards.
     */
    fun setExpandedItems(items: List<FavoritesUiItemModel>){
        expandedItems = items
    }
    fun setPageItems(items: List<FavoritesUiItemModel>){
        pageItems = items
    }
    /**
     * Does not republish anything; pair it with paginateFavorites to show page 1 again.
     */
    fun resetPage(){
        currentPage = 1
    }
    fun resetExpandedPage(){
        expandedPage = 1
    }
    fun incrementPage(){
        currentPage++
    }
    fun incrementExpandedPage(){
        expandedPage++
    }
    /**
     * Empties only the published page; pageItems and currentPage stay as they are.
     */
    fun clearFavorites(){
        mutablePagedFavorites.value = ArrayList()
    }
    /**
     * Clears both the use case flag and the LiveData, so the two agree.
     */
    fun clearFavoriteStatus(){
        favoritesUseCase.setFetchSpecialProducts(false)
        mutableFavoriteProperties.value = false
    }
    /**
     * Resets both lists' paging states; resetExpandedPagingState resets only the expanded one.
     */
    fun resetPagingState() {
        mutablePagingState.value = FavoritesPagingState.NONE
        mutableExpandedPagingState.value = FavoritesPagingState.NONE
    }
    fun resetExpandedPagingState(){
        mutableExpandedPagingState.value  = FavoritesPagingState.NONE
    }
    /**
     * Ids of 13 or more characters lose their last 4 characters, and shorter ids come back
     * unchanged. For example, "ABCDEFGHIJKLM" (13 characters) becomes "ABCDEFGHI", while
     * "1234567890" is returned as is. recordFavorite applies this before saving an id.
     */
    fun trimProductId(productId: String): String {
        var id = productId
        if (id.length>=13){
            id = id.substring(0,(id.length -4))
        }
        return id
    }
    /**
     * Exact, case-sensitive comparison of the two codes.
     */
    private fun isSameBrand(productBrandCode: String, currentBrandCode: String): Boolean =
        productBrandCode == currentBrandCode

    /**
     * Only a count of exactly zero counts as empty.
     */
    private fun isBagEmpty(bagItemsCount: Int): Boolean = bagItemsCount == 0
    /**
     * Publishes the first currentPage*14 items. With 30 items, page 1 shows 14 with MORE, page 2
     * shows 28 with MORE, and page 3 (limit 42) shows all 30 with LESS. A list of 14 or fewer on
     * page 1, including an empty one, is published whole with NONE.
     */
    fun paginateFavorites() {
        val to = currentPage * 14
        if (pageItems.size <= to) {
            mutablePagedFavorites.value = pageItems
            mutablePagingState.value = when (currentPage) {
                1 -> FavoritesPagingState.NONE
                else -> FavoritesPagingState.LESS
            }
        } else {
            mutablePagedFavorites.value = pageItems.take(to)
            mutablePagingState.value = FavoritesPagingState.MORE
        }
    }
    /**
     * Same scheme as paginateFavorites with 5 per page: 12 items give 5 with MORE, then 10 with
     * MORE, then all 12 with LESS on page 3.
     */
    fun paginateExpandedFavorites() {
        val to = expandedPage * 5
        if (expandedItems.size <= to) {
            mutableExpandedItems.value = expandedItems
            mutableExpandedPagingState.value = when (expandedPage) {
                1 -> FavoritesPagingState.NONE
                else -> FavoritesPagingState.LESS
            }
        } else {
            mutableExpandedItems.value = expandedItems.take(to)
            mutableExpandedPagingState.value = FavoritesPagingState.MORE
        }
    }
    /**
     * Writes only when the count differs from the current value; the first count is always written
     * because the value starts null.
     */
    private fun updateFavoritesCount(count:Int){
        val current = mutableFavoritesCount.value
        if (current == null || current != count ){
            mutableFavoritesCount.value = count
        }
    }
    /**
     * The paged list is cleared with postValue, which queues the change, so it lands after the
     * three direct setValue updates. Collectors call this through resetFavoritesStatic.
     */
    private fun clearFavoritesState() {
        mutablePagedFavorites.postValue(arrayListOf())
        mutableFavorites.value = arrayListOf()
        mutableExpandedItems.value = arrayListOf()
        updateFavoritesCount(0)
    }
    /**
     * Returns a new mutable list built from the currently published page, or null when nothing has
     * been published yet.
     */
    fun getPagedFavoritesCopy(): List<FavoritesUiItemModel>? {
        return mutablePagedFavorites.value?.toMutableList()
    }
    /**
     * Forwards all arguments to beltatoDelegate unchanged.
     */
    override fun onDisplayBanner (context: Context, currentScreenName:String, page: PageKind, path:String, sliderMargin : SliderMargins?, scrollableView: ScrollableView?, restrictionState: RestrictionMode){
        beltatoDelegate.onDisplayBanner(
            context, currentScreenName, page, path, sliderMargin, scrollableView, restrictionState
        )
    }
    /**
     * Passes on the manager given by the caller, not the constructor's beltatoManager.
     */
    override fun onCartUpdated(beltatoManager: BeltatoApi?, cartData:List<CartItem>, reviewList: List<ReviewSnippetResult>?){
        beltatoDelegate.onCartUpdated(beltatoManager, cartData, reviewList)

    }
    /**
     * Hands the error and its retry action together to errorTrigger.
     */
    fun showError(error: ApiError, retryAction: () -> Unit) {
        errorTrigger.emitError(error, retryAction)
    }
    // A user who is not logged in gets the unauthorized error instead of the received one
    private suspend fun retryOnError(error:ApiError, retryAction : () -> Unit){
        // A null account is treated the same as a signed-out one.
        val user = accountUseCase.getAccount()
        val errorToShow = when{
            user == null || !user.isUserLoggedIn() -> ApiError.Unauthorized()
            else -> error
        }
        // Wraps retryAction in a new lambda, so the stored action runs the caller's lambda when a
        // retry is triggered.
        showError(errorToShow){
            retryAction()
        }
    }

    /**
     * Builds FavoriteProperties and emits it once through favoriteStatus. The screen label is
     * "Empty Favorites" when bagItemsCount is 0 and "Favorites" otherwise, and the sixth property
     * is always false here.
     */
    fun trackFavoriteToggle(
        id: String,
        productName: String,
        imageURLPath: String,
        braze: Braze,
        isFavorite: Boolean,
        bagItemsCount: Int,
        productSourceCarousel: String,
        outOfStock:Boolean,
        originalPrice: String?,
        discountedPrice: String?,
    ) {
        // imageURLPath is appended as-is to a fixed origin, so the caller must pass a path
        // relative to that origin.
        val fixedImageUrl = "https://www.shop.example$imageURLPath"
        val screen = if (isBagEmpty(bagItemsCount)) "Empty Favorites" else "Favorites"
        val properties = BagViewModel.FavoriteProperties(
            id, isFavorite, productName, fixedImageUrl, braze, false, productSourceCarousel, screen,outOfStock,originalPrice,discountedPrice
        )
        favoriteStatus.value = properties
    }

    fun trackProductBrand(
        productId: String,
        productBrand: ProductBrand,
        currentBrand: Brand,
        myBagItemsCount: Int,
        isProductDetailDarkThemeEnabled: Boolean,
        productSourceCarousel: String?
    ) {
        // The currentBrand parameter hides the constructor property of the same name, so the
        // comparison uses the brand the caller passes in.
        val productBrandCode = BrandResolver.resolve(productBrand)
        val productSameBrand = isSameBrand(productBrandCode, currentBrand.code)
        val productEmptyBag = isBagEmpty(myBagItemsCount)
        // With carousel "x", a bag count of 0 gives EmptyBag("x").path(), a count of 3 gives
        // Bag("x").path(), and a null or blank carousel gives None.path().
        val path = buildCarouselPath(productSourceCarousel, isEmptyBag = productEmptyBag)
        // Source is "Favorites" only when the bag is not empty and a carousel name is given; a
        // count of 0 or a blank carousel leaves it null.
        val sourceValue =
            if (productEmptyBag || productSourceCarousel.isNullOrBlank()) null else
                "Favorites"
        val event = BagViewModel.Navigation.ProductDetails(
            productId = productId,
            brand = productBrandCode,
            sameBrand = productSameBrand,
            myBagIsEmpty = isBagEmpty(myBagItemsCount),
            darkTheme = isProductDetailDarkThemeEnabled,
            path = path,
            source = sourceValue
        )
        allFavorites.value = event
    }

    private fun buildCarouselPath(productSourceCarousel: String?, isEmptyBag: Boolean): String {
        return if (!productSourceCarousel.isNullOrBlank()) {
            if (isEmptyBag) CarouselSource.EmptyBag(productSourceCarousel).path() else CarouselSource.Bag(productSourceCarousel).path()
        } else {
            CarouselSource.None.path()
        }
    }

    fun toggleFavorite(
        productId: String,
        isFavorite: Boolean,
        productName: String,
        imageUrl: String?,
        originalPrice: String?,
        discountedPrice: String?,
        productBrand: Brand,
        braze: Braze?,
        productSource: String? = null,
        isLongPress:Boolean = false,
        showOutOfStockBanner:Boolean = false,
        outOfStock: Boolean = false,
        styleId:String? = null,
        displayLoader:Boolean = false,
        soldOutProduct:String? = null ) {

        // true goes through the add request. false goes to saveFavorite, which removes it and
        // reports the removal.
        if (isFavorite) {
            // The banner event is posted before the add request is even launched.
            if (showOutOfStockBanner) {
                retryEvents.postValue(Unit)
            }
            var listNameValue:String? = null

            // A long press names the list "Long Press"; any other add leaves the name null and
            // calls checkFlag(false) first.
            if (isLongPress) {
                listNameValue = "Long Press"
            }

            if (!isLongPress) {
                featureFlagHelper.checkFlag(false)
            }

            addFavorite(productId,
                productName, productSource, imageUrl, braze,listNameValue,originalPrice,discountedPrice,outOfStock,productBrand,styleId,displayLoader,soldOutProduct)
        } else {
            // The remove path takes no braze, productSource, isLongPress or showOutOfStockBanner
            // values.
            saveFavorite(
                productId,
                productName, originalPrice,discountedPrice, imageUrl, outOfStock, productBrand,styleId,displayLoader,soldOutProduct
            )
        }
    }

    // Falls back to the session id when there is no account id
    suspend fun getLoginId(): String{
        // If both the account id and the session id are missing, requests go out with "".
        val accountId: String = accountUseCase.getAccountId()
        if (accountId.isEmpty()) {
            return sessionServiceManager.getSessionId() ?: ""
        }
        return accountId
    }

    /**
     * Each call launches a new collection, and earlier ones are not cancelled, so overlapping
     * calls all run to completion.
     */
    fun loadFavorites(refresh:Boolean = false, showLoader:Boolean = false, force:Boolean = false) {
        viewModelScope.launch {
            // The launch scope is captured so FavoritesCollector can start further work in it.
            val scope = this
            val useCase = favoritesUseCase
            val loginId = getLoginId()
            // Before the first value arrives, FavoritesLoadingLambda is built and invoked at once
            // with the flow collector; FavoritesErrorLambda gets the collector and the thrown
            // error in the same way.
            useCase.getFavoritesResult(loginId).onStart {
                FavoritesLoadingLambda(refresh, this@FavoritesViewModel)(this)
            }.catch {
                FavoritesErrorLambda(refresh, this@FavoritesViewModel)(this, it)
            }.onCompletion {
                // onCompletion runs after success, error or cancellation, but only a refresh
                // clears the loader here.
                if (refresh) mutableLoaded.value = false
            }.collect(FavoritesCollector(this@FavoritesViewModel, scope, showLoader, force, refresh))
        }
    }
    /**
     * Loads favorites for a brand into mutableBagEvents, defaulting to the constructor's
     * currentBrand when productBrand is null.
     */
    fun loadFavoritesRecommendations(productBrand: Brand? = null, productId: String? = null, showLoader:Boolean = false, refreshRecommendations: Boolean = false) {
        // A refresh also asks for the special products again on the next favorites load.
        if (refreshRecommendations) favoritesUseCase.setFetchSpecialProducts(true)
        viewModelScope.launch {
            val useCase = favoritesUseCase
            val loginId = getLoginId()
            // productBrand wins over the constructor brand; only its code is sent.
            val brand = (productBrand ?: currentBrand).code
            useCase.getFavoritesByBrand(loginId, brand).onStart {
                if (showLoader) mutableLoaded.value = true
            }.onCompletion {
                if (showLoader) mutableLoaded.value = false
            }.collect { favorites ->
                mutableBagEvents.value = favorites
            }
        }
    }

    /**
     * Public entry point that forwards to beltatoDelegate with whichever manager the caller gives.
     */
    fun addToBeltatoWishlist(beltatoManager: BeltatoApi?,
                             wishListName: String,
                             productId: String,
                             productName: String,
                             originalPrice: String?,
                             discountedPrice: String?,
                             imageUrl: String?,
                             outOfStock: Boolean,
                             brand: Brand, styleId: String?) {
        beltatoDelegate.addToWishList(
            beltatoManager,
            wishListName,
            productId,
            productName,
            originalPrice,
            discountedPrice,
            imageUrl,
            outOfStock,
            brand,
            styleId
        )
    }

    /**
     * Uses the constructor's beltatoManager and always targets the FAVOURITE wishlist label.
     */
    private fun addToFavoritesList(productId: String,
                           productName: String,
                           originalPrice: String?,
                           discountedPrice: String?,
                           imageUrl: String?,
                           outOfStock: Boolean,
                           brand: Brand,
                           styleId: String?, ) {
        addToBeltatoWishlist(beltatoManager, WishListLabel.FAVOURITE.wishItem,productId,productName,originalPrice,discountedPrice,imageUrl,outOfStock,brand,styleId)
    }
    private fun addFavorite(
        productId: String,
        productName: String,
        productSource: String?,
        imageUrl: String?,
        braze: Braze?,
        source: String?,
        originalPrice: String?,
        discountedPrice: String?,
        outOfStock: Boolean,
        productBrand: Brand,
        styleId:String? = null,
        displayLoader: Boolean = false,
        soldOutProduct: String?
    ) {
        // The model is built before launching; productId passes through TextFormatter.cutAt with
        // "-", and the product type is always CUSTOMER_CHOICE.
        val favoriteRequestModel = FavoriteRequestModel(
            TextFormatter.cutAt(productId, "-"),
            BrandMapper.toRequestBrands(productBrand),
            ProductType.CUSTOMER_CHOICE.toString()
        )
        viewModelScope.launch {
            // Set before the request, so observers see the image even if the request later fails.
            mutableBrandCode.value = imageUrl ?: ""
            val accountId = getLoginId()
            // Country and division are fixed values in every add request.
            val request = FavoriteRequest(
                accountId = accountId,
                country = "US",
                division = "SPECIALTY",
                favoriteProduct = listOf(favoriteRequestModel)
            )
            // Each value the add request emits puts the product on the Beltato favourite wishlist
            // once.
            favoritesUseCase.addFavorite(request).onStart {
                if (displayLoader) mutableLoaded.value = true
            }.onCompletion {
                if (displayLoader) mutableLoaded.value = false
            }.collect {
                addToFavoritesList(productId, productName, originalPrice, discountedPrice, imageUrl, outOfStock, productBrand, styleId)
            }
            // There is no catch on the flow, so an error thrown by the request ends the coroutine
            // before analytics and the Added event. A request that completes without emitting
            // still tracks the add.
            favoritesAnalytics.trackFavoriteAdded(productId, productName, productSource, braze, source, soldOutProduct)
            mutableAjEvents.value = FavoriteEvent.Added(productName)
            mutableProductIds.value = productName
        }
    }
    /**
     * Adds one chosen variant of a product (color, size, style): the answer goes to
     * AddFavoritesCollector, which records the favorite and reloads the recommendations on success
     * and offers a retry when the shopper is not signed in. [flag] shows the loader during the request.
     */
    fun addFavoriteInternal(
        productId: String,
        colorId: String,
        variant: String,
        imageUrl: String,
        braze: Braze,
        label: String,
        sizeId: String,
        styleId: String,
        flag: Boolean,
        brand: Brand,
        category: String,
        refreshRecommendations: Boolean = true,
        source: String
    ) {
        // Built the same way as in addFavorite: cutAt on "-", mapped brands and CUSTOMER_CHOICE.
        val favoriteRequestModel = FavoriteRequestModel(
            TextFormatter.cutAt(productId, "-"),
            BrandMapper.toRequestBrands(brand),
            ProductType.CUSTOMER_CHOICE.toString()
        )
        viewModelScope.launch {
            val request = FavoriteRequest(
                accountId = getLoginId(),
                country = "US",
                division = "SPECIALTY",
                favoriteProduct = listOf(favoriteRequestModel)
            )
            // catch only sees errors from the request flow and onStart. An exception thrown inside
            // AddFavoritesCollector passes through it and ends the coroutine without setting this
            // flag.
            var addFailed = false
            favoritesUseCase.addFavoriteResult(request).onStart {
                AddFavoritesLoadingLambda(flag, this@FavoritesViewModel)(this)
            }.catch {
                addFailed = true
                AddFavoritesErrorLambda(flag, this@FavoritesViewModel)(this, it)
            }.onCompletion {
                // Runs on success, error or cancellation, so the loader started under flag is
                // always cleared.
                if (flag) mutableLoaded.value = false
            }.collect(
                AddFavoritesCollector(
                    this@FavoritesViewModel, productId, colorId, sizeId, styleId, imageUrl, flag, brand,
                    refreshRecommendations, variant, braze, label, category, source
                )
            )
            // Analytics uses label as the product name and category as the source, and is skipped
            // when catch ran.
            if (!addFailed) {
                favoritesAnalytics.trackFavoriteAdded(productId, label, category, braze, source, null)
            }
        }
    }

    /** Keeps the added product among the saved favorite ids and publishes its image. */
    private fun recordFavorite(favoriteId: String, imageUrl: String) {
        // Adds the trimmed id to the saved set; a null saved set counts as empty, and an id
        // already present is not duplicated. For example, saved {"A"} with favoriteId
        // "ABCDEFGHIJ1234" becomes {"A", "ABCDEFGHIJ"}.
        favoritesUseCase.saveProductIds(getSavedProductIds().orEmpty() + trimProductId(favoriteId))
        mutableBrandCode.value = imageUrl
    }

    private fun saveFavorite(productId: String,
                             productName: String,
                             originalPrice: String?,
                             discountedPrice: String?,
                             imageUrl: String?,
                             outOfStock: Boolean,
                             productBrand: Brand,
                             styleId:String?,
                             displayLoader:Boolean,
                             soldOutProduct:String?,
    ) {
        viewModelScope.launch {
            // The loader post is awaited, so it is queued before the delete request starts.
            async {
                if (displayLoader) mutableLoaded.postValue(true)
            }.await()
            // first() takes only the first emission and throws if the flow completes without one.
            val result = favoritesUseCase.deleteFavorites(getLoginId(), listOf(TextFormatter.cutAt(productId, "-"))).first()
            // The loader is cleared before the result is checked, so it goes off on both success
            // and failure.
            if (displayLoader) {
                mutableLoaded.value = false
            }
            if (result is Failure) {
                // The retry action calls saveFavorite again with the same arguments, loader option
                // included.
                showError(result.error) { saveFavorite(productId, productName, originalPrice, discountedPrice, imageUrl, outOfStock, productBrand, styleId, displayLoader, soldOutProduct) }
                return@launch
            }
            // The list drops the removed product.
            loadFavorites()
            favoritesAnalytics.trackFavoriteRemoved(productId, productName, soldOutProduct)
            mutableAjEvents.value = FavoriteEvent.Removed(productName)
            mutableProductIds.value = productName
        }
    }

    private fun getSavedProductIds(): Set<String>? {
        return favoritesUseCase.getProductIds()
    }

    // Stores the received ids and decides whether special products must be fetched again
    private fun updateProductIds(receivedApiProductIds: Set<String>) {
        val currentProductIds = getSavedProductIds() ?: emptySet()
        var fetchSpecialProduct = favoritesUseCase.shouldFetchSpecialProducts()
        if (currentProductIds.isEmpty() && receivedApiProductIds.isNotEmpty()) {
            productIds = receivedApiProductIds
            favoritesUseCase.setFetchSpecialProducts(true)
            favoritesUseCase.saveProductIds(productIds)
            fetchSpecialProduct = true
        } else {
            val addedProducts = receivedApiProductIds.filterNot { currentProductIds.contains(it) }
            if (addedProducts.isNotEmpty()) {
                favoritesUseCase.clearProductIds()
                productIds = receivedApiProductIds
                favoritesUseCase.saveProductIds(receivedApiProductIds)
                favoritesUseCase.setFetchSpecialProducts(true)
                fetchSpecialProduct = true
            } else if (currentProductIds.size != receivedApiProductIds.size) {
                favoritesUseCase.clearProductIds()
                productIds = receivedApiProductIds
                favoritesUseCase.saveProductIds(receivedApiProductIds)
                fetchSpecialProduct = false
                favoritesUseCase.setFetchSpecialProducts(false)
            }
        }
        // The final flag is published whichever branch ran.
        mutableFavoriteProperties.value = fetchSpecialProduct
    }

    /**
     * Drops schemes without items, keeps at most 6 items per scheme and sets each item's
     * isFavorite in place. For example, id "123-45" with "123" among the saved favorite ids
     * becomes a favorite, and an item that is already a favorite stays one.
     */
    private fun applySchemeFilter(schemes: List<Scheme>): List<Scheme> {
        val favorites = getFavoritesLoginIdSet()
        return schemes
            .filter { it.items.isNotEmpty() }
            .map { scheme -> scheme.copy(items = scheme.items.take(6)) }
            .onEach { scheme ->
                scheme.items.onEach { item ->
                    val isInBag = favorites.contains(item.id.split("-").firstOrNull())
                    item.isFavorite = isInBag || (item.isFavorite ?: false)
                }
            }
    }

    /**
     * Reads the ids from personalization preferences; null gives an empty set, and duplicates
     * collapse.
     */
    fun getFavoritesLoginIdSet(): Set<String> {
        val list = leanFavoritesPreferenceUseCase.getFavoriteProductIds() ?: emptyList()
        return list.toSet()
    }

    /**
     * Runs in whatever coroutine the collector calls it from; the result is handed over with
     * postValue, which can be called from any thread.
     */
    private suspend fun loadBelnolixSections(){
        val recommendationsTag: String = featureFlagHelper.recommendationsConfig().first
        val loginId = getLoginId()
        val scheme = featureFlagHelper.recommendationsSchemeName(false, false, true)
        val placement = featureFlagHelper.recommendationsPlacementName(false, false, true)
        val isRecommendationEnabled = productRecommendationFeatureFlagHelper.isEnabledForScreen("_favorites")
        var sections: BelnolixSections? = null
        // The last emission wins. If the final result is not BelnolixSections, sections ends up
        // null.
        getFavoritesRecommendationsUseCase.getRecommendations(loginId, scheme, placement, currentBrand.code, isRecommendationEnabled)
            .collect { result ->
                sections = result as? BelnolixSections
            }
        // Null sections give the mapper null lists and visibility, and a null divisions value
        // gives an empty subtitle.
        val mappedRecommendations = favoritesRecommendationsUIMapper.buildFavoritesRecommendations(
            sections?.getSectionsList(),
            sections?.isProductPriceVisible(),
            this@FavoritesViewModel.divisions?.getSpecialProductsSubtitle() ?: ""
        )
        mutableRecommendations.postValue(mappedRecommendations)
    }

    /**
     * Keeps the last emission if it is an AmsDivisions and returns null otherwise, including when
     * nothing is emitted.
     */
    private suspend fun fetchAmsDivisions(): EmptyBagViewModel.AmsDivisions? {
        var amsDivisions: EmptyBagViewModel.AmsDivisions? = null
        featuredUseCase.getAmsDivisions("", "v3").collect { result ->
            amsDivisions = result as? EmptyBagViewModel.AmsDivisions
        }
        return amsDivisions
    }
    /** What FavoritesCollector, its loading/error steps and BelnolixSectionsCollector read and set. */
    companion object {
        internal fun getMutableFavoritesModels(viewModel: FavoritesViewModel) = viewModel.mutableBagEvents
        internal fun getFavoritesUiMapper(viewModel: FavoritesViewModel) = viewModel.favoritesUiMapper
        internal fun getMutableFavorites(viewModel: FavoritesViewModel) = viewModel.mutableFavorites
        /**
         * Goes through updateFavoritesCount, so equal counts do not notify observers again.
         */
        internal fun setFavoritesCount(viewModel: FavoritesViewModel, count: Int) = viewModel.updateFavoritesCount(count)
        internal fun updateProductIdsStatic(viewModel: FavoritesViewModel, ids: Set<String>) = viewModel.updateProductIds(ids)
        internal fun getFavoritesUseCase(viewModel: FavoritesViewModel) = viewModel.favoritesUseCase
        /**
         * Writes pageItemsCache, not pageItems, so it has no effect on paginateFavorites.
         */
        internal fun setAllFavorites(viewModel: FavoritesViewModel, items: List<FavoritesUiItemModel>) { viewModel.pageItemsCache = items }
        /**
         * Lets collectors run the signed-out check before showing an error.
         */
        internal suspend fun retryOnErrorStatic(viewModel: FavoritesViewModel, error: ApiError, retryAction: () -> Unit) = viewModel.retryOnError(error, retryAction)
        internal fun resetFavoritesStatic(viewModel: FavoritesViewModel) = viewModel.clearFavoritesState()
        internal fun getMutableRetry(viewModel: FavoritesViewModel) = viewModel.retryEvents
        /**
         * These suspend wrappers run in the caller's coroutine.
         */
        internal suspend fun fetchBelnolixRecommendations(viewModel: FavoritesViewModel) = viewModel.loadBelnolixSections()
        internal suspend fun fetchAmsDivisionsSuspend(viewModel: FavoritesViewModel) = viewModel.fetchAmsDivisions()
        internal fun getMutableLoaded(viewModel: FavoritesViewModel) = viewModel.mutableLoaded
        /** What AddFavoritesCollector records for a successful add (the variant's ids go with it). */
        internal fun addFavoriteStatic(
            viewModel: FavoritesViewModel,
            productId: String,
            colorId: String,
            sizeId: String,
            styleId: String,
            imageUrl: String,
            flag: Boolean,
            brand: Brand,
            favoriteId: String
        ) = viewModel.recordFavorite(favoriteId, imageUrl)
        /**
         * Hands out the mutable state itself, so the caller can write checkout state directly.
         */
        internal fun getMutableCheckoutState(viewModel: FavoritesViewModel) = viewModel.mutableCheckoutState
        /**
         * Has the same name as the private member but takes the ViewModel explicitly and calls
         * through to it.
         */
        internal fun applySchemeFilter(viewModel: FavoritesViewModel, schemes: List<Scheme>) = viewModel.applySchemeFilter(schemes)
    }
}
