/*
 * Loads product recommendation carousels for one screen at a time and publishes them to the UI
 * through a StateFlow. loadRecommendations launches on viewModelScope and first fetches a featured
 * model for a special-products subtitle. It then runs a screen-specific fetch that collects a
 * recommendations flow and keeps the scheme list from the last Success emission. For some screens
 * the schemes are trimmed, then passed to BelnolixCarouselMapper with feature-flag results and
 * signed-in status, and the mapped list replaces recommendationsState. The guest id and brand
 * settings are read again on every fetch.
 */
package recommendations3

import account.AccountUseCase
import signin.SignedInStatusUseCase
import app.recommendation.ProductRecommendationGate
import app.recommendations.ProductRecommendationsUseCase
import app.config.BrandConfig
import androidx.compose.foundation.lazy.LazyListState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import carousel.Carousel
import carousel.CarouselScreen
import category.CategoryViewModel
import com.valvirex.bronga.domain.ams.model.AmsSupportedKeys
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.Scheme
import com.valvirex.bronga.domain.home.shared.account.model.AccountLoggedStatus
import com.valvirex.bronga.presentation.home.buy.bag.viewmodel.EmptyBagViewModel
import favorites.FavoritesUseCase
import featured.FeaturedUseCase
import featureflags.FeatureFlagHelper
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import recommendations2.BelnolixCarouselMapper
import result.Success
import session.SessionServiceManager

