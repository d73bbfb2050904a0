package com.valvirex.bronga.presentation.home.browse.shop.featured

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.core.AppLocator
import app.profile.viewmodels.FavoritesViewModelHolder
import favorites.ui.FavoritesViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.presentation.home.browse.shop.FeaturedBannerScrollObserver
import com.valvirex.bronga.presentation.home.browse.shop.FeaturedPeldeToStateObserver
import com.valvirex.bronga.presentation.home.browse.shop.FeaturedPromoBadgeVisibilityObserver
import com.valvirex.bronga.presentation.shared.HomeSharedViewModel
import app.core.HomeUseCaseProvider
import app.home.featured2.FeaturedPromoViewModel
import app.home.shared.SharedViewModelHolder
import discovermapper.DiscoverMapper
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.featured.adapters.FeaturedItemAdapter
import app.navigation.shell.NavSharedViewModel
import app.navigation.shell.NavStateProvider
import app.ui.widget.AppConfig
import app.viewmodel2.FeaturedShopViewModelFactoryHolder
import com.valvirex.bronga.R
import com.valvirex.bronga.config.BrongaApp
import com.valvirex.bronga.databinding.FragmentFeaturedBinding
import com.valvirex.bronga.domain.home.browse.shop.featured.model.Hotspot
import com.valvirex.bronga.presentation.home.HomeActivity
import maps.MapsNavigator
import maps.PhoneTracker
import prominence.ProminenceAnalytics
import prominence.ProminenceAnalyticsImpl
import prominence.ProminenceScreen

/**
 * The home tab (start destination of the home shell): the featured feed the FeaturedShopViewModel
 * loads (image tiles, product carousels, banners, browse by department) in the page's list, with the
 * bottom navigation expanded. The view model comes from the app's FeaturedShopViewModelFactoryHolder (BrongaApp.appComponent).
 */
class FeaturedFragment : Fragment(), NavStateProvider {
    override val navState: NavSharedViewModel.NavBarState = NavSharedViewModel.NavBarState.ExpandedState

    private val viewModel: FeaturedShopViewModel by lazy {
        val app = requireActivity().application as? BrongaApp
        val holder = app?.appComponent ?: FeaturedShopViewModelFactoryHolder().also { app?.appComponent = it }
        ViewModelProvider(this, holder.viewModelFactory)[FeaturedShopViewModel::class.java]
    }

    /** The favourites, which the hearts of the feed's products add to and remove from. */
    private val favoritesViewModel: FavoritesViewModel by viewModels {
        val app = requireActivity().application as BrongaApp
        (app.productComponent ?: FavoritesViewModelHolder().also { app.productComponent = it }).viewModelFactory
    }

