/*
 * Drives an in-store product detail screen and exposes its state through LiveData.
 * loadProductDetail fetches the product from one of two endpoints, chosen by a feature flag, and
 * stores it. loadProductDetails then combines the review snippet and review flows, tracks the view
 * and builds the UI item list through the mappers. The loading flag and load state go to
 * true/Loading when a fetch starts and back to false/Idle after each emission. The sold-out checks
 * read the id sets that loadSoldOutStatus fills, so it must run first. The image list and color
 * map are filled in place and reused by later color selection and review paging calls.
 */
package com.valvirex.bronga.presentation.home.browse.shop.drarelor

import app.analytics.ProductDetailAnalytics
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import brand.brandFromCode
import brand.resolveBrand
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ImageURLModel
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.Review
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ReviewFilter
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ReviewRating
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ReviewSnippet
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.ProductDetailAnalyticsModel
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.ProductDetailModel
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.SoldOutProducts
import com.valvirex.bronga.framework.home.browse.shop.departments.sizeinclusivity.model.ModelSize
import com.valvirex.bronga.presentation.home.browse.pdps.model.CustomerServiceContact
import com.valvirex.bronga.presentation.home.browse.shop.drarelor.adapter.model.InStoreProductDetailItem
import customerservice.CustomerServiceContactUseCase
import datefilter.AmsDateFilterUseCase
import result.ApiError
import result.Failure
import result.Result
import result.Success
import ui.error.ErrorTriggerViewModel
import ui.error.ErrorTriggerViewModelImpl
import ui.error.showError
import featureflags.FeatureFlagHelper
import app.instore.detail.InStoreProductDetailMapper
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.lifecycle.SingleLiveEvent
import modelsize.DepartmentService
import modelsize.ModelSizeRepository
import modelsize.ProductDetailModelHolder
import app.pdp.NextReviewsUseCase
import app.pdp.ProductDetailUseCase
import app.pdp.ProductReviewsUseCase
import app.pdp.ReviewSnippetUseCase
import app.recommendation.ProductDetailFeatureFlags
import personalization.ProductSource
import app.productdetail.ProductDetailMapper
import app.ui.widget.AppConfig
import app.ui.LocaleProvider
import app.ui.safeParse
import videomanager.VideoPlayerManager
import videoplayer.VideoPlayer
import viewstate.CheckoutViewState
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Error display (showError) is delegated to ErrorTriggerViewModelImpl. getModelSizes,
 * getDefaultBrandName and getSizeQuery are delegated to ProductDetailModelHolder.
 */
