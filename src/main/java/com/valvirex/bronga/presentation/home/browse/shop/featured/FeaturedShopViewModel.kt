/*
 * Builds and publishes the shop's featured feed. fetchFeaturedContent turns the shopper's wallet
 * and stored badges into an audience filter string. loadFeaturedSection then collects the featured
 * model and lays out its discover entries by feed position as image tiles, product carousels and
 * full-width carousels. Product lists and recommendation schemes are fetched inside that load, or
 * later through loadRecommendationsIfNeeded when lazy loading is on, where they replace
 * placeholders in the published list. Braze content cards are filtered into brazeCards, and
 * setFeaturedItemsWithFilter maps the rows once any store lookup from trackBrandSelected has
 * finished. Fields such as wallet, the audience tags, the carousel maps and the job slots are
 * shared across these coroutines, and every result reaches the UI through LiveData.
 */
package com.valvirex.bronga.presentation.home.browse.shop.featured

import account.AccountUseCase
import signin.SignedInStatusUseCase
import amscontent.AmsKeyValueLocalContentUseCase
import amsdivision.FeaturedVariations
import domain.division.AmsDivisionUseCase
import analytics.AnalyticsService
import android.os.Parcelable
import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import audience.prefs.AudiencePreferenceHolder
import brandmanager.BrandManager
import brand2.Brand
import brandconfig.QueryParam
import com.braze.Braze
import com.braze.events.ContentCardsUpdatedEvent
import com.braze.events.IEventSubscriber
import com.braze.models.cards.CaptionedImageCard
import com.braze.models.cards.Card
import com.braze.models.cards.ImageOnlyCard
import com.fullstory.FS
import app.ui.widget.AppConfig
import com.valvirex.bronga.presentation.home.browse.shop.featured.model.ProductListModel
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ProductRecommendations
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.Scheme
import com.valvirex.bronga.domain.home.browse.shop.featured.model.AmsFlagOverride
import com.valvirex.bronga.domain.home.browse.shop.featured.model.BrazeCustomCard
import com.valvirex.bronga.domain.home.browse.shop.featured.model.Discover
import com.valvirex.bronga.domain.home.browse.shop.featured.model.Division
import com.valvirex.bronga.domain.home.browse.shop.featured.model.FeaturedModel
import com.valvirex.bronga.domain.home.browse.shop.featured.model.Hotspot
import com.valvirex.bronga.domain.home.browse.shop.featured.model.MarketingFlagOverride
import com.valvirex.bronga.domain.home.browse.shop.featured.model.Notification
import com.valvirex.bronga.domain.home.browse.shop.featured.model.PromoProminence
import com.valvirex.bronga.domain.home.browse.shop.model.FeaturedContentType
import com.valvirex.bronga.domain.home.shared.account.model.AccountLoggedStatus
import com.valvirex.bronga.domain.home.shared.account.store.model.Store
import com.valvirex.bronga.domain.home.shared.account.store.model.StoreStatus
import com.valvirex.bronga.domain.home.shared.wallet.model.Wallet
import com.valvirex.bronga.domain.utils.OptimizelyVariation
import com.valvirex.bronga.framework.home.browse.shop.departments.sizeinclusivity.model.ModelSize
import com.valvirex.bronga.framework.preferences.impl.AmsAudiencePreferenceImpl
import com.valvirex.bronga.framework.preferences.impl.AmsMarketingFlagPreferenceImpl
import com.valvirex.bronga.framework.preferences.impl.PersonalizationPreferences
import com.valvirex.bronga.presentation.home.browse.nativepromodrawer.model.DiscoverParcelable
import com.valvirex.bronga.presentation.home.browse.shop.featured.model.FeaturedItem
import com.valvirex.bronga.presentation.home.browse.shop.featured.model.ScrollValues
import com.valvirex.bronga.presentation.home.shared.WalletItem
import com.valvirex.wallet.personalization.library.domain.personalization.model.PersonalizationInfo
import datefilter.AmsDateFilterUseCase
import discovermapper.DiscoverMapper
import domain.DomainError
import result.Failure
import domain.Outcome
import result.Success
import ui.error.ErrorTriggerViewModel
import ui.error.ErrorTriggerViewModelImpl
import ui.error.RetryableError
import experimentevents.ExperimentEvent
import experiments.ExperimentVariation
import favorites.FavoritesUseCase
import featured.FeaturedUseCase
import featureflags.FeatureFlagHelper
import homeflags.HomePageFeatureFlagHelper
import app.recommendation.ProductRecommendationGate
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.lifecycle.SingleLiveEvent
import kotlinx.coroutines.flow.take
import store.preferences.CountryRepository
import modelsize.Delegate
import modelsize.DepartmentService
import modelsize.ModelSizeRepository
import modelsizes.CurrencyProvider
import monitoring.NewRelicClient
import newrelicevents.NewRelicEvent
import personalization.repository.PersonalizationInfoProvider
import app.pricing.ProductSearchRepository
import promoprominence.PromoProminenceFeature
import app.ams.ProductRecommendationsUseCase
import app.analytics7.AnalyticsTracker
import app.analytics7.FeaturedContentAnalytics
import shopevents.ShopEvent
import app.brand.CartStore
import store.selection2.StoreSelectionService
import trackingevents.TrackingEvent
import app.ui.currentDayOfWeek
import app.ui.isBetween
import utils.isPositive
import app.util.orDefault
import extensions.orZero
import app.ui.parseDate
import utils.toTimeZone
import app.ui.withTime
import viewstate.CheckoutViewState
import wallet2.OffersWalletCalculator
import app.wallet3.WalletItemsBuilder
import wallet.WalletUseCase
import java.util.Calendar
import java.util.Date

/**
 * The error-trigger and model-size interfaces are implemented by forwarding to
 * errorTriggerDelegate and modelSizeDelegate. brandFeedType decides which content cards belong to
 * this feed. amsDateFilterUseCase and xapiDateFilterUseCase share a type, but each is read through
 * its own getter: the first supplies the feed's date filter and the second the product searches'
 * date filter.
 */
