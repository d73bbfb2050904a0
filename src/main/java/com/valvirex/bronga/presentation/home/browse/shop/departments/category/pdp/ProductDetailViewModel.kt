/*
 * Holds the product page's state. start records the product and requested color and launches
 * runInitialLoad. loadInitialData collects the catalog product into a ProductDetailCollector and,
 * only when a product model was set, launches the recommendations and then calls runSecondaryLoad,
 * runTertiaryLoad, loadReviewSnippet and loadPickupAvailability in turn. The color and size choice
 * lives in selectedColorId and selectedSizeId, and every change goes through publishSelection,
 * which rederives options, summary and state from the current model. Bag and favourite calls run
 * on ioDispatcher and report failures through errorTrigger with a retry that repeats the call.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.pdp.ProductDetailUseCase
import app.pdp.ReviewSnippetUseCase
import app.pdp.StoreAvailabilityUseCase
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ReviewRollUp
import app.productdetail.ProductDetailMapper
import app.recommendation.ProductDetailFeatureFlags
import cartapi.AddToCartApi
import app.recommendations2.ProductRecommendationsInteractor
import com.valvirex.bronga.presentation.home.shared.model.ProductRecommendationCarouselUiModel
import com.valvirex.bronga.presentation.home.shared.model.ProductRecommendationUiModel
import com.google.gson.JsonObject
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.bopis.model.StoreAvailability
import com.valvirex.bronga.domain.home.shared.account.store.model.Store
import app.core.HomeUseCaseProvider
import store.selection2.StoreSelectionService
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.ProductDetailModel
import com.valvirex.bronga.framework.home.browse.shop.favorites.model.FavoriteRequest
import com.valvirex.bronga.framework.home.browse.shop.favorites.model.FavoriteRequestModel
import com.valvirex.bronga.framework.home.browse.shop.favorites.model.ProductType
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.model.PersonalizationOption
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.model.ProductDetailState
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.model.ProductOptionSelection
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.model.ProductOptionsUIModel
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.model.SelectionSummary
import favorites.FavoritesSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.toResult
import result.ApiError
import result.Failure
import result.Result
import result.Success
import ui.error.ErrorTriggerViewModel
import ui.error.ErrorTriggerViewModelImpl
import viewstate.CheckoutViewState

/**
 * The product detail page: loads the product's styles from the catalog, keeps the shopper's color
 * and size choice with its price and stock, adds the chosen sku to the bag and toggles the
 * product in the shopper's favorites.
 */