class InStoreProductDetailViewModel(
    private val productDetailUseCase: ProductDetailUseCase,
    private val customerServiceContactUseCase: CustomerServiceContactUseCase,
    private val productReviewSnippetUseCase: ReviewSnippetUseCase,
    private val productReviewsUseCase: ProductReviewsUseCase,
    private val nextProductReviewsUseCase: NextReviewsUseCase,
    private val modelSelectorUiMapper: DepartmentService,
    private val inStoreProductDetailUiMapper: InStoreProductDetailMapper,
    private val productDetailUiMapper: ProductDetailMapper,
    private val productDetailAnalytics: ProductDetailAnalytics,
    private val featureFlagHelper: FeatureFlagHelper,
    private val xapiDateFilterUseCase: AmsDateFilterUseCase,
    private val pdpFeatureFlagHelper: ProductDetailFeatureFlags
) : ViewModel(), ErrorTriggerViewModel by ErrorTriggerViewModelImpl(), ModelSizeRepository by ProductDetailModelHolder() {
    /**
     * Set only when a product fetch succeeds and maps to a model. trackVendorInfo and the review
     * and item builders read it without an isInitialized check, so they must only run after a
     * successful load, or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var currentProductDetail: ProductDetailModel
    private val inStoreItems = MutableLiveData<List<InStoreProductDetailItem>>()
    private val productReviews = MutableLiveData<List<Review>>()
    private val loadingFlag = SingleLiveEvent<Boolean>()
    private val loadState = SingleLiveEvent<CheckoutViewState>()
    private val phoneNumber = SingleLiveEvent<String>()
    private val navigationEvents = SingleLiveEvent<NavigationEvent>()

    /**
     * Both are handed by reference to the mappers. populateProductImages fills them, and
     * buildUiItems and updateUiItems read them, so they must stay the same instances.
     */
    private val imageUrls = mutableListOf<ImageURLModel>()
    private val colorIndices = mutableMapOf<String, Int>()

    /**
     * Every pid from the sold-out list goes here. The expired set holds the subset whose
     * expiration date falls before today.
     */
    private var soldOutStyleIds: MutableSet<String> = mutableSetOf()
    private var expiredSoldOutStyleIds: MutableSet<String> = mutableSetOf()

    /**
     * Paging link from the latest review rating. Null means there is no further page, and
     * loadMoreReviews does nothing.
     */
    private var nextPageUrl: String? = null

    sealed class NavigationEvent {
        object BackEvent : NavigationEvent()
        data class GoToPhoneCall(val phoneIntent: CustomerServiceContact.Phone) : NavigationEvent()
    }

    /**
     * Returns without touching the sets when the feature is off or no sold-out data comes back, so
     * earlier results survive a null fetch. Otherwise both sets are replaced before they are
     * refilled.
     */
    fun loadSoldOutStatus(brandPrefix: String) {
        if (!isSoldOutFeatureEnabled()) return

        val products = fetchSoldOutProducts(brandPrefix) ?: return

        soldOutStyleIds = mutableSetOf()
        expiredSoldOutStyleIds = mutableSetOf()

        // Formatting today and parsing it back drops the time of day, so the comparison is by date
        // only. A product expiring today is not before today and does not count as expired.
        val format = SimpleDateFormat("dd/MM/yyyy", LocaleProvider.getLocale())
        val today = format.parse(format.format(Date()))

        if (products.soldout.isNotEmpty()) {
            products.soldout.forEach { product ->
                soldOutStyleIds.addAll(product.pids)

                // When safeParse gives null, the comparison below is not true. Those pids stay in
                // soldOutStyleIds but never enter the expired set.
                val productExpirationDate = format.safeParse(product.expirationDate)
                if (productExpirationDate?.before(today) == true) {
                    expiredSoldOutStyleIds.addAll(product.pids)
                }
            }
        }
    }

    private fun fetchSoldOutProducts(brandPrefix: String): SoldOutProducts? =
        pdpFeatureFlagHelper.getSoldOutProducts(brandPrefix)

    /**
     * Success passes the page to applyReviewRating, which replaces the published reviews with that
     * page's reviews and moves nextPageUrl forward. Failure shows an error whose retry calls this
     * method again with whatever nextPageUrl is current then.
     */
    fun loadMoreReviews() {
        nextPageUrl?.let {
            viewModelScope.launch {
                nextProductReviewsUseCase.getNextReviews(it).collect { result ->
                    when (result) {
                        is Success -> applyReviewRating(result.value)
                        is Failure -> showError(result.error) { loadMoreReviews() }
                    }
                }
            }
        }
    }

    /**
     * getModelSizes is called twice: once to test for Success and once to read the value. Any
     * non-Success result gives an empty placement list.
     */
    private fun buildAvailableSizes(): List<String> {
        return if (getModelSizes() is Success) {
            modelSelectorUiMapper.getSelectedModelSizes(
                (getModelSizes() as Success<List<ModelSize>>).value, getDefaultBrandName(), getSizeQuery()
            )
        } else {
            emptyList()
        }
    }

    /**
     * Results are collected inside one coroutine. The loading flag and Idle state are reset after
     * every emission, whether it succeeded or failed.
     */
    fun loadProductDetail(
        productType: String,
        productId: String,
        styleId: String,
        brandCode: String,
        videoPlayerManager: VideoPlayerManager<VideoPlayer>
    ) {
        viewModelScope.launch {
            loadingFlag.value = true
            loadState.value = CheckoutViewState.Loading

            // The flag is sent as the string "true" or "false" in the wantsSoldOut query
            // parameter.
            val wantsSoldOut = isSoldOutFeatureEnabled().toString()
            val queryParams = mapOf("wantsSoldOut" to wantsSoldOut)
            // The new endpoint gets the brand name resolved from brandCode. The legacy endpoint
            // below gets the raw brandCode. Both receive styleId as the product id.
            if (isNewPdpEnabled()) {
                fetchProductCapi(productType, styleId, brandFromCode(brandCode).brandName, queryParams)
                    .collect { result ->
                        when (result) {
                            is Success -> {
                                // A null model ends this emission here, after the loading flag and
                                // Idle state are reset for it.
                                val model = productDetailUiMapper.toProductDetailModel(
                                    domainModel = result.value,
                                    productDetailFeatureFlagHelper = pdpFeatureFlagHelper
                                ) ?: run {
                                    loadingFlag.value = false
                                    loadState.value = CheckoutViewState.Idle
                                    return@collect
                                }
                                // This must be stored before loadProductDetails, because the
                                // review handling and image population read currentProductDetail
                                // rather than a parameter.
                                currentProductDetail = model

                                // The style id from the response wins over the requested one. The
                                // requested productId travels separately so the mapper still knows
                                // which product was asked for.
                                loadProductDetails(
                                    productId = productId,
                                    styleId = currentProductDetail.styleId ?: styleId,
                                    brand = brandCode,
                                    videoPlayerManager = videoPlayerManager
                                )
                            }
                            is Failure -> {
                                handleProductDetailResult(result, productType, productId, styleId, brandCode, videoPlayerManager)
                            }
                        }
                        loadingFlag.value = false
                        loadState.value = CheckoutViewState.Idle
                    }
            } else {
                fetchProductDetail(styleId, brandCode, queryParams)
                    .collect { result ->
                        when (result) {
                            is Success -> {
                                currentProductDetail = result.value
                                loadProductDetails(
                                    productId = productId,
                                    styleId = currentProductDetail.styleId ?: styleId,
                                    brand = brandCode,
                                    videoPlayerManager = videoPlayerManager
                                )
                            }
                            is Failure -> {
                                handleProductDetailResult(result, productType, productId, styleId, brandCode, videoPlayerManager)
                            }
                        }
                        loadingFlag.value = false
                        loadState.value = CheckoutViewState.Idle
                    }
            }
        }
    }

    /**
     * At the call site the productId parameter receives the style id.
     */
    private fun fetchProductDetail(productId: String, brandCode: String, queryParams: Map<String, String>) =
        productDetailUseCase.getProductDetail(
            productId,
            brandCode,
            getXapiDateFilterValue(),
            queryParams
        )

    /**
     * At the call site brandCode receives the resolved brand name, not the code.
     */
    private fun fetchProductCapi(productType: String, productId: String, brandCode: String, queryParams: Map<String, String>) =
        productDetailUseCase.getProductDetailCapi(
            productType = productType,
            productId = productId,
            brand = brandCode,
            queries = queryParams
        )

    private fun fetchReviewSnippet(productId: String) = productReviewSnippetUseCase.getReviewSnippet(productId)

    private fun fetchReviewRating(productId: String) = productReviewsUseCase.getReviews(productId, ReviewFilter.MOST_RECENT)

    private fun getXapiDateFilterValue() = xapiDateFilterUseCase.getDateFilterValue()

    /**
     * Returns the label sent to analytics for a sold-out style, or null. It relies on
     * isSoldOutStyle, so it reflects whatever sold-out sets are loaded at call time.
     */
    private fun getSoldOutExperienceName(): String? = if (isSoldOutStyle()) {
        "Sold Out PDP Experience"
    } else {
        null
    }

    private fun handleProductDetailResult(
        productDetailResult: Failure<ApiError>,
        productType: String,
        productId: String,
        styleId: String,
        brandCode: String,
        videoPlayerManager: VideoPlayerManager<VideoPlayer>
    ) {
        // Error 1051, or an error naming the requested style, shows the customer service number instead of a retryable error
        val is1051 = productDetailResult.error.code == 1051
        // This is a plain substring test. For example, styleId "123" also matches a message that
        // mentions "91234".
        val otherStylesAvailable = productDetailResult.error.message?.contains(styleId) == true

        if (is1051 || otherStylesAvailable) {
            // The number is looked up for the app's current brand, not the brandCode that was
            // requested.
            phoneNumber.value = customerServiceContactUseCase.getPhoneNumber(
                resolveBrand(AppConfig.getInstance().currentBrand())
            )
        } else {
            // Retry reruns the whole load with the same arguments, including the flag-based choice
            // of endpoint.
            showError(productDetailResult.error) {
                loadProductDetail(productType, productId, styleId, brandCode, videoPlayerManager)
            }
        }
    }

    /**
     * combine emits once both flows have produced a value. After that it emits again whenever
     * either flow emits, pairing it with the other's latest value. Each emission tracks the view
     * again, rebuilds the items and resets loading. Calling collect() with no action only drives
     * the flow.
     */
    private fun loadProductDetails(productId: String, styleId: String, brand: String, videoPlayerManager: VideoPlayerManager<VideoPlayer>) {
        viewModelScope.launch {
            loadingFlag.value = true
            loadState.value = CheckoutViewState.Loading

            combine(
                fetchReviewSnippet(styleId),
                fetchReviewRating(styleId)
            ) { reviewSnippetResult, productReviewsResult ->
                handleReviewResults(
                    productId = styleId,
                    brandCode = brand,
                    reviewSnippetResult = reviewSnippetResult,
                    productReviewsResult = productReviewsResult,
                    videoPlayerManager = videoPlayerManager,
                    requestedProductId = productId
                )
                loadingFlag.value = false
                loadState.value = CheckoutViewState.Idle
            }.collect()
        }
    }

    private fun handleReviewResults(
        productId: String,
        brandCode: String,
        reviewSnippetResult: Result<ReviewSnippet, ApiError>,
        productReviewsResult: Result<ReviewRating, ApiError>,
        videoPlayerManager: VideoPlayerManager<VideoPlayer>,
        requestedProductId: String
    ) {
        // productStyle is the text before the first "-": "1234-56" gives "1234", and "1234" with
        // no dash gives "1234". productId here is the style id passed in by loadProductDetails.
        productDetailAnalytics.trackProductViewed(
            productViewedAnalytics = ProductDetailAnalyticsModel(
                productId = currentProductDetail.styleId ?: "",
                brand = brandCode,
                productName = currentProductDetail.name.toString(),
                orderTypes = ProductSource.Current.currentSelection()
            ),
            isFromSearch = false,
            internalSearch = null,
            braze = null,
            screenApp = null,
            productStyle = productId.split("-").firstOrNull(),
            marketingTag = null,
            seasonCode = null,
            productCCIdApp = productId,
            soldOutProduct = getSoldOutExperienceName(),
            navType = null
        )
        // Images must be populated before the items are built, because buildUiItems reads
        // imageUrls and colorIndices.
        updateProductImages()
        updateInStoreItems(
            reviewSnippetResult,
            productReviewsResult,
            videoPlayerManager,
            requestedProductId
        )
    }

    /**
     * A null rating or missing paging sets nextPageUrl to null, which stops further paging. Only
     * the first result's reviews are published. When they are null, the previous list stays.
     */
    private fun applyReviewRating(reviewRating: ReviewRating?) {
        nextPageUrl = reviewRating?.paging?.nextPageUrl
        val reviews = reviewRating?.results?.firstOrNull()?.reviews
        reviews?.let {
            productReviews.value = it
        }
    }

    fun getInStoreItems(): LiveData<List<InStoreProductDetailItem>> = inStoreItems

    fun getLoadState(): LiveData<CheckoutViewState> = loadState

    fun getLoadingFlag(): LiveData<Boolean> = loadingFlag

    fun getReviews(): LiveData<List<Review>> = productReviews

    /**
     * Returns false when nothing is loaded or skus is null. An empty sku list returns true, since
     * none over no elements holds.
     */
    private fun hasNoAvailableSku(): Boolean {
        if (!::currentProductDetail.isInitialized) return false
        return currentProductDetail.skus?.none { it.isAvailable == true } ?: false
    }

    fun isNewPdpEnabled() = pdpFeatureFlagHelper.isNewPdpEnabled()

    private fun updateInStoreItems(
        reviewSnippetResult: Result<ReviewSnippet, ApiError>,
        productReviewsResult: Result<ReviewRating, ApiError>,
        videoPlayerManager: VideoPlayerManager<VideoPlayer>,
        requestedProductId: String
    ) {
        // A failed result becomes null here, so the mapper builds the items without that review
        // data instead of failing.
        val reviewSnippet = (reviewSnippetResult as? Success<ReviewSnippet>)?.value
        val reviewRating = (productReviewsResult as? Success<ReviewRating>)?.value

        val items = inStoreProductDetailUiMapper.buildUiItems(
            productDetail = currentProductDetail,
            reviewSnippet = reviewSnippet,
            reviewRating = reviewRating,
            productImageUrlList = imageUrls,
            videoPlayerManager = videoPlayerManager,
            placements = buildAvailableSizes(),
            productColorsStartPositions = colorIndices,
            videoPosition = pdpFeatureFlagHelper.getBrandName(),
            requestedProduct = requestedProductId
        )
        inStoreItems.value = items
        // The review list and paging link are updated only after the items are published.
        applyReviewRating(reviewRating)
    }

    private fun updateProductImages() {
        productDetailUiMapper.populateProductImages(currentProductDetail, imageUrls, colorIndices)
    }

    /**
     * Returns null until the first successful load, unlike the internal readers of
     * currentProductDetail.
     */
    fun getProductDetail(): ProductDetailModel? =
        if (::currentProductDetail.isInitialized) currentProductDetail else null

    /**
     * Returns the backing mutable list itself, so it reflects later in-place updates.
     */
    fun getImageUrls(): List<ImageURLModel> = imageUrls

    fun navigateBack() {
        navigationEvents.value = NavigationEvent.BackEvent
    }

    /**
     * Wraps the current brand's customer service number in a navigation event for the screen to
     * act on.
     */
    fun requestPhoneCall() {
        navigationEvents.value = NavigationEvent.GoToPhoneCall(
            CustomerServiceContact.Phone(
                customerServiceContactUseCase.getPhoneNumber(
                    resolveBrand(AppConfig.getInstance().currentBrand())
                )
            )
        )
    }

    /**
     * Matches a pid that starts with the current style id, so styleId "1234" matches pid
     * "1234001". A null styleId becomes "", which matches every id, so any non-empty set counts.
     * No SKU may be available either.
     */
    fun isStyleInSoldOutList(): Boolean {
        if (!isSoldOutFeatureEnabled()) return false
        if (!::currentProductDetail.isInitialized) return false
        return expiredSoldOutStyleIds.any {
            it.startsWith(currentProductDetail.styleId ?: "")
        } && hasNoAvailableSku()
    }

    /**
     * Same test as isStyleInSoldOutList but against every sold-out pid. Because expired ids are a
     * subset, a true result there implies a true result here.
     */
    fun isSoldOutStyle(): Boolean {
        if (!isSoldOutFeatureEnabled()) return false
        if (!::currentProductDetail.isInitialized) return false

        return soldOutStyleIds.any {
            it.startsWith(currentProductDetail.styleId ?: "")
        } && hasNoAvailableSku()
    }

    private fun isSoldOutFeatureEnabled() = pdpFeatureFlagHelper.isSoldOutEnabled()

    /**
     * Does nothing until items have been built. This guarantees that currentProductDetail is set
     * before the mapper reads it.
     */
    fun updateColorSelection(selectedColorIndex: Int, scrollXPosition: Int) {
        val currentItems = getInStoreItems().value ?: return
        // The mapper gets the current items, the chosen color index and the scroll offset, and its
        // result replaces the published list.
        inStoreItems.value = inStoreProductDetailUiMapper.updateUiItems(
            currentColorSelected = selectedColorIndex,
            colorScroll = scrollXPosition,
            uiItems = currentItems,
            productDetail = currentProductDetail,
            placements = buildAvailableSizes(),
            productImagesList = imageUrls,
            productColorsStartPositions = colorIndices,
            videoPosition = pdpFeatureFlagHelper.getBrandName()
        )
    }

    fun getNavigationEvents(): LiveData<NavigationEvent> = navigationEvents

    /**
     * Requires a loaded product, because vendor id, vendor name and drop-ship flag come straight
     * from currentProductDetail. Page type and name are sent empty.
     */
    fun trackVendorInfo(productId: String) {
        productDetailAnalytics.trackPageDetail(
            pageType = "",
            pageName = "",
            marketingTag = null,
            colorPaletteSeasonCode = null,
            promoBannerApp = "false",
            productCCIdApp = productId,
            productPageType = null,
            soldOutProduct = getSoldOutExperienceName(),
            productSellerId = currentProductDetail.vendorId,
            productSellerName = currentProductDetail.vendorName,
            productDropship = currentProductDetail.isDropShip.toString()
        )
    }

    /**
     * Set only by handleProductDetailResult, when a product fetch fails with code 1051 or with a
     * message that contains the style id.
     */
    fun getPhoneNumber(): LiveData<String> = phoneNumber
}
