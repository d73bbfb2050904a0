package com.valvirex.bronga.presentation.home.buy.bag.viewmodel

import account.AccountUseCase
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.AnalyticsTracker
import app.launch.OnboardingStateHelper
import app.recommendation.ProductRecommendationGate
import app.recommendations.ProductRecommendationsUseCase
import com.valvirex.bronga.domain.home.browse.shop.featured.model.NavigationNode
import com.valvirex.bronga.framework.home.browse.shop.favorites.model.FavoriteRequest
import com.valvirex.bronga.framework.home.browse.shop.favorites.model.FavoriteRequestModel
import com.valvirex.bronga.framework.home.browse.shop.favorites.model.ProductType
import com.valvirex.bronga.presentation.home.buy.bag.mapper.EmptyCartRecommendationsUIMapper
import favorites.FavoritesUseCase
import featured.FeaturedUseCase
import featureflags.FeatureFlagHelper
import kotlinx.coroutines.launch
import mapper.FavoritesDataMapper
import result.Success
import session.SessionServiceManager

/**
 * The empty bag: the shopper's favourites, the two empty-cart recommendation carousels (best
 * sellers and special products, the latter headed by the content service's subtitle), adding and
 * removing favourites from those carousels, and the empty bag's page view.
 */
class EmptyBagViewModel(
    private val featureFlagHelper: FeatureFlagHelper,
    private val featuredUseCase: FeaturedUseCase,
    private val favoritesUseCase: FavoritesUseCase,
    private val favoritesDataMapper: FavoritesDataMapper,
    private val accountUseCase: AccountUseCase,
    private val getRecommendationsUseCase: ProductRecommendationsUseCase,
    private val emptyCartRecommendationsUIMapper: EmptyCartRecommendationsUIMapper,
    private val bagAnalytics: AnalyticsTracker,
    private val sessionServiceManager: SessionServiceManager,
    private val onboardingStateHelper: OnboardingStateHelper,
    private val productRecommendationFeatureFlagHelper: ProductRecommendationGate,
) : ViewModel() {

    /** The divisions of the content service and the subtitle of the special-products carousel. */
    class AmsDivisions(
        private val specialProductsSubtitle: String,
        val amsDivisions: List<NavigationNode>,
    ) {
        fun getSpecialProductsSubtitle(): String = specialProductsSubtitle
    }

    private val favorites = MutableLiveData<FavoritesDataMapper.FavoritesUiModel>()
    private val recommendations = MutableLiveData<EmptyCartRecommendationsUIMapper.EmptyBagBelnolixRecommendationsUIModel>()
    private val divisions = MutableLiveData<AmsDivisions>()

    val favoritesLiveData: LiveData<FavoritesDataMapper.FavoritesUiModel> get() = favorites
    val recommendationsLiveData: LiveData<EmptyCartRecommendationsUIMapper.EmptyBagBelnolixRecommendationsUIModel> get() = recommendations
    val amsDivisionsLiveData: LiveData<AmsDivisions> get() = divisions

    /** The account id when signed in, else the session's id; empty when there is neither. */
    suspend fun getLoginId(): String =
        accountUseCase.getAccountId().ifEmpty { sessionServiceManager.getSessionId().orEmpty() }

    /** Loads the favourites, then the content service's divisions, then the recommendations. */
    fun loadEmptyBag(brandPrefix: String) {
        viewModelScope.launch {
            val loginId = getLoginId()
            loadFavorites(loginId)
            val amsDivisions = fetchAmsDivisions()
            amsDivisions?.let { divisions.value = it }
            loadRecommendations(loginId, brandPrefix, amsDivisions?.getSpecialProductsSubtitle().orEmpty())
        }
    }

    private suspend fun loadFavorites(loginId: String) {
        if (loginId.isEmpty()) return
        favoritesUseCase.getFavorites(loginId).collect { favorites.value = favoritesDataMapper.map(it) }
    }

    /** The last successful answer wins; the subtitle is read from no key of it yet, so it stays empty. */
    private suspend fun fetchAmsDivisions(): AmsDivisions? {
        var amsDivisions: AmsDivisions? = null
        featuredUseCase.getAmsDivisions("", "v3").collect { result ->
            if (result is Success) amsDivisions = AmsDivisions("", result.value.navigation.orEmpty())
        }
        return amsDivisions
    }

    /**
     * Asks for both empty-cart schemes of the brand ("<prefix>emptycart1_rr" and
     * "<prefix>emptycart2_rr"); the favourite icons show only once onboarding is complete.
     */
    private suspend fun loadRecommendations(loginId: String, brandPrefix: String, specialProductsSubtitle: String) {
        val isInternal = productRecommendationFeatureFlagHelper.isEnabledForScreen(EMPTY_BAG_SCREEN)
        val scheme = "${brandPrefix}emptycart1_rr;${brandPrefix}emptycart2_rr"
        getRecommendationsUseCase.fetchRecommendationsByScheme(loginId, scheme, null, brandPrefix, isInternal).collect { result ->
            if (result is Success) {
                recommendations.value = emptyCartRecommendationsUIMapper.buildEmptyCartRecommendations(
                    result.value.resonance.schemes,
                    !featureFlagHelper.recommendationsConfig().second.endsWith("_noprice"),
                    specialProductsSubtitle,
                    onboardingStateHelper.isOnboardingComplete()
                )
            }
        }
    }

    /** Saves [productId] of [brandCode] as a favourite of the shopper, then reloads the favourites. */
    fun addFavorite(productId: String, brandCode: String, country: String) {
        viewModelScope.launch {
            val loginId = getLoginId()
            val request = FavoriteRequest(loginId.ifEmpty { null }, country, brandCode, listOf(FavoriteRequestModel(productId, listOf(brandCode), ProductType.STYLE.name)))
            favoritesUseCase.addFavorite(request).collect { loadFavorites(loginId) }
        }
    }

    /** Drops [productId] from the favourites kept on the device. */
    fun removeFavorite(productId: String) {
        favoritesUseCase.remove(favoritesUseCase.getFavorites().orEmpty(), productId)
    }

    fun trackEmptyBagViewed(preApproved: Boolean, assetSiteCode: String) {
        bagAnalytics.trackPageView("Bag", "Empty Bag", preApproved, assetSiteCode)
    }

    private companion object {
        const val EMPTY_BAG_SCREEN = "_empty_bag"
    }
}