class ProductDetailViewModel(
    private val productDetailUseCase: ProductDetailUseCase,
    internal val productDetailMapper: ProductDetailMapper,
    internal val mapperOptions: ProductDetailFeatureFlags,
    private val favoritesSource: FavoritesSource,
    private val addToCartApi: AddToCartApi,
    private val brandCode: String,
    /** The favorites owner (the signed-in account, else the session); null: favorites off. */
    private val favoritesAccountId: suspend () -> String?,
    /** Headers that name the shopper's session to the bag. */
    private val sessionHeaders: () -> Map<String, String> = { emptyMap() },
    /** The recommendations asked for the product (the brand's product schemes); null: the page shows none. */
    private val recommendationsInteractor: ProductRecommendationsInteractor? = null,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val errorTrigger: ErrorTriggerViewModelImpl = ErrorTriggerViewModelImpl(),
    /** The product's review snippet (rating roll-up); null: the page shows no rating. */
    private val reviewSnippetUseCase: ReviewSnippetUseCase? = null,
    /** Stock of the product's skus at the preferred store; null: the page offers shipping only. */
    private val storeAvailabilityUseCase: StoreAvailabilityUseCase? = null
) : ViewModel(), ErrorTriggerViewModel by errorTrigger {

    // The loaded product. The follow-up loads, the selection methods and publishSelection all do
    // nothing while it is null.
    internal val productDetailModel = MutableLiveData<ProductDetailModel>()
    internal val productDetailState = MutableLiveData<ProductDetailState>()
    // Starts Idle. Loads and addToBag set Loading, and addToBag sets Idle again when its call
    // returns.
    internal val checkoutViewState = MutableLiveData<CheckoutViewState>(CheckoutViewState.Idle)
    internal val legacyStyleId = MutableLiveData<String?>()
    internal val reviewRollUp = MutableLiveData<ReviewRollUp?>()
    // Empty until store stock arrives, so isPickupAvailable is false before then.
    internal var storeAvailability: StoreAvailability = StoreAvailability(emptyList())
    /** The date a preview of the catalog is read at (xapi date); null reads today's catalog. */
    internal var refreshContext: String = ""
    /** The brand's preferred store, once [loadStore] found it. */
    internal val selectedStore = MutableLiveData<Store>()
    // Resolved from HomeUseCaseProvider on first use only.
    internal val storeSelectionService: StoreSelectionService by lazy { HomeUseCaseProvider.getStoreSelectionUseCase }

    internal fun onStoreSelected(store: Store) {
        selectedStore.value = store
    }

    // The option lists start empty, so observers get an empty list before any product.
    private val mutableColorOptions = MutableLiveData<List<ProductOptionsUIModel>>(emptyList())
    private val mutableSizeOptions = MutableLiveData<List<ProductOptionsUIModel>>(emptyList())
    // There is no initial value, so the page's selection observer first runs on the first
    // published summary.
    private val mutableSelection = MutableLiveData<SelectionSummary>()
    private val mutableIsFavorite = MutableLiveData(false)
    private val mutablePickupSelected = MutableLiveData(false)
    private val mutableSizeRequired = MutableLiveData(false)
    private val mutableRecommendations = MutableLiveData<List<ProductRecommendationCarouselUiModel>>(emptyList())

    val product: LiveData<ProductDetailModel> get() = productDetailModel
    val state: LiveData<ProductDetailState> get() = productDetailState
    val loadState: LiveData<CheckoutViewState> get() = checkoutViewState
    val styleNumber: LiveData<String?> get() = legacyStyleId
    /** The rating roll-up of the product's reviews, once the snippet is served. */
    val rating: LiveData<ReviewRollUp?> get() = reviewRollUp
    val colorOptions: LiveData<List<ProductOptionsUIModel>> get() = mutableColorOptions
    val sizeOptions: LiveData<List<ProductOptionsUIModel>> get() = mutableSizeOptions
    val selection: LiveData<SelectionSummary> get() = mutableSelection
    val isFavorite: LiveData<Boolean> get() = mutableIsFavorite
    val pickupSelected: LiveData<Boolean> get() = mutablePickupSelected
    /** True after add to bag was asked without a size. */
    val sizeRequired: LiveData<Boolean> get() = mutableSizeRequired
    /** The carousels of products recommended with this one. */
    val recommendations: LiveData<List<ProductRecommendationCarouselUiModel>> get() = mutableRecommendations

    // The product that addToBag and toggleFavorite send; it is set by start and by
    // refreshProductDetail.
    private var productId: String = ""
    // Empty means no color was asked for; bindProductDetail turns it back into null.
    private var requestedColorId: String = ""
    var selectedColorId: String? = null
        private set
    // Kept across reloads when the new model still has the size; refreshStock and
    // refreshProductDetail can set it first.
    var selectedSizeId: String? = null
        private set

    /** Starts loading [productId]; [colorId] preselects a color when the product has it. */
    fun start(productId: String, colorId: String? = null) {
        this.productId = productId
        this.requestedColorId = colorId.orEmpty()
        // Each call launches a new load; earlier loads are not cancelled here.
        viewModelScope.launch { runInitialLoad() }
    }

    internal suspend fun loadInitialData() {
        // Both loading signals are set before the product flow is collected.
        checkoutViewState.value = CheckoutViewState.Loading
        productDetailState.value = ProductDetailState.OnLoading
        productDetailUseCase.getProductDetailCapi(PRODUCT_TYPE, productId, brandCode, emptyMap())
            .collect(ProductDetailCollector(this, productId, requestedColorId, selectedSizeId.orEmpty(), productId))
        // A failed or empty product load stops here, with no follow-up calls.
        if (productDetailModel.value != null) {
            // Recommendations run in their own coroutine alongside the rest. loadReviewSnippet and
            // loadPickupAvailability suspend until their flows finish, so pickup stock is
            // requested only after the review snippet.
            viewModelScope.launch { loadRecommendations(productId) }
            runSecondaryLoad(productId, requestedColorId)
            runTertiaryLoad(productId)
            loadReviewSnippet(productId)
            loadPickupAvailability(productId)
        }
    }

    /** The brand's preferred store (none chosen: no pickup) and its stock of the product's skus. */
    internal suspend fun loadPickupAvailability(productId: String) {
        // Without a store-availability use case the page stays ship-only.
        val availability = storeAvailabilityUseCase ?: return
        // A failing store look-up ends the load quietly, with no error shown.
        if (runCatching { loadStore(brandCode) }.isFailure) return
        val store = selectedStore.value ?: return
        // Sku ids are joined with commas, such as "11,12" for skus 11 and 12. A product without
        // skus sends its product id instead.
        val skuIds = productDetailModel.value?.skus.orEmpty().joinToString(",") { it.id }.ifEmpty { productId }
        availability.getStoreAvailabilityBySkus(skuIds, store.id.toString(), brandCode).collect(StoreAvailabilityCollector(this))
    }

    /** The product's review snippet: its state for the page and the rating roll-up. */
    internal suspend fun loadReviewSnippet(productId: String) {
        // Each snippet emission goes to both collectors, the snippet one first. Without the use
        // case nothing is emitted.
        val snippetCollector = ReviewSnippetCollector(this)
        val rollUpCollector = ReviewRollUpCollector(this)
        reviewSnippetUseCase?.getReviewSnippet(productId)?.collect {
            snippetCollector.emit(it)
            rollUpCollector.emit(it)
        }
    }

    /** The style look-up: the legacy style number of the product. */
    internal suspend fun loadSecondaryData(productId: String, colorId: String) {
        productDetailUseCase.getProductLookUp(productId).collect(StyleLookUpCollector(this, productId))
    }

    /** Whether the product is among the shopper's favorites. */
    internal suspend fun loadTertiaryData(productId: String) {
        // With no account, the favourite flag is left as it was.
        val accountId = favoritesAccountId() ?: return
        val result = withContext(ioDispatcher) { favoritesSource.getFavorites(mapOf(ACCOUNT_ID to accountId), emptyMap()) }
        // Only a successful list changes the flag; a failure leaves it unchanged and shows no
        // error.
        if (result is Success) {
            mutableIsFavorite.value = result.value.favoriteProducts.any { it.productId == productId }
        }
    }

    /** The product's recommendation carousels (a scheme with products each), for the page's customer. */
    internal suspend fun loadRecommendations(productId: String) {
        val interactor = recommendationsInteractor ?: return
        // With no account, the recommendations are requested with an empty customer id.
        val customerId = favoritesAccountId().orEmpty()
        interactor.getProductRecommendations(productId, customerId).collect { result ->
            val schemes = (result as? Success)?.value?.resonance?.schemes ?: return@collect
            // Schemes without items are dropped. Each other scheme becomes one carousel titled by
            // its boxTitle, and its items show without a badge or shop-now button.
            mutableRecommendations.value = schemes.filter { it.items.isNotEmpty() }.map { scheme ->
                ProductRecommendationCarouselUiModel(scheme.boxTitle, null, scheme.items.map {
                    ProductRecommendationUiModel.ProductRecommendationContentsUiModel(it, isBadgeVisible = false, isShopNowButtonVisible = false, productRowName = scheme.boxTitle)
                }, null)
            }
        }
    }

    // Reads the model from productDetailModel through publishSelection, so the model must be
    // stored there first. ProductOptionSelection.initialColor picks the color from the requested
    // id, with an empty id passed as null. A previous size survives only if the new model still
    // lists it, so an "M" kept through a reload is dropped when the new model lacks "M". The
    // states follow in order: retrieved, selection changed, completed.
    internal fun bindProductDetail(model: ProductDetailModel, productId: String, colorId: String) {
        selectedColorId = ProductOptionSelection.initialColor(model, colorId.ifEmpty { null })
        selectedSizeId = selectedSizeId?.takeIf { it in ProductOptionSelection.sizeIds(model) }
        productDetailState.value = ProductDetailState.OnProductDetailRetrieved(model)
        publishSelection(setOf(PersonalizationOption.ColorOption, PersonalizationOption.SizeOption, PersonalizationOption.PriceOption))
        productDetailState.value = ProductDetailState.OnCompleted
    }

    fun selectColor(colorId: String) {
        val model = productDetailModel.value ?: return
        // Unknown colors and the color already chosen are ignored, so nothing is republished. The
        // chosen size is kept across a color change.
        if (colorId !in ProductOptionSelection.colorIds(model) || colorId == selectedColorId) return
        selectedColorId = colorId
        publishSelection(setOf(PersonalizationOption.ColorOption, PersonalizationOption.SizeOption, PersonalizationOption.PriceOption))
    }

    fun selectSize(sizeId: String) {
        val model = productDetailModel.value ?: return
        // Unlike colors, picking the size already chosen republishes the selection.
        if (sizeId !in ProductOptionSelection.sizeIds(model)) return
        selectedSizeId = sizeId
        mutableSizeRequired.value = false
        publishSelection(setOf(PersonalizationOption.SizeOption, PersonalizationOption.PriceOption))
    }

    // changed only labels the emitted state. Both option lists and the summary are always
    // recomputed from the model and the current ids.
    private fun publishSelection(changed: Set<PersonalizationOption>) {
        val model = productDetailModel.value ?: return
        mutableColorOptions.value = ProductOptionSelection.colorOptions(model, selectedColorId)
        mutableSizeOptions.value = ProductOptionSelection.sizeOptions(model, selectedColorId, selectedSizeId)
        mutableSelection.value = ProductOptionSelection.summary(model, selectedColorId, selectedSizeId)
        productDetailState.value = ProductDetailState.OnSelectionChanged(changed)
    }

    /** Adds one of the chosen size to the bag; without a size (or for a sold-out one) nothing is sent. */
    fun addToBag(quantity: Int = 1) {
        // Checked first: with no size, the size prompt is raised and nothing else happens.
        val size = selectedSizeId
        if (size == null) {
            mutableSizeRequired.value = true
            return
        }
        // The published summary must say in stock; with no summary yet, nothing is sent and no
        // message is shown.
        if (mutableSelection.value?.isInStock != true) return
        // For product "P1", size "M", quantity 1 and sku "S9" the body is
        // {"productId":"P1","size":"M","quantity":1,"skuId":"S9"}. The chosen color's label is
        // added, and with pickup on and a store chosen, that store's id is added as shipToNode.
        val body = JsonObject().apply {
            addProperty("productId", productId)
            addProperty("size", size)
            addProperty("quantity", quantity)
            mutableSelection.value?.skuId?.let { addProperty("skuId", it) }
            mutableColorOptions.value?.firstOrNull { it.id == selectedColorId }?.let { addProperty("color", it.label) }
            // Picked up at the preferred store when the shopper chose pickup there.
            if (mutablePickupSelected.value == true) selectedStore.value?.let { addProperty("shipToNode", it.id.toString()) }
        }
        viewModelScope.launch {
            checkoutViewState.value = CheckoutViewState.Loading
            // The response maps to Success unchanged or to a Failure built by httpError; the
            // session headers are read at call time.
            val result = withContext(ioDispatcher) { addToCartApi.addItem(body, sessionHeaders()).toResult({ it }, ::httpError) }
            // Idle is set before the outcome is handled, on success and failure alike.
            checkoutViewState.value = CheckoutViewState.Idle
            // The retry calls addToBag again with the same quantity, so size and stock are checked
            // again.
            when (result) {
                is Success -> productDetailState.value = ProductDetailState.OnAddedToBag(productId, size)
                is Failure -> handleFailure(result.error) { addToBag(quantity) }
            }
        }
    }

    /** Adds the product to the favorites, or removes it when it is one already. */
    fun toggleFavorite() {
        // Read before launching, so the direction of the call is fixed by the state at tap time.
        val wasFavorite = mutableIsFavorite.value == true
        viewModelScope.launch {
            // With no account, nothing is sent and no error is shown.
            val accountId = favoritesAccountId() ?: return@launch
            val result: Result<Any, ApiError> = withContext(ioDispatcher) {
                if (wasFavorite) {
                    favoritesSource.deleteFavorites(mapOf(ACCOUNT_ID to accountId, PRODUCT_IDS to productId), emptyMap())
                } else {
                    favoritesSource.addFavorite(
                        FavoriteRequest(accountId, "US", "SPECIALTY",
                            listOf(FavoriteRequestModel(productId, listOf(brandCode), ProductType.STYLE.toString()))),
                        emptyMap()
                    )
                }
            }
            when (result) {
                is Success -> {
                    // The flag flips, and OnFavoriteChanged carries the new value, only after the
                    // call succeeded.
                    mutableIsFavorite.value = !wasFavorite
                    productDetailState.value = ProductDetailState.OnFavoriteChanged(!wasFavorite)
                }
                is Failure -> handleFailure(result.error) { toggleFavorite() }
            }
        }
    }

    internal fun isPickupAvailable(): Boolean {
        // True only when the summary has a sku and the store stock lists that sku as available.
        val skuId = mutableSelection.value?.skuId ?: return false
        return storeAvailability.skuIdAvailability.any { it.skuId == skuId && it.isAvailable }
    }

    internal fun setPickupSelected(selected: Boolean) {
        mutablePickupSelected.value = selected
    }

    internal fun handleFailure(error: ApiError, retry: () -> Unit) {
        // OnCompleted is set first so the page leaves its loading state, then the error and its
        // retry go out.
        productDetailState.value = ProductDetailState.OnCompleted
        errorTrigger.emitError(error, retry)
    }

    /** Reloads the product's styles (after a stock failure) keeping the given choice. */
    internal fun refreshStock(styleId: String, sizeId: String, productId: String, colorId: String) {
        // An empty size means none. start then reloads the product with the given color, keeping
        // this size.
        selectedSizeId = sizeId.ifEmpty { null }
        start(productId, colorId)
    }

    /** Reloads the product from the product service at [xapiDate] (a catalog preview date). */
    internal fun refreshProductDetail(sizeId: String, styleId: String, productId: String, xapiDate: String, colorId: String) {
        // start's requested color is not changed here; the given color and size go to
        // ProductModelCollector instead.
        this.productId = productId
        selectedSizeId = sizeId.ifEmpty { null }
        viewModelScope.launch {
            // Loading is set here, and this method does not set Idle again.
            checkoutViewState.value = CheckoutViewState.Loading
            productDetailUseCase.getProductDetail(productId, brandCode, xapiDate)
                .collect(ProductModelCollector(this@ProductDetailViewModel, productId, colorId, sizeId, styleId))
        }
    }

    // Only the code, message and url go into the ApiError; the body is not read.
    private fun httpError(code: Int, message: String, url: String, body: okhttp3.ResponseBody?): ApiError =
        ApiError.fromHttp(code, message, url)

    companion object {
        // Passed as the product type of the catalog request.
        const val PRODUCT_TYPE = "style"
        // Keys of the favourites request maps.
        const val ACCOUNT_ID = "account_id"
        const val PRODUCT_IDS = "product_ids"
    }
}