    private val prominenceAnalytics: ProminenceAnalytics by lazy { ProminenceAnalyticsImpl(AppConfig.getInstance()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentFeaturedBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentFeaturedBinding.bind(view)
        // The search icon of the toolbar opens the search screen.
        binding.toolbar.menu.add("Search").apply {
            setIcon(R.drawable.ic_magnifying_glass)
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            setOnMenuItemClickListener {
                findNavController().navigate(R.id.search_dest)
                true
            }
        }

        val adapter = featuredItemAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter

        // The served feed (tiles, carousels with their products) becomes the list's rows.
        viewModel.getProductListState().observe(viewLifecycleOwner) { feed ->
            viewModel.setFeaturedItemsWithFilter(feed, ::openHotspot)
        }
        viewModel.getFeaturedItemsState().observe(viewLifecycleOwner) { rows -> adapter.submitList(rows) }
        // The selected store (its card on the feed), then the feed with the shopper's wallet and content cards.
        viewModel.setLearnMoreCallback { _, _ -> }
        viewModel.trackBrandSelected(AppConfig.getInstance().getBrand())
        // The feed's events were taken by the previous view (back from another screen): its rows are mapped again, and
        // fetched again after a sign-in or sign-out since (the shopper's rewards and cash widgets).
        val feed = viewModel.getProductListState().value
        if (feed == null) viewModel.fetchFeaturedContent() else {
            viewModel.setFeaturedItemsWithFilter(feed, ::openHotspot)
            viewModel.fetchIfSignedInChanged()
        }
        // The feed's promo prominence banners: whether any is shown is tracked for the home screen.
        viewModel.getPromoProminenceState().observe(viewLifecycleOwner) { promos ->
            prominenceAnalytics.trackProminenceBannerDisplayed(ProminenceScreen.HOME, promos.isNotEmpty().toString())
        }
        showPromoDrawerEntry(binding)
        val bannerScroll = FeaturedBannerScrollObserver(this)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                bannerScroll(recyclerView.canScrollVertically(-1))
            }
        })
    }

    /** The promo drawer's toolbar entry shows only while the drawer is on. */
    fun displayPeldeToBasedOnState(peldeToState: HomeSharedViewModel.PeldeToState) {
        val binding = view?.let { FragmentFeaturedBinding.bind(it) } ?: return
        binding.toolbar.menu.findItem(R.id.peldeto_fragment)?.isVisible =
            peldeToState == HomeSharedViewModel.PeldeToState.NATIVE_PROMO_DRAWER
    }

    /** The drawer entry is marked while its promotions have not been opened. */
    fun setPeldeToBadgeVisibility(shouldBadgeBeVisible: Boolean) {
        val binding = view?.let { FragmentFeaturedBinding.bind(it) } ?: return
        binding.toolbar.menu.findItem(R.id.peldeto_fragment)?.title = if (shouldBadgeBeVisible) "$OFFERS •" else OFFERS
    }

    /** Once the feed is scrolled, the toolbar lifts above it; back at the top it lies flat. */
    fun updateBannerWhenScroll(isScrolled: Boolean) {
        val binding = view?.let { FragmentFeaturedBinding.bind(it) } ?: return
        binding.toolbar.elevation = if (isScrolled) resources.displayMetrics.density * TOOLBAR_ELEVATION_DP else 0f
    }

    /**
     * Once the feed's promotions (the promo drawer) arrive, the toolbar offers them: the entry opens
     * the drawer with them, and the home's shared view model keeps them for a drawer opened by link.
     */
    private fun showPromoDrawerEntry(binding: FragmentFeaturedBinding) {
        val promoViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                FeaturedPromoViewModel(HomeUseCaseProvider.getFeaturedUseCase, DiscoverMapper()) as T
        })[FeaturedPromoViewModel::class.java]
        val homeViewModel = SharedViewModelHolder(requireActivity()).viewModel
        val badgeVisibility = FeaturedPromoBadgeVisibilityObserver(this)
        homeViewModel.getPeldeToState().observe(viewLifecycleOwner, Observer(FeaturedPeldeToStateObserver(this)))
        promoViewModel.getPeldeTo().observe(viewLifecycleOwner) { items ->
            if (items.isEmpty() || binding.toolbar.menu.findItem(R.id.peldeto_fragment) != null) return@observe
            homeViewModel.setDiscoverPeldeTo(items.toList())
            binding.toolbar.menu.add(Menu.NONE, R.id.peldeto_fragment, Menu.NONE, OFFERS).apply {
                setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                setOnMenuItemClickListener {
                    badgeVisibility(false)
                    findNavController().navigate(FeaturedActions.newNativePeldeToDest(items))
                    true
                }
            }
            homeViewModel.updatePeldeToState(isNativePeldeToEnabled = true)
            badgeVisibility(true)
        }
        if (promoViewModel.getPeldeTo().value == null) promoViewModel.loadFeaturedPromo()
    }

    private fun openProduct(productId: String) =
        findNavController().navigate(R.id.product_fragment, bundleOf("productId" to productId))

    private fun openCategory(categoryId: String) =
        findNavController().navigate(R.id.product_list_dest, bundleOf("categoryId" to categoryId))

    /** A tile's link or hotspot: its product, its category, an app link, or the category a web path ends in. */
    private fun openHotspot(hotspot: Hotspot) {
        val url = hotspot.url.orEmpty()
        when {
            !hotspot.productId.isNullOrEmpty() -> openProduct(hotspot.productId)
            !hotspot.categoryId.isNullOrEmpty() -> openCategory(hotspot.categoryId)
            url.contains("://") -> (activity as? HomeActivity)?.openUri(Uri.parse(url))
            url.isNotEmpty() -> openCategory(url.trimEnd('/').substringAfterLast('/'))
        }
    }

    private fun featuredItemAdapter() = FeaturedItemAdapter(
        onProductCarouselItemSelected = { productId, _, _ -> openProduct(productId) },
        onProductCarouselLastSelected = { categoryId -> openCategory(categoryId) },
        onProductRecommendedSelected = { productId, _, _, _, _ -> openProduct(productId) },
        // The wallet's own destinations: bonus cash (the row's action, as the wallet passes it) and my rewards.
        onCashRewardsClicked = { option -> findNavController().navigate(R.id.walletGapCashSuperCashDest, bundleOf("action" to option.actionCode)) },
        onRewardsWidgetClicked = { findNavController().navigate(R.id.myRewardsDest) },
        onBrowseByDepartmentAction = { findNavController().navigate(R.id.category_fragment) },
        onFavoriteProductRecommendationClicked = { item ->
            favoritesViewModel.toggleFavorite(item.id, item.isFavorite == true, item.productName, item.imageURL,
                item.originalPrice, item.currentPrice, AppLocator.handle, null, outOfStock = !item.instock)
        },
        onFavoriteProductClicked = { product ->
            favoritesViewModel.toggleFavorite(product.id, product.isFavorite, product.name, product.imageUrl,
                product.priceRange.regular?.value, product.priceRange.current.value, AppLocator.handle, null, outOfStock = product.outOfStock)
        },
        // The store card: the store locator, the dialer on the store's phone, directions to the store in maps.
        onSelectStoreClicked = { findNavController().navigate(R.id.store_locator_fragment) },
        onStoreCallClicked = { phone -> if (!phone.isNullOrEmpty()) PhoneTracker().apply { setContext(requireActivity()) }.dial(phone) },
        onStoreDirectionsClicked = { latitude, longitude ->
            if (latitude != null && longitude != null) MapsNavigator().apply { setContext(requireActivity()) }.navigateToCoordinates(latitude, longitude)
        },
        onNotificationClicked = { notification, dismissed -> if (dismissed) viewModel.dismissNotification(notification) },
        onFeatureViewed = { },
        onCuratedCategoryCarouselItemSelected = { categoryId -> openCategory(categoryId) },
        onCuratedProductCarouselItemSelected = { link -> openCategory(link.substringAfterLast('/')) },
        onBrazeCardClick = { cardId, _ -> viewModel.logCardClick(cardId) },
        onBrazeCardUrlClick = { },
        onBrazeCardUrlClickToBottomSheet = { },
        onCloseIconClick = { cardId -> viewModel.removeBrazeCard(cardId) },
        onBrazeImpression = { cardId -> viewModel.logCardImpression(cardId) },
        onNoBrazeCard = { },
        belnolixATDerivationsMap = emptyMap(),
        belnolixPriceRatingDisplayKey = "",
        isEnableBelnolixComposeComponent = false,
        onCarouselScroll = { name, state -> viewModel.saveCarouselState(name, state) },
        carouselsSavedStates = viewModel.getCarouselStates(),
        onErrorReceived = { position -> viewModel.removeFeaturedItem(position) },
        onCountDownTimerEnd = { viewModel.fetchFeaturedContent(forceFetch = true) },
        onHotspotClick = ::openHotspot,
    )

    private companion object {
        const val OFFERS = "Offers"
        const val TOOLBAR_ELEVATION_DP = 4f
    }
}