class RecommendationsViewModel(
    private val belnolixRecommendationsUIMapper: BelnolixCarouselMapper,
    private val getRecommendationsUseCase: ProductRecommendationsUseCase,
    private val featureFlagHelper: FeatureFlagHelper,
    private val accountUseCase: AccountUseCase,
    private val featuredUseCase: FeaturedUseCase,
    private val productRecommendationFeatureFlagHelper: ProductRecommendationGate,
    private val sessionServiceManager: SessionServiceManager,
    private val signedInStatusUseCase: SignedInStatusUseCase,
    private val leanFavoritesPreferenceUseCase: FavoritesUseCase,
) : ViewModel() {

    /**
     * Starts as an empty list, so collectors see no carousels until the first load finishes. Each
     * load replaces the whole list rather than adding to it.
     */
    private val recommendationsState = MutableStateFlow(emptyList<Carousel?>())
    val recommendations: StateFlow<List<Carousel?>> = recommendationsState.asStateFlow()

    /**
     * Created once with the view model and never replaced by this class, so every collector gets
     * the same LazyListState instance.
     */
    private val lazyListStateFlow = MutableStateFlow(LazyListState())
    val lazyListState: StateFlow<LazyListState> = lazyListStateFlow.asStateFlow()

    private val amsDivisionsState = MutableStateFlow(CategoryViewModel())
    val amsDivisions: StateFlow<CategoryViewModel> = amsDivisionsState.asStateFlow()

    /**
     * Only the first element of the variant pair is read. Only "variation_3" returns true;
     * "variation_2" and any other group return false.
     */
    private fun isVariantEnabled(): Boolean {
        val testGroup = featureFlagHelper.getVariantPair().first
        return when (testGroup) {
            "variation_2" -> false
            "variation_3" -> true
            else -> false
        }
    }

    /**
     * Falls back to the session locale when the account locale code is empty. If the session has
     * none either, the result is an empty string.
     */
    private suspend fun getLocale(): String {
        var locale = accountUseCase.getLocaleCode()
        if (locale.isEmpty()) {
            locale = sessionServiceManager.getLocale() ?: ""
        }
        return locale
    }

    /**
     * Collects the whole flow. Each Success overwrites schemes, so the last Success wins. Other
     * results are ignored, so the method returns null if no Success arrives. A missing guest id is
     * sent as an empty string, and the "_emptybag" key decides whether internal recommendations
     * are requested.
     */
    private suspend fun fetchEmptyBagSchemes(): List<Scheme>? {
        var schemes: List<Scheme>? = null
        val locale = getLocale()
        val config = BrandConfig.config()
        getRecommendationsUseCase
            .fetchRecommendationsByBrand(
                customerId = sessionServiceManager.getGuestId().orEmpty(),
                productBrandCode = config.getBrandCode(),
                brandPrefix = config.getBrandPrefix(),
                isInternalRecommendationEnabled = productRecommendationFeatureFlagHelper.isEnabledForScreen("_emptybag"),
            )
            .collect {
                when (it) {
                    is Success -> {
                        schemes = it.value.resonance.schemes
                    }
                    else -> {
                        // no-op
                    }
                }
            }
        return schemes
    }

    private suspend fun fetchFavoriteSchemes(): List<Scheme>? {
        var schemes: List<Scheme>? = null
        val locale = getLocale()
        // The scheme code and the filter both come from the non-home, non-PLP, v3 context, and the
        // filter is sent as tbadge.
        val schemeCode = featureFlagHelper.getSchemeCode(
            isHomeContext = false,
            isPLPContext = false,
            isV3 = true,
        )
        val schemeFilter = featureFlagHelper.getSchemeFilter(
            isHomeContext = false,
            isPLPContext = false,
            isV3 = true,
        )

        getRecommendationsUseCase
            .fetchRecommendations(
                customerId = sessionServiceManager.getGuestId().orEmpty(),
                scheme = schemeCode,
                tbadge = schemeFilter,
                productBrandCode = BrandConfig.config().getBrandCode(),
                isInternalRecommendationEnabled = productRecommendationFeatureFlagHelper.isEnabledForScreen("_favorites"),
            )
            .collect {
                when (it) {
                    is Success -> {
                        schemes = it.value.resonance.schemes
                    }
                    else -> {
                        // no-op
                    }
                }
            }
        return schemes
    }

    private suspend fun fetchHomeSchemes(): List<Scheme>? {
        var schemes: List<Scheme>? = null
        val locale = getLocale()
        val schemeCode = featureFlagHelper.getSchemeCode(
            isHomeContext = true,
            isPLPContext = false,
            isV3 = true,
        )
        val schemeFilter = featureFlagHelper.getSchemeFilter(
            isHomeContext = true,
            isPLPContext = false,
            isV3 = true,
        )
        // With a null or empty scheme code the use case is never called and null is returned, so
        // the mapper receives null sections for HOME.
        if (!schemeCode.isNullOrEmpty()) {
            getRecommendationsUseCase
                .fetchRecommendationsByScheme(
                    customerId = sessionServiceManager.getGuestId().orEmpty(),
                    scheme = schemeCode,
                    tbadge = schemeFilter,
                    productBrand = BrandConfig.config().getBrandCode(),
                    isInternalRecommendationEnabled = productRecommendationFeatureFlagHelper.isEnabledForScreen("_homepage"),
                )
                .collect {
                    when (it) {
                        is Success -> {
                            schemes = it.value.resonance.schemes
                        }
                        else -> {
                            // no-op
                        }
                    }
                }
        }
        return schemes
    }

    /**
     * The scheme comes from the PDP test parameters in the "Model" variation and from the flag
     * helper's filter otherwise. The flag helper's scheme code is sent as tbadge.
     */
    private suspend fun fetchPdpSchemes(productId: String?): List<Scheme>? {
        val brandSchemeCode = featureFlagHelper.getSchemeCode(
            isHomeContext = false,
        )
        // the "Model" variant reads its scheme from a parameter
        val scheme = if (productRecommendationFeatureFlagHelper.isInVariation("Model")) {
            productRecommendationFeatureFlagHelper.buildPdpTestParameters("COMES_FROM_PDP")
        } else {
            featureFlagHelper.getSchemeFilter(
                isHomeContext = false,
            )
        }
        // This returns before the locale or guest id is read, so no request is made for this
        // product.
        if (scheme.isNullOrEmpty()) {
            // nothing to fetch without a scheme
            return null
        }
        var schemes: List<Scheme>? = null
        // A null productId is sent as an empty string rather than skipping the request.
        val id = productId ?: ""
        val locale = getLocale()
        getRecommendationsUseCase.fetchRecommendationsForProduct(
            productId = id,
            customerId = sessionServiceManager.getGuestId().orEmpty(),
            schemeValue = scheme,
            tbadge = brandSchemeCode,
            isInternalRecommendationEnabled = productRecommendationFeatureFlagHelper.isEnabledForScreen("_pdp"),
            brandPrefix = BrandConfig.config().getBrandPrefix(),
        ).collect {
            when (it) {
                is Success -> {
                    schemes = it.value.resonance.schemes
                }
                else -> {
                    // no-op
                }
            }
        }
        return schemes
    }

    /**
     * Only the authenticated and recognized-authenticated statuses count as signed in. Every other
     * status returns false.
     */
    private suspend fun isSignedIn(): Boolean {
        val isSignedInStatuses: List<AccountLoggedStatus> = listOf(
            AccountLoggedStatus.AuthenticatedStatus,
            AccountLoggedStatus.RecognizedAuthenticatedStatus,
        )
        val status = signedInStatusUseCase.getAccountLoggedStatus()

        return isSignedInStatuses.contains(status)
    }

    /**
     * Requests the featured model with an empty filter and version "v3", keeping the last Success.
     * A missing subtitle key gives an empty subtitle, and the divisions list built here is always
     * empty.
     */
    private suspend fun fetchAmsDivisions(): EmptyBagViewModel.AmsDivisions? {
        var amsDivisions: EmptyBagViewModel.AmsDivisions? = null
        featuredUseCase.getFeaturedModel(filter = "", version = "v3").collect {
            when (it) {
                is Success -> {
                    val subtext = it.value.keyValuePairs?.get(
                        AmsSupportedKeys.BELNOLIX_SPECIAL_PRODUCTS_SUBTEXT.key,
                    ) ?: ""
                    amsDivisions = EmptyBagViewModel.AmsDivisions(
                        specialProductsSubtitle = subtext,
                        amsDivisions = listOf(),
                    )
                }
                else -> {}
            }
        }
        return amsDivisions
    }

    /**
     * EMPTY_BAG and FAVORITES share the variant check, so both are true only in "variation_3".
     * PRODUCT_DETAIL follows the PDP flag, and every other screen, HOME included, is true.
     */
    private fun shouldShowScreen(screen: CarouselScreen): Boolean {
        return when (screen) {
            CarouselScreen.PRODUCT_DETAIL -> {
                featureFlagHelper.isPdpRecommendationsEnabled()
            }

            CarouselScreen.EMPTY_BAG -> {
                isVariantEnabled()
            }

            CarouselScreen.FAVORITES -> {
                isVariantEnabled()
            }

            else -> true
        }
    }

    /**
     * Keeps order, drops schemes without items and caps each scheme at six items by copying it.
     * For example, schemes with 0, 3 and 9 items become two schemes with 3 and 6 items.
     */
    private fun removeEmptySchemes(schemes: List<Scheme>): List<Scheme> {
        val removeEmptyCarousels = schemes.filter {
            it.items.isNotEmpty()
        }

        val takeSixItemsPerCarousel = removeEmptyCarousels.map { scheme ->
            scheme.copy(items = scheme.items.take(6))
        }
        return takeSixItemsPerCarousel
    }

    /**
     * A call after an earlier one has not finished starts a second coroutine. Whichever finishes
     * last sets the published list.
     */
    fun loadRecommendations(belnolixScreen: CarouselScreen, productId: String?) {
        viewModelScope.launch {
            val amsDivisionsDeferred = async { fetchAmsDivisions() }
            // Awaiting right after async means the featured fetch completes before the
            // recommendations fetch begins, so the two run one after the other.
            val amsDivisionsResult = amsDivisionsDeferred.await()
            val recommendationsDeferred = async {
                // Screens without their own branch use the favorites fetch.
                when (belnolixScreen) {
                    CarouselScreen.EMPTY_BAG -> fetchEmptyBagSchemes()
                    CarouselScreen.FAVORITES -> fetchFavoriteSchemes()
                    CarouselScreen.HOME -> fetchHomeSchemes()
                    CarouselScreen.PRODUCT_DETAIL -> fetchPdpSchemes(productId)
                    else -> fetchFavoriteSchemes()
                }
            }
            val recommendationsResult = recommendationsDeferred.await()

            // If the featured fetch produced no Success, the subtitle is empty.
            val specialProductsSubtitle = amsDivisionsResult?.getSpecialProductsSubtitle() ?: ""

            val uiCarousels = when (belnolixScreen) {
                CarouselScreen.EMPTY_BAG -> {
                    // remove empty schemes

                    val uiCarouselsSchemes = recommendationsResult?.let { removeEmptySchemes(it) }

                    // The screen check is passed as priceVisible, so empty-bag prices appear only
                    // in "variation_3". The favorites icon follows the signed-in check.
                    val showEmptyBagCarousel = shouldShowScreen(belnolixScreen)
                    belnolixRecommendationsUIMapper.buildCarousels(
                        sectionsList = uiCarouselsSchemes,
                        priceVisible = showEmptyBagCarousel,
                        specialProductsSubtitle = specialProductsSubtitle,
                        favoritesIconVisible = isSignedIn(),
                        belnolixScreen = belnolixScreen,
                    )
                }

                CarouselScreen.FAVORITES -> {
                    // Favorites get the same trim as the empty bag, at most six items per
                    // non-empty scheme, but are mapped to a single carousel.
                    val curatedCarousel = recommendationsResult?.let { removeEmptySchemes(it) }
                    belnolixRecommendationsUIMapper.buildSingleCarousel(
                        sectionsList = curatedCarousel,
                        belnolixScreen = belnolixScreen,
                    )
                }

                CarouselScreen.HOME -> {
                    // Home schemes go to the mapper untrimmed, so empty schemes and more than six
                    // items reach it unchanged.
                    belnolixRecommendationsUIMapper.buildSingleCarousel(
                        sectionsList = recommendationsResult,
                        belnolixScreen = belnolixScreen,
                    )
                }

                CarouselScreen.PRODUCT_DETAIL -> {
                    val showSpecialHandling = shouldShowScreen(belnolixScreen)
                    // Arguments are passed by position in the order the empty-bag branch names
                    // them. The PDP flag result therefore sits where priceVisible is named there,
                    // and the favorites icon argument is fixed to true instead of coming from
                    // isSignedIn.
                    belnolixRecommendationsUIMapper.buildCarousels(
                        recommendationsResult,
                        showSpecialHandling,
                        specialProductsSubtitle,
                        true,
                        belnolixScreen,
                    )
                }

                else -> {
                    belnolixRecommendationsUIMapper.buildSingleCarousel(
                        sectionsList = recommendationsResult,
                        belnolixScreen = belnolixScreen,
                    )
                }
            }

            // Set only after both fetches and the mapping finish, so the previous list stays
            // visible while a load is in progress.
            recommendationsState.value = uiCarousels
        }
    }

    /**
     * A null favorites result becomes an empty list, so callers never receive null.
     */
    fun getFavoriteIds(): List<String> {
        return leanFavoritesPreferenceUseCase.getFavorites() ?: emptyList()
    }
}