class FeaturedShopViewModel(
    private val featuredUseCase: FeaturedUseCase,
    private val productListUseCase: ProductSearchRepository,
    private val accountUseCase: AccountUseCase,
    private val signedInStatusUseCase: SignedInStatusUseCase,
    private val homeRecommendationsUseCase: ProductRecommendationsUseCase,
    private val walletUiMapper: WalletItemsBuilder,
    private val walletSegmentationHelper: OffersWalletCalculator,
    internal val amsKeyValueLocalContentUseCase: AmsKeyValueLocalContentUseCase,
    private val featuredUiMapper: ShopUseCases,
    private val shopAnalytics: AnalyticsTracker,
    private val walletUseCase: WalletUseCase,
    private val discoverParcelableMapper: DiscoverMapper,
    private val amsDateFilterUseCase: AmsDateFilterUseCase,
    private val leanFavoritesPreferenceUseCase: FavoritesUseCase,
    internal val storeUseCase: StoreSelectionService,
    private val locationPreferenceUseCase: CountryRepository,
    private val modelSizeUseCase: CurrencyProvider,
    private val modelSizePreferenceUseCase: CartStore,
    private val modelSelectorUiMapper: DepartmentService,
    private val homeScrollValuePreferencesImpl: ScrollPositionStore,
    private val brazeInstance: Braze,
    private val brandFeedType: String,
    private val analyticsService: AnalyticsService,
    private val amsAudiencePreferenceImpl: AmsAudiencePreferenceImpl,
    private val featureFlagHelper: FeatureFlagHelper,
    private val xapiDateFilterUseCase: AmsDateFilterUseCase,
    private val amsAudienceUseCase: AudiencePreferenceHolder,
    private val newRelicClient: NewRelicClient,
    private val amsMarketingFlagPreferenceImpl: AmsMarketingFlagPreferenceImpl,
    private val personalizationPreferences: PersonalizationPreferences,
    private val appContainer: AppConfig,
    private val productRecommendationFeatureFlagHelper: ProductRecommendationGate,
    private val homePageFeatureFlagHelper: HomePageFeatureFlagHelper,
    private val amsDivisionUseCase: AmsDivisionUseCase,
    private val personalizationService: PersonalizationInfoProvider,
) : ViewModel(),
    ErrorTriggerViewModel,
    ModelSizeRepository {

    // Replaced on every fetch, and null when walletUseCase returns no wallet. Content-card
    // filtering reads it, so with no wallet every loyalty tier and loyalty points card is dropped.
    // Row mapping reads it too.
    private var wallet: Wallet? = null
    // Set by loadPersonalizationInfo and handed to the row mapper in setFeaturedItemsWithFilter;
    // it stays null until that fetch finishes.
    private var personalizationInfo: PersonalizationInfo? = null

    // Skips a featured model that arrives while the previous one is still being applied.
    @Volatile
    private var isProcessing = false
    private var pendingJob: Job? = null
    // The last model applied. handleError nulls it, which makes loadFeaturedSection stop after its
    // collect. Nothing else clears it, so a load whose flow emits nothing goes on with the
    // previous model.
    private var featuredModel: FeaturedModel? = null
    // Assigned on the first subscribeContentCards. removeContentCardsSubscriber checks
    // isInitialized first, so calling it before any subscription does nothing.
    private lateinit var contentCardsSubscriber: IEventSubscriber<ContentCardsUpdatedEvent>
    // Must be set through setLearnMoreCallback before fetchFeaturedContent reaches
    // loadFeaturedSection. Reading it earlier throws UninitializedPropertyAccessException.
    private lateinit var learnMoreCallback: (String, String) -> Unit
    // Never refreshed: the first request passes however soon after the device's start it comes.
    private var lastRefreshTime: Long = -2000L
    // Written by trackBrandSelected and may be null. isStoreOpenNow returns false for null, so the
    // rows then show the store as closed.
    private var store: Store? = null
    // The signed-in status the feed was last fetched for (its wallet and personalization are that shopper's).
    private var fetchedForStatus: AccountLoggedStatus? = null
    // The selected store's lookup (trackBrandSelected): the feed's rows are mapped once it is done.
    private var storeJob: Job? = null
    // A non-null value means a product-list load has been started. startProductListLoad will not
    // start another one until cancelFeaturedJobs sets this back to null.
    private var productListJob: Job? = null
    // Same guard for the recommendation load: one job per fetch, reset only by cancelFeaturedJobs.
    private var recommendationsJob: Job? = null

    private val errorTriggerDelegate = ErrorTriggerViewModelImpl()
    private val modelSizeDelegate = Delegate()

    // Its non-null value is what makes fetchFeaturedContent skip a fetch that is not forced.
    // loadRecommendationsIfNeeded also needs it to be non-empty.
    private val featuredItemsState = SingleLiveEvent<List<FeaturedItem>>()
    private val checkoutViewState = SingleLiveEvent<CheckoutViewState>()
    private val promoProminenceState = SingleLiveEvent<List<PromoProminence>>()
    // Holds a mixed list of Discover tiles, ProductListModel entries, page modules and Scheme
    // items. Unit marks an empty position while the list is built and is removed before every
    // publish.
    private val featuredListState = SingleLiveEvent<List<Any>>()
    private val peldeToState = SingleLiveEvent<List<DiscoverParcelable>>()
    private val peldeToEnabledState = SingleLiveEvent<Boolean>()
    private val divisionsState = SingleLiveEvent<List<Division>>()
    private val schemesState = SingleLiveEvent<List<Scheme>>()
    private val refreshState = SingleLiveEvent<Unit>()
    // A plain MutableLiveData, so a new observer receives the last loading flag.
    private val loadingState = MutableLiveData<Boolean>()
    private val walletExpiredState = SingleLiveEvent<Boolean>()
    private val retryState = SingleLiveEvent<Boolean>()
    private val scrollValuesState = SingleLiveEvent<ScrollValues>()
    private val filterLabelState = MutableLiveData<String>()
    private val filterTagsState = MutableLiveData<List<String>>()
    private val displayItemsState = SingleLiveEvent<List<FeaturedItem>>()

    private var rewardOptions: List<WalletItem.RewardOption> = ArrayList()
    // Keyed by feed position and filled for every product carousel, even when its fetch is
    // skipped. setCategoryAnalytics reads it. Nothing here clears it, so a later load overwrites
    // only the positions it reaches.
    private var featuredCategories = HashMap<Int, FeaturedContentAnalytics>()
    // Cards of this feed type from the latest Braze update. Click, impression and dismiss calls
    // look cards up here by id.
    private var contentCards: List<Card> = emptyList()
    // Rebuilt from contentCards on each Braze update and given to the row mapper. removeBrazeCard
    // takes entries out of it.
    private var brazeCards: MutableList<BrazeCustomCard> = ArrayList()
    private var recommendedSchemes: List<Scheme> = ArrayList()
    // Each load appends its product carousel entries in feed order. getPromoDiscoverItems returns
    // this same list, not a copy.
    private var promoDiscoverItems: MutableList<Discover> = ArrayList()
    // The favorites preference as a set, so duplicate ids collapse. updateVisibleIds refreshes it
    // once per fetch.
    private var visibleFeaturedIds: Set<String> = HashSet()
    // Saved carousel state keyed by carousel name. A later save under the same name replaces the
    // earlier one.
    private var carouselStates: MutableMap<String, Parcelable?> = LinkedHashMap()
    // The latest fetch's wallet audiences followed by its filtered badges. getAmsFlagOverrides
    // matches override audiences against these.
    private val localAudienceTags: MutableList<String> = ArrayList()
    private val marketingFlagOverrides: MutableList<MarketingFlagOverride> = ArrayList()
    // Product carousels of the current load, keyed by position. A non-empty map tells
    // loadRecommendationsIfNeeded that product lists are still pending. It is cleared at the start
    // of each load and at the end of the lazy product-list job.
    private val discoverCarousels: MutableMap<Int, Discover> = LinkedHashMap()
    // The exact placeholder objects put in the list in lazy mode. startProductListLoad finds them
    // by identity (===), so an equal but different object is never replaced.
    private val productListPlaceholders: MutableMap<Int, ProductListModel> = LinkedHashMap()

    // Used only by the recommendation job. That job therefore publishes with postValue, not value.
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO

    // Product carousels and recommendations start only on demand when lazy loading is enabled.
    private val coroutineStart: CoroutineStart by lazy {
        // Evaluated once, on first use, and kept. The other flag checks in this class call
        // isLazyLoadingEnabled() each time.
        if (homePageFeatureFlagHelper.isLazyLoadingEnabled()) CoroutineStart.LAZY else CoroutineStart.DEFAULT
    }

    // When the local audience list is non-empty, only the badges it shares with tealiumBadges are
    // kept; an empty local list keeps every badge. The result is sorted. Example: local [b, a, c]
    // and badges [c, a] give [a, c] after filtering and sorting. A name repeated in the local list
    // stays repeated.
    private fun filterLocalAudience(localAudience: List<String>, tealiumBadges: List<String>): List<String> {
        var badges = tealiumBadges
        if (localAudience.isNotEmpty()) {
            badges = localAudience.filter { tealiumBadges.contains(it) }
        }
        return badges.sorted()
    }

    private fun getXapiDateFilter(): String = xapiDateFilterUseCase.getXapiDateFilter()

    // An entry is variation-specific when any of its tags contains "sf_var". Entries with null
    // tags, or with no such tag, always pass. When a variation is active, variation-specific
    // entries pass only if their tags hold the variation's key exactly. With no variation, every
    // variation-specific entry is dropped.
    private fun filterDiscoverByVariation(discoverList: List<Discover>): List<Discover> {
        var discoverFiltered: List<Discover>
        val brandVariationName = getBrandVariation()
        if (brandVariationName != null) {
            // Example with key "sf_var_a": tags [sf_var_a] pass, tags [sf_var_b] are dropped, and
            // tags null pass, because any on null yields null, which is not true.
            discoverFiltered = discoverList.filterNot { discover ->
                discover.tags?.any { tag -> tag.contains("sf_var") } == true &&
                    discover.tags?.contains(brandVariationName.getKey()) == false
            }
            // The experiment-viewed event goes out on every filtering pass, which is once per
            // load, and only when both a variation and an experiment variation are present.
            val abKey: String = getAbTestKey(BrandManager.getInstance().getCurrentBrand())
            featureFlagHelper.getExperimentVariation(abKey)?.let {
                analyticsService.trackExperiment(ExperimentEvent.ExperimentViewed(abKey, it))
            }
        } else {
            discoverFiltered = discoverList.filterNot { discover ->
                discover.tags?.any { tag -> tag.contains("sf_var") } == true
            }
        }
        return discoverFiltered
    }

    // Clearing featuredModel here ends the running loadFeaturedSection after its collect. The
    // retry action runs loadFeaturedSection again with the same filter string and callback.
    private fun handleError(result: DomainError, prevState: String, learnMoreCallback: (String, String) -> Unit) {
        featuredModel = null
        loadingState.value = false
        handleRetryableError(result) { loadFeaturedSection(prevState, learnMoreCallback) }
    }

    // An exhaustive when with no else branch. Adding a Brand forces an update here and in
    // getBrandVariation.
    private fun getAbTestKey(brand: Brand): String = when (brand) {
        Brand.Athleta -> "ab_test_shop_featured_at"
        Brand.BananaRepublic -> "ab_test_shop_featured_br"
        Brand.GAP -> "ab_test_shop_featured_gap"
        Brand.OldNavy -> "ab_test_shop_featured_on"
    }

    // Builds a new FeaturedVariations wrapper on every call and returns the variation for the
    // current brand, which may be null.
    private fun getBrandVariation(): OptimizelyVariation? {
        val wrapper = FeaturedVariations(featureFlagHelper)
        return when (BrandManager.getInstance().getCurrentBrand()) {
            Brand.Athleta -> wrapper.getAthletaVariation()
            Brand.BananaRepublic -> wrapper.getBananaRepublicVariation()
            Brand.GAP -> wrapper.getGapVariation()
            Brand.OldNavy -> wrapper.getOldNavyVariation()
        }
    }

    // Applies one model in order: local content is started without being waited on, pelde-to items
    // are mapped, the model is stored, and divisions, audiences, marketing overrides and promos
    // are published or saved. It returns before the local content is created.
    private fun applyFeaturedModel(result: FeaturedModel) {
        if (isProcessing) return
        isProcessing = true
        result.keyValuePairs?.let { keyValuePairs ->
            viewModelScope.launch {
                try {
                    // Awaiting straight away makes this the same as a direct call inside the
                    // launch. The outer launch is not joined, so applyFeaturedModel keeps going. A
                    // failure is caught here and does not reach viewModelScope.
                    val localContent = async { amsKeyValueLocalContentUseCase.createLocalContent(keyValuePairs) }
                    localContent.await()
                } catch (e: Exception) {
                    FS.log_e("Error in Featured View Model", "Failed to create local content", e)
                }
            }
        }
        if (featureFlagHelper.isPeldeToEnabled()) {
            // Runs only with the flag on. Null entries are skipped, and the mapped list replaces
            // the previous one.
            result.peldeTo?.let { peldeTo ->
                peldeToState.value = peldeTo.mapNotNull { item -> item?.let { discoverParcelableMapper.map(it) } }
            }
        }

        featuredModel = result
        peldeToEnabledState.value = featureFlagHelper.isPeldeToEnabled()
        // Divisions are both published to observers and saved through amsDivisionUseCase.
        result.division?.let {
            divisionsState.value = it
            amsDivisionUseCase.saveDivisions(it)
        }
        // These saved audiences are what filterTealiumBadges reads on the next fetch.
        result.audiences?.let { amsAudiencePreferenceImpl.saveAudiences(it) }

        result.marketingFlagOverride?.let {
            amsMarketingFlagPreferenceImpl.saveOverrides(it)
            // Overrides are replaced on every successful model. getAmsFlagOverrides reads this
            // list.
            marketingFlagOverrides.clear()
            marketingFlagOverrides.addAll(it)
        }
        // Null promos are dropped, then only promos whose os contains "android" are kept; a null
        // os counts as no match. An empty result is still published, which clears the earlier
        // list.
        if (PromoProminenceFeature(featureFlagHelper).isEnabled()) {
            result.promoProminence?.filterNotNull()?.let {
                val androidPromos = it.filter { promo -> promo.os?.contains("android") == true }
                promoProminenceState.value = androidPromos
            }
        }
        isProcessing = false
    }

    private fun getAmsDateFilter(): String = amsDateFilterUseCase.getDateFilter()

    private fun handleRetryableError(result: DomainError, retryAction: () -> Unit) {
        // Error code 1058 is not shown to the user.
        if (result.code != 1058) showError(result, retryAction)
    }

    // Removes the previous subscriber first, so repeated fetches do not stack listeners. It then
    // asks Braze for a refresh. Cards arrive later through onContentCardsUpdated.
    private fun subscribeContentCards() {
        removeContentCardsSubscriber()
        contentCardsSubscriber = IEventSubscriber<ContentCardsUpdatedEvent> { onContentCardsUpdated(it) }
        brazeInstance.subscribeToContentCardsUpdates(contentCardsSubscriber)
        brazeInstance.requestContentCardsRefresh(true)
    }

    // Keeps cards whose "feed_type" extra equals brandFeedType. Pinned cards go first and both
    // groups keep their order. The loyalty filters run next. Only ImageOnlyCard and
    // CaptionedImageCard become BrazeCustomCard; other card types are dropped. Nothing is
    // published here: the new brazeCards reach the UI on the next setFeaturedItemsWithFilter.
    private fun onContentCardsUpdated(event: ContentCardsUpdatedEvent) {
        contentCards = event.allCards.toMutableList()
            .filter { it.extras["feed_type"] == brandFeedType }
        val pinned = contentCards.filter { it.isPinned }
        val unpinned = contentCards.filter { !it.isPinned }

        brazeCards.clear()
        (pinned + unpinned)
            .run {
                // containsValue checks every extra value, so a card with "loyalty_tiers" under any
                // key is removed when there is no wallet or the tier goal is close.
                if (wallet == null || isLoyaltyTierNearGoal()) filterNot { it.extras.containsValue("loyalty_tiers") } else this
            }
            .run {
                // The same rule for "loyalty_points" cards: they are removed when there is no
                // wallet or points are under 100.
                if (wallet == null || isLoyaltyPointsLow()) filterNot { it.extras.containsValue("loyalty_points") } else this
            }
            .forEach {
                when (it) {
                    is ImageOnlyCard -> {
                        // Image-only cards have no title, description, extras or wallet.
                        brazeCards += BrazeCustomCard(
                            cardId = it.id,
                            title = null,
                            description = null,
                            isPinned = it.isPinned,
                            isDismissibleByUser = it.isDismissibleByUser,
                            url = it.url,
                            imageUrl = it.imageUrl,
                            domain = it.domain,
                            cardType = it.cardType.name
                        )
                    }
                    is CaptionedImageCard -> {
                        // Captioned cards also carry their extras and the wallet held when the
                        // update arrived.
                        brazeCards += BrazeCustomCard(
                            cardId = it.id,
                            title = it.title,
                            description = it.description,
                            url = it.url,
                            imageUrl = it.imageUrl,
                            domain = it.domain,
                            cardType = it.cardType.name,
                            isPinned = it.isPinned,
                            isDismissibleByUser = it.isDismissibleByUser,
                            extras = it.extras,
                            wallet = wallet
                        )
                    }
                }
            }
    }

    // Returns the first card whose id matches, or null.
    private fun findCardById(idString: String): Card? = contentCards.find { it.id == idString }

    // An empty account id falls back to the customer id. No check is made on the fallback value.
    private suspend fun resolveAccountId(): String {
        val accountId = accountUseCase.getAccountId()
        return accountId.ifEmpty { accountUseCase.getCustomerId() }
    }

    // Used when the date filter is non-empty. The flow is collected to its end, and each emission
    // is either applied or sent to error handling.
    private suspend fun collectFeaturedModel(prevState: String, learnMoreCallback: (String, String) -> Unit) {
        featuredUseCase.getScheduledFeaturedContent(prevState, "v3").collect { response ->
            when (response) {
                is Success -> applyFeaturedModel(response.value)
                is Failure -> handleError(response.error, prevState, learnMoreCallback)
            }
        }
    }

    // The same handling for the unscheduled model, used when the date filter is empty.
    private suspend fun collectFeaturedModelAlt(prevState: String, onErrorState: (String, String) -> Unit) {
        featuredUseCase.getFeaturedModel(prevState, "v3").collect { response ->
            when (response) {
                is Success -> applyFeaturedModel(response.value)
                is Failure -> handleError(response.error, prevState, onErrorState)
            }
        }
    }

    // Maps tier and cardholder status to an audience key. A null or unknown tier gives null, so no
    // tier key is added. Example: "CORE" for a cardholder gives "IsCoreCardMember". The keys'
    // capitalisation differs between tiers and is used as written.
    private fun loyaltyTierKey(tier: String?, isCardHolder: Boolean): String? = when (tier) {
        "ENTHUSIAST" -> if (isCardHolder) "isEnthusiastCardMember" else "IsEnthusiastMember"
        "CORE" -> if (isCardHolder) "IsCoreCardMember" else "IsCoreMember"
        "ICON" -> if (isCardHolder) "isICONCardMember" else "IsICONMember"
        else -> null
    }

    // Tags are added in a fixed order. Example: a loyalty member who holds a card, with a positive
    // discount sum for brand code "1", none for "3", and tier ICON, gets [hasLoyaltyRewards,
    // isCardholder, hasGapCash, isMtlMember, isICONCardMember].
    private fun buildWalletAudiences(wallet: Wallet): List<String> {
        val audiences = mutableListOf<String>()
        wallet.let { w ->
            val gapCashAmt = walletSegmentationHelper.sumDiscountByBrand(w.offers, "1") > 0
            val superCashAmt = walletSegmentationHelper.sumDiscountByBrand(w.offers, "3") > 0
            val mtlTierKey: String? = loyaltyTierKey(w.mtl.tierStatus?.tier, w.hasCards)
            w.takeIf { it.isLoyaltyMember }?.let { audiences.add("hasLoyaltyRewards") }
            w.takeIf { it.hasCards }?.let { audiences.add("isCardholder") }
            if (gapCashAmt) audiences.add("hasGapCash")
            if (superCashAmt) audiences.add("hasSuperCash")
            w.takeIf { it.isLoyaltyMember }?.let { audiences.add("isMtlMember") }
            mtlTierKey?.let { audiences.add(it) }
        }
        return audiences
    }

    // Reads operationHours at index currentDayOfWeek() minus two. Any out-of-range index, negative
    // included, gives an empty string.
    private fun getOpenHoursToday(operationHours: List<String>): String {
        return try {
            operationHours[currentDayOfWeek() - 2]
        } catch (e: IndexOutOfBoundsException) {
            ""
        }
    }

    // Reads the entry at currentDayOfWeek() minus one, with the same empty-string result for an
    // out-of-range index.
    private fun getCloseHoursToday(operationHours: List<String>): String {
        return try {
            operationHours[currentDayOfWeek() - 1]
        } catch (e: IndexOutOfBoundsException) {
            ""
        }
    }

    // Missing points count as zero, so a wallet without points data is treated as low.
    private fun isLoyaltyPointsLow(): Boolean {
        return wallet?.mtl?.points?.activePoints.orZero() < 100
    }

    // True only when the configured threshold is positive and at least the spend still needed for
    // the next tier. Example: threshold 50 with goal 40 gives true, with goal 60 gives false. A
    // null goal becomes 99999, so it is near only when the threshold reaches 99999.
    private fun isLoyaltyTierNearGoal(): Boolean {
        val userLocation = homePageFeatureFlagHelper.getLoyaltyTierThreshold()
        if (userLocation.isPositive()) {
            val goalSpendToHigherTier = wallet?.mtl?.tierTracker?.goalSpendToHigherTier
            if (userLocation >= goalSpendToHigherTier.orDefault(99999)) {
                return true
            }
        }
        return false
    }

    // Drops schemes with no items, so an empty scheme never reaches the list.
    private fun filterRecommendedSchemes(productRecommendations: ProductRecommendations): List<Scheme> =
        productRecommendations.resonance.schemes.filter { it.items.isNotEmpty() }

    // Starts at most one job. It fetches product lists for the live discoverCarousels map and
    // swaps each list into the position where its placeholder now sits. It posts the updated copy,
    // then empties discoverCarousels so the next loadRecommendationsIfNeeded goes on to
    // recommendations. If the list LiveData has no value, nothing is posted, but the map is still
    // cleared.
    private fun startProductListLoad() {
        if (productListJob == null) {
            productListJob = viewModelScope.launch {
                val productLists = fetchProductListsForCategories(discoverCarousels)
                val featuredList = getProductListState().value?.toMutableList()
                if (featuredList != null) {
                    for ((key, value) in productLists) {
                        // Entries replace the placeholder ProductListModel set in lazy mode for the
                        // carousel, wherever it now sits in the list.
                        val index = featuredList.indexOfFirst { it === productListPlaceholders[key] }
                        // An index of -1 means the placeholder is no longer in the list, and that
                        // entry is skipped.
                        if (index >= 0 && featuredList[index] != value) featuredList[index] = value
                    }
                    if (featuredList.isNotEmpty()) featuredListState.postValue(featuredList)
                }
                discoverCarousels.clear()
            }
        }
    }

    // At most one job, run on the IO dispatcher. It stores the fetched schemes and appends them
    // after the current list. If no schemes come back, nothing is posted.
    private fun startRecommendationLoad() {
        if (recommendationsJob == null) {
            recommendationsJob = viewModelScope.launch(dispatcher) {
                setRecommendedSchemes(fetchRecommendedSchemes())
                if (getRecommendedSchemes().isNotEmpty()) {
                    val featuredList = getProductListState().value?.toMutableList()
                    if (featuredList != null) {
                        featuredList.addAll(getRecommendedSchemes())
                        featuredList.removeAll { it == Unit }
                        featuredListState.postValue(featuredList)
                    }
                }
            }
        }
    }

    // Returns an empty list unless the delegate's outcome is Success. getModelSizes is called
    // twice, once for the check and once for the cast.
    private fun getSelectedModelSizes(): List<String> {
        return if (getModelSizes() is Success) {
            @Suppress("UNCHECKED_CAST")
            val modelSizes = (getModelSizes() as Success<List<ModelSize>>).data
            modelSelectorUiMapper.getSelectedModelSizes(modelSizes, getBrandName(), getFilterTags())
        } else {
            emptyList()
        }
    }

    // Works through the carousels one at a time. Every position gets an analytics entry, but
    // products are fetched only when both name and category id are non-empty. Failures are
    // filtered out, so that position is missing from the result. When the flow emits more than one
    // success, the last one wins.
    private suspend fun fetchProductListsForCategories(
        discoverCarousels: Map<Int, Discover>
    ): Map<Int, ProductListModel> {
        val productLists = LinkedHashMap<Int, ProductListModel>()
        for ((position, discover) in discoverCarousels) {
            val name = discover.name
            val categoryId = discover.categoryId
            featuredCategories[position] = FeaturedContentAnalytics(
                categoryId, name, discover.trackingId, discover.type, "Featured"
            )
            if (!name.isNullOrEmpty() && !categoryId.isNullOrEmpty()) {
                productListUseCase.fetchProductsByParams(getSearchScopeParams(categoryId), xapiDate = getXapiDateFilter())
                    .filterIsInstance<Success<*>>()
                    .map { it.data }
                    .collect { products -> productLists[position] = ProductListModel(position, discover, products) }
            }
        }
        return productLists
    }

    // Each carousel asks for at most 10 products from its category.
    private fun getSearchScopeParams(discoverCategoryId: String): List<String> = listOf(
        QueryParam.build("limit", 10),
        QueryParam.build("cat", discoverCategoryId)
    )

    // Returns empty when no scheme is configured. Otherwise every emission of the recommendation
    // flow is filtered and appended, and the list is returned once the flow completes.
    private suspend fun fetchRecommendedSchemes(): List<Scheme> {
        val schemeList = ArrayList<Scheme>()
        val from = featureFlagHelper.getRecommendationsScheme(true)
        val to = featureFlagHelper.getRecommendationsPlacement(true)
        if (from.isNullOrEmpty()) return schemeList
        val accountId = resolveAccountId()
        homeRecommendationsUseCase.getRecommendations(
            accountId, from, to, BrandManager.getInstance().getCurrentBrand().code,
            productRecommendationFeatureFlagHelper.getPlacement("_homepage")
        ).collect { schemes -> schemeList.addAll(filterRecommendedSchemes(schemes)) }
        return schemeList
    }

    // Date().time is epoch milliseconds, so lastPullDate is compared on the same scale. 90 ×
    // 86,400,000 ms = 7,776,000,000 ms. Expired data posts true to walletExpiredState, which
    // postValue allows from any thread, and gives no reward options.
    private fun buildRewardOptions(wallet: Wallet): List<WalletItem.RewardOption> {
        // Wallet data pulled more than 90 days ago is treated as expired.
        return if (Date().time < wallet.lastPullDate + 7776000000L) {
            walletUiMapper.getRewardOptions(wallet)
        } else {
            walletExpiredState.postValue(true)
            emptyList()
        }
    }

    // Marks the Braze card itself as dismissed. Nothing happens if no card has that id.
    private fun removeDismissedCard(dismissedCardId: String) {
        if (contentCards.isNotEmpty()) {
            findCardById(dismissedCardId)?.isDismissed = true
        }
    }

    // Reads the audiences held by amsAudiencePreferenceImpl, where applyFeaturedModel saves each
    // model's audiences. Null is treated as empty, which keeps every badge.
    private fun filterTealiumBadges(tealiumBadges: List<String>): List<String> {
        val localAudience = amsAudiencePreferenceImpl.getAudiences() ?: emptyList()
        return filterLocalAudience(localAudience, tealiumBadges)
    }

    override val errorLiveData: LiveData<RetryableError> get() = errorTriggerDelegate.errorLiveData

    // Hands the dependencies to the model-size delegate. trackCategoryItem calls this before using
    // the delegate.
    fun initModelSizes(
        modelSizePreferenceUseCase: CartStore,
        modelSizeUseCase: CurrencyProvider,
        amsKeyValueLocalContentUseCase: AmsKeyValueLocalContentUseCase
    ) {
        modelSizeDelegate.initialize(modelSizePreferenceUseCase, modelSizeUseCase, amsKeyValueLocalContentUseCase)
    }

    // Chooses today's hours string by store status, keeps the text after the first ':', and splits
    // it on '-'. The first part is parsed as the opening time and the last as the closing time,
    // both with "h:mm a"; a parse exception returns false. Each time is then placed on today's
    // date for the comparison. Example: "Mon: 9:00 AM - 9:00 PM" becomes "9:00 AM" and "9:00 PM",
    // which is open from 09:00 to 21:00.
    fun isStoreOpenNow(store: Store?): Boolean {
        if (store == null) return false
        val timeZone = store.timeZone
        val startHour = if (store.status?.code == StoreStatus.OPE.value) {
            getOpenHoursToday(store.operationHours)
        } else {
            getCloseHoursToday(store.operationHours)
        }
        var currentDate = Calendar.getInstance().time
        // When the store has a time zone, the current time is shifted with toTimeZone before the
        // comparison.
        if (timeZone != null) currentDate = currentDate.toTimeZone(timeZone)
        val hours: List<String> = startHour.substring(startHour.indexOf(':') + 1)
            .trim().split("-")
        val cal = Calendar.getInstance()
        val hourOpen: Date? = try {
            parseDate(hours.first().trim(), "h:mm a")
        } catch (e: Exception) {
            return false
        }
        // When parsing returns null, cal keeps its previous time, which at this point is the
        // current time.
        if (hourOpen != null) cal.time = hourOpen
        val currentDateOpen = withTime(currentDate, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE))
        val hourClose: Date? = try {
            parseDate(hours.last().trim(), "h:mm a")
        } catch (e: Exception) {
            return false
        }
        if (hourClose != null) cal.time = hourClose
        val currentDateClose = withTime(currentDate, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE))
        return isBetween(currentDate, currentDateOpen, currentDateClose)
    }

    fun getWalletExpiredState(): LiveData<Boolean> = walletExpiredState

    fun isLazyLoadingEnabled(): Boolean = homePageFeatureFlagHelper.isLazyLoadingEnabled()

    // Returns the live map, so callers' edits show up in later reads.
    fun getCarouselStates(): MutableMap<String, Parcelable?> = carouselStates

    fun getLoadingState(): LiveData<Boolean> = loadingState

    // Returns the live list; callers can add to it or remove from it.
    fun getPromoDiscoverItems(): MutableList<Discover> = promoDiscoverItems

    fun getPeldeToEnabledState(): LiveData<Boolean> = peldeToEnabledState

    fun getRecommendedSchemes(): List<Scheme> = recommendedSchemes

    // Logs a click only when a card with this id is in the latest update.
    fun logCardClick(cardId: String) {
        if (contentCards.isNotEmpty()) {
            findCardById(cardId)?.logClick()
        }
    }

    // Logs an impression under the same rule.
    fun logCardImpression(cardId: String) {
        if (contentCards.isNotEmpty()) {
            findCardById(cardId)?.logImpression()
        }
    }

    fun getEmptyFeaturedItems(): Set<FeaturedItem> = featuredUiMapper.getEmptyItems()

    // Waits for a running store lookup so that store and the open-now check match the selected
    // brand; with no lookup it goes straight on. It then maps rows from the wallet, rewards,
    // visible ids, model sizes, brazeCards and personalization, and publishes loading off, the
    // rows and a Loaded state. In lazy mode it then starts the deferred product or recommendation
    // work.
    fun setFeaturedItemsWithFilter(featuredItems: List<Any>, onHotspotClick: (Hotspot) -> Unit) {
        viewModelScope.launch {
            // join returns at once when the job has already finished.
            storeJob?.join()
            val mapper = featuredUiMapper
            val signedInStatus = signedInStatusUseCase.getAccountLoggedStatus()
            val result = mapper.mapFeaturedItems(
                signedInStatus, getWallet(), getRewardOptions(), featuredItems, onHotspotClick,
                visibleFeaturedIds, store, isStoreOpenNow(store), getSelectedModelSizes(), brazeCards,
                getPersonalizationInfo()
            )
            loadingState.value = false
            featuredItemsState.value = result
            checkoutViewState.value = CheckoutViewState.Loaded
            if (homePageFeatureFlagHelper.isLazyLoadingEnabled()) loadRecommendationsIfNeeded()
        }
    }

    fun getBrandName(): String = modelSizeDelegate.getBrandName()

    fun showError(error: DomainError, retryAction: () -> Unit) {
        errorTriggerDelegate.emitError(error, retryAction)
    }

    fun getRewardOptions(): List<WalletItem.RewardOption> = rewardOptions

    // A null list is ignored, and the previous tags stay.
    fun setFavoriteProducts(favoriteProducts: List<String>?) {
        if (favoriteProducts != null) {
            filterTagsState.value = favoriteProducts
        }
    }

    fun getWallet(): Wallet? = wallet

    // Removes only the first card with this id, marks the matching Braze card dismissed, and
    // stops. An unknown id changes nothing.
    fun removeBrazeCard(id: String) {
        val iterator = brazeCards.iterator()
        var removed = false
        while (iterator.hasNext() && !removed) {
            if (iterator.next().cardId == id) {
                iterator.remove()
                removeDismissedCard(id)
                removed = true
            }
        }
    }

    // Keeps every row whose id is neither 16 nor 6 and re-emits the rest. With no value yet, null
    // is set again.
    fun removeDisabledItems() {
        featuredItemsState.setValue(
            featuredItemsState.value?.filter {
                val id = it.id
                id != 16 && id != 6
            }
        )
    }

    fun getFilterTags(): List<String> = modelSizeDelegate.getFilterTags()

    // Does nothing before the first subscription, because the lateinit field is unset then.
    fun removeContentCardsSubscriber() {
        if (::contentCardsSubscriber.isInitialized) {
            brazeInstance.removeSingleSubscription(contentCardsSubscriber, ContentCardsUpdatedEvent::class.java)
        }
    }

    // Called once per fetch before the feed loads, so row mapping sees the current favorites.
    fun updateVisibleIds() {
        visibleFeaturedIds = loadPersonalizationTags().toSet()
    }

    // Works on a copy of featuredItemsState, which is never changed here, so each call starts from
    // the full list. The result goes only to displayItemsState. A position outside the list throws
    // IndexOutOfBoundsException.
    fun removeFeaturedItem(position: Int) {
        val items = featuredItemsState.value?.toMutableList() ?: return
        items.removeAt(position)
        displayItemsState.value = items.toList()
    }

    fun getFilterLabelState(): LiveData<String> = filterLabelState

    // Needs rows to be present. While product carousels are pending it starts the product-list
    // job. Otherwise it starts recommendations, unless the list has no value or already holds a
    // Scheme. In lazy mode a second call, made after the product job has cleared the carousels, is
    // what loads the recommendations.
    fun loadRecommendationsIfNeeded() {
        val items = getFeaturedItemsState().value
        if (items.isNullOrEmpty()) return
        if (discoverCarousels.isNotEmpty()) {
            startProductListLoad()
        } else {
            val featuredList = getProductListState().value ?: return
            if (featuredList.any { it is Scheme }) return
            startRecommendationLoad()
        }
    }

    // Collects the model and lays out the feed by position. It places image tiles, product
    // carousels or their placeholders, and full-width carousels, then puts the home page's modules
    // in front and publishes. When lazy loading is off, it also awaits recommendations and
    // publishes again with them appended.
    fun loadFeaturedSection(filterParams: String, learnMoreCallback: (String, String) -> Unit) {
        viewModelScope.launch {
            // A non-empty date filter chooses the scheduled feed; otherwise the plain featured
            // model is used.
            if (getAmsDateFilter().isNotEmpty()) {
                // Awaiting straight away makes the collection finish before the list is built.
                async { collectFeaturedModel(filterParams, learnMoreCallback) }.await()
            } else {
                async { collectFeaturedModelAlt(filterParams, learnMoreCallback) }.await()
            }
            val model = featuredModel ?: return@launch
            val imageTiles = LinkedHashMap<Int, Discover>()
            val fullWidthCarousels = LinkedHashMap<Int, Discover>()
            // Null entries are dropped before indexing. Positions are therefore indices into the
            // list after that removal and after variation filtering.
            val discoverList = model.discover.filterNotNull()
            discoverCarousels.clear()
            productListPlaceholders.clear()
            // Entries with a null or unknown type are skipped but still use up an index. That slot
            // stays Unit and is removed later.
            filterDiscoverByVariation(discoverList).forEachIndexed { index, discover ->
                val type = discover.type
                if (type != null) {
                    when (type) {
                        FeaturedContentType.ImageTile.type -> imageTiles[index] = discover
                        FeaturedContentType.ProductCarousel.type -> discoverCarousels[index] = discover
                        FeaturedContentType.FullWidthCarousel.type -> fullWidthCarousels[index] = discover
                    }
                }
            }
            for (entry in discoverCarousels) {
                getPromoDiscoverItems().add(entry.value)
            }
            // toMap copies the carousels, so clearing the live map later does not affect this
            // fetch. In lazy mode neither deferred value is awaited here, so neither one starts.
            val productListsAsync = async(start = coroutineStart) { fetchProductListsForCategories(discoverCarousels.toMap()) }
            val schemesAsync = async(start = coroutineStart) { fetchRecommendedSchemes() }

            // Reserve a slot per item so every entry keeps its position from the feed.
            val size = (imageTiles.keys + discoverCarousels.keys + fullWidthCarousels.keys).maxOrNull()?.plus(1) ?: 0
            val featuredList = ArrayList<Any>(size)
            repeat(size) { featuredList.add(Unit) }
            for ((position, discover) in imageTiles) {
                featuredList[position] = discover
            }
            // In lazy mode each carousel is filled with a placeholder. startProductListLoad later
            // replaces it by identity.
            if (homePageFeatureFlagHelper.isLazyLoadingEnabled()) {
                for ((position, discover) in discoverCarousels) {
                    val placeholder = ProductListModel(position, discover)
                    productListPlaceholders[position] = placeholder
                    featuredList[position] = placeholder
                }
            } else {
                // Waits for every product list. A carousel whose fetch failed keeps Unit and
                // disappears when Unit is removed.
                for ((position, productList) in productListsAsync.await()) {
                    featuredList[position] = productList
                }
            }
            for ((position, discover) in fullWidthCarousels) {
                featuredList[position] = discover
            }
            // Removing the Unit fillers closes the gaps, so entries keep their order but not their
            // original indices.
            featuredList.removeAll { it == Unit }
            // The home page's feed (its hero first) leads the list.
            featuredUseCase.getAmsPages(filterParams, HOME_PAGE_ID).collect { page ->
                if (page is Success) featuredList.addAll(0, page.value.modules.orEmpty())
            }
            // Published on the main thread, since viewModelScope runs on
            // Dispatchers.Main.immediate.
            featuredListState.value = featuredList
            // In lazy mode recommendations are left to loadRecommendationsIfNeeded.
            if (homePageFeatureFlagHelper.isLazyLoadingEnabled()) return@launch

            // The schemes fetched in this load replace the stored ones and are appended after the
            // feed.
            setRecommendedSchemes(schemesAsync.await())
            featuredList.addAll(getRecommendedSchemes())
            featuredList.removeAll { it == Unit }
            featuredListState.value = featuredList
        }
    }

    // Emits the scroll position saved for this brand so the screen can restore it.
    fun setCurrentBrand(currentBrand: String) {
        scrollValuesState.value = homeScrollValuePreferencesImpl.getScrollValues(currentBrand)
    }

    fun saveCarouselState(carouselName: String, carouselState: Parcelable?) {
        carouselStates[carouselName] = carouselState
    }

    // Saved per brand, so each brand's feed keeps its own position.
    fun saveScrollPosition(index: Int, topView: Int, currentBrand: String) {
        homeScrollValuePreferencesImpl.saveScrollValues(index, topView, currentBrand)
    }

    fun setRecommendedSchemes(recommendedSchemes: List<Scheme>) {
        this.recommendedSchemes = recommendedSchemes
    }

    fun setRewardOptions(rewardOptions: List<WalletItem.RewardOption>) {
        this.rewardOptions = rewardOptions
    }

    fun setWallet(wallet: Wallet?) {
        this.wallet = wallet
    }

    // Must run before fetchFeaturedContent, which passes this callback to loadFeaturedSection and
    // to its retry.
    fun setLearnMoreCallback(learnMoreCallback: (String, String) -> Unit) {
        this.learnMoreCallback = learnMoreCallback
    }

    // A null favorites list becomes empty.
    fun loadPersonalizationTags(): List<String> =
        leanFavoritesPreferenceUseCase.getFavorites() ?: emptyList()

    fun setPersonalizationInfo(info: PersonalizationInfo?) {
        personalizationInfo = info
    }

    // Keeps overrides that share an audience with this fetch's localAudienceTags, and overrides
    // with no audiences. Null labels and colours become empty strings. Example: with tags
    // [isCardholder], an override for [isCardholder, hasGapCash] and one for [] are kept, while
    // one for [hasGapCash] is dropped.
    fun getAmsFlagOverrides(): List<AmsFlagOverride> {
        return marketingFlagOverrides.filter {
            it.audiences.any { audience -> localAudienceTags.contains(audience) } || it.audiences.isEmpty()
        }.map {
            AmsFlagOverride(
                it.originalMarketingFlagLabel.orEmpty(),
                it.overrideMarketingFlagLabel.orEmpty(), it.color.orEmpty(),
                AmsFlagOverride.getPriorityFromAudiences(it.audiences)
            )
        }
    }

    override fun getModelSizes(): Outcome<List<ModelSize>, DomainError> = modelSizeDelegate.getModelSizes()

    override suspend fun fetchBrandData(brandName: String, categoryId: String) {
        modelSizeDelegate.fetchBrandData(brandName, categoryId)
    }

    // Sets up the delegate first, then collects model sizes and fetches brand data at the same
    // time with an empty category id, and waits for both.
    fun trackCategoryItem(brand: Brand) {
        viewModelScope.launch {
            initModelSizes(modelSizePreferenceUseCase, modelSizeUseCase, amsKeyValueLocalContentUseCase)
            val categoryAsync = async { collectModelSizes(brand.code) { } }
            val feedAsync = async { fetchBrandData(brand.code, "") }
            categoryAsync.await()
            feedAsync.await()
        }
    }

    fun triggerRetry() {
        retryState.value = true
    }

    fun getDivisionsState(): LiveData<List<Division>> = divisionsState

    fun getFeaturedItemsState(): LiveData<List<FeaturedItem>> = featuredItemsState

    fun getDisplayItemsState(): LiveData<List<FeaturedItem>> = displayItemsState

    fun trackExperimentVariation(experimentIdVariationId: ExperimentVariation) {
        viewModelScope.launch {
            shopAnalytics.trackEvent(ShopEvent.ExperimentViewed(experimentIdVariationId))
        }
    }

    fun getProductListState(): LiveData<List<Any>> = featuredListState

    // Looks up the analytics stored for that feed position. A position with no entry passes null
    // to setFeaturedContentAnalytics.
    fun setCategoryAnalytics(position: Int): Job = viewModelScope.launch {
        val analytics = featuredCategories[position]
        shopAnalytics.setFeaturedContentAnalytics(analytics)
    }

    fun getCheckoutViewState(): LiveData<CheckoutViewState> = checkoutViewState

    fun updateWalletState(): Job = viewModelScope.launch {
        shopAnalytics.updateWallet(getWallet())
    }

    fun getPeldeToState(): LiveData<List<DiscoverParcelable>> = peldeToState

    fun trackNewRelicEvent(source: String, state: String) {
        newRelicClient.recordEvent(NewRelicEvent.Featured(source, state))
    }

    fun getPromoProminenceState(): LiveData<List<PromoProminence>> = promoProminenceState

    fun dismissNotification(notification: Notification) {
        featuredUiMapper.dismissNotification(notification)
    }

    fun getScrollValuesState(): LiveData<ScrollValues> = scrollValuesState

    fun getRetryState(): LiveData<Boolean> = retryState

    fun getPersonalizationInfo(): PersonalizationInfo? = personalizationInfo

    // Fetches, stores and, when non-null, saves the division, category, employee flag and card
    // status. The tracking event is sent either way, with whatever the preferences hold.
    fun loadPersonalizationInfo() {
        viewModelScope.launch {
            setPersonalizationInfo(personalizationService.getPersonalizationInformation())
            val info = getPersonalizationInfo()
            if (info != null) {
                personalizationPreferences.setDivision(info.division)
                personalizationPreferences.setCategory(info.category)
                personalizationPreferences.setEmployee(info.isEmployee())
                personalizationPreferences.setCardStatus(info.cardStatus)
            }
            analyticsService.track(TrackingEvent.Personalization("main", personalizationPreferences))
        }
    }

    override suspend fun collectModelSizes(brandName: String, onCollectAction: (String) -> Unit) {
        modelSizeDelegate.collectModelSizes(brandName, onCollectAction)
    }

    // True when no rows have been published yet or the rows are empty.
    fun isFeaturedListEmpty(): Boolean = featuredItemsState.value.isNullOrEmpty()

    // Cancels any started product or recommendation job and clears both slots, so the next load
    // can start new ones.
    fun cancelFeaturedJobs() {
        productListJob.safeCancel()
        recommendationsJob.safeCancel()
        productListJob = null
        recommendationsJob = null
    }

    fun cancelPendingJob(): Unit? = pendingJob?.cancel()

    // Turns location off only when it is on.
    fun resetLocationPreference() {
        if (locationPreferenceUseCase.isLocationEnabled()) {
            locationPreferenceUseCase.setLocationEnabled(false)
        }
    }

    fun getFilterTagsState(): LiveData<List<String>> = filterTagsState

    fun clearScrollValues() {
        homeScrollValuePreferencesImpl.clearScrollValues()
    }

    // Builds the audience filter from the wallet tags and the filtered badges, appends the date
    // filter, and starts the feed and personalization loads. Order matters: visible ids and the
    // wallet are set before mapping needs them, and localAudienceTags is filled before
    // getAmsFlagOverrides reads it.
    fun fetchFeaturedContent(forceFetch: Boolean = false) {
        // Ignore requests made within two seconds of the previous one.
        if (SystemClock.elapsedRealtime() - lastRefreshTime < 2000L) return
        // The timestamp is updated before the loaded-rows check. A skipped, unforced call
        // therefore still restarts the two-second window.
        lastRefreshTime = SystemClock.elapsedRealtime()
        // Once rows exist, only a forced call loads again.
        if (getFeaturedItemsState().value != null && !forceFetch) return
        loadingState.value = true
        // Cancels the previous load's deferred jobs before the new one starts.
        cancelFeaturedJobs()
        viewModelScope.launch {
            // Records who the feed is being fetched for, which fetchIfSignedInChanged compares
            // against.
            fetchedForStatus = signedInStatusUseCase.getSignedInStatus()
            async { updateVisibleIds() }.await()
            var filterParams = ""
            val wallet = walletUseCase.getWallet()
            // No wallet (signed out): none is kept from an earlier fetch, nor its reward options.
            setWallet(wallet)
            // An expired or missing wallet gives no reward options. Expiry also sets
            // walletExpiredState.
            setRewardOptions(wallet?.let(::buildRewardOptions).orEmpty())
            localAudienceTags.clear()
            if (wallet != null) {
                val walletAudiences = buildWalletAudiences(wallet)
                // localAudienceTags is cleared above, so only this fetch's tags remain.
                localAudienceTags.addAll(walletAudiences)
                // Example: wallet audiences [hasLoyaltyRewards, isCardholder] give
                // "filter=hasLoyaltyRewards,isCardholder".
                filterParams = filterParams + "filter=" + walletAudiences.joinToString(",")
            }
            var tealiumBadges: List<String> = emptyList()
            // The stored badge list (the flow's first value; it emits again on every later change,
            // so it is not collected to its end). If nothing is emitted, the list stays empty.
            analyticsService.getBadges().take(1).collect { tealiumBadges = it }
            tealiumBadges = filterTealiumBadges(tealiumBadges)
            localAudienceTags.addAll(tealiumBadges)
            // Badges join the wallet filter after a comma, or start their own "filter=" when there
            // is none. Example: [isCardholder] with badges [a, b] gives "filter=isCardholder,a,b",
            // and with no wallet "filter=a,b".
            if (tealiumBadges.isNotEmpty()) {
                filterParams = if (filterParams.isEmpty()) {
                    filterParams + "filter=" + tealiumBadges.joinToString(",")
                } else {
                    filterParams + "," + tealiumBadges.joinToString(",")
                }
            }
            // Resubscribes on every fetch, replacing the earlier listener.
            subscribeContentCards()
            // The date filter is appended directly, with no separator added here.
            filterParams += getAmsDateFilter()
            filterLabelState.postValue(filterParams)
            loadFeaturedSection(filterParams, learnMoreCallback)
            // loadFeaturedSection launches its own coroutine, so personalization loading starts
            // without waiting for the feed.
            loadPersonalizationInfo()
        }
    }

    /** The feed fetched again when the shopper signed in or out since it was fetched, for their wallet and rewards. */
    fun fetchIfSignedInChanged(): Job = viewModelScope.launch {
        // The forced fetch skips the loaded-rows check but still obeys the two-second window.
        if (signedInStatusUseCase.getSignedInStatus() != fetchedForStatus) fetchFeaturedContent(forceFetch = true)
    }

    private companion object {
        /** The page whose feed leads the home list. */
        const val HOME_PAGE_ID = "home"
    }

    // Keeps the job so setFeaturedItemsWithFilter can wait for it. A new call replaces the
    // reference without cancelling the earlier lookup. The result, possibly null, overwrites
    // store.
    fun trackBrandSelected(brand: Brand) {
        storeJob = viewModelScope.launch {
            val storeAsync = async { storeUseCase.getSelectedStore(brand.code) }
            store = storeAsync.await()
        }
    }
}
