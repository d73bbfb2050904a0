/*
 * Runs the product page. It gets its view model from viewModelFactory or, when none is set, from
 * defaultFactory. It binds each of the view model's LiveData to the views and passes taps on
 * colors, sizes, pickup, add to bag, favourite and reviews back to it. Loading starts only on a
 * first creation, from the productId argument; after a recreation the kept view model's LiveData
 * refill the views. The store selector hands its result back through the back stack entry's
 * savedStateHandle, which turns pickup on and reloads availability. The chosen sku and new
 * favourites are also reported to Beltato.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.findNavController
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.writereview.WriteReviewBottomSheet
import reviewargs.WriteReviewBottomSheetArgs
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.AppLocator
import app.pdp.ProductDetailUseCase
import app.pdp.ReviewSnippetUseCase
import app.pdp.StoreAvailabilityUseCase
import app.pdp.pickup.PickupOptionMapperImpl
import app.bopis.StoreAvailabilityRepositoryImpl
import app.productoptions.StoreLocatorAdapter
import app.productoptions.ProductDetailImageAdapter
import productimages.ProductImageItem
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ImageURLModel
import app.product.remote.ReviewService
import app.ui.widget.AppConfig
import com.valvirex.bronga.config.BrongaConfig
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.PowerReviewDataSourceImpl
import environment.EnvironmentManager
import product.data.ProductReviewsRepositoryImpl
import productdetail.ProductReviewsBottomSheetArgs
import app.prefs.PreviewInventoryAwarePreferences
import app.product.remote.ProductDetailService
import app.productdetail.ProductDetailMapper
import app.productoptions.ColorPatternCircleAdapter
import app.productoptions.ColorByPriceAdapter2
import app.productoptions.ProductOptionsAdapter2
import app.productoptions.ProductDetailPagerAdapter
import app.productoptions.InfoTabsAdapter
import com.valvirex.bronga.config.WebViewLauncher
import pdptabs.ProductInfoTabs
import app.home.carousel.ProductRecommendationCarouselAdapter
import app.core.HomeUseCaseProvider
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.core.RepositoryRegistry
import brand.ProductBrand
import customerservice.CustomerServiceContactUseCase
import com.valvirex.bronga.presentation.store.profile.locator.StoreLocatorFragment
import videomanager.VideoPlayerManager
import videoplayer.VideoPlayer
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.util.formatCurrency
import cartapi.AddToCartApi
import cartusecase.SessionHeaders
import com.valvirex.bronga.R
import com.valvirex.bronga.presentation.home.browse.pdps.view.ProductDetailOutOfStock
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.model.ProductDetailState
import favorites.FavoritesService
import favorites.ui.FavoritesViewModel
import app.profile.viewmodels.FavoritesViewModelHolder
import com.valvirex.bronga.config.BrongaApp
import favorites.service.FavoritesDataSourceImpl
import app.core.AppDependencies
import product.data.PixleeProductDetailRemoteSource
import product.data.ProductDetailRepositoryImpl
import retrofit2.Retrofit
import beltato.bridge.AddToCartAdapter
import beltato.bridge.AddToCartHandler
import beltato.bridge.FragmentName
import beltato.bridge.PageKind
import beltato.bridge.RestrictionMode
import beltato.bridge.WishListLabel
import com.garnora.granifysdk.models.Product
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.model.SelectionSummary
import com.valvirex.bronga.presentation.shared.BeltatoManagerHolder
import tracking.BeltatoDelegate

/**
 * The product page (destination product_fragment, deep link products/{productId}): name, price
 * and stock of the current choice, the color and size options, add to bag and the favourite
 * toggle. The "productId" argument names the product; "colorId" optionally preselects a color.
 */
class ProductDetailFragment : Fragment() {

    /** Builds the page's view model; tests and the app container may replace it. */
    var viewModelFactory: ViewModelProvider.Factory? = null

    /** Hands out the players of the gallery's videos. */
    private val videoPlayerManager = object : VideoPlayerManager<VideoPlayer> {}

    /**
     * Created lazily on first access, so viewModelFactory must be set before onViewCreated first
     * reads viewModel. Setting it later does not change the instance already made.
     */
    private val viewModel: ProductDetailViewModel by viewModels { viewModelFactory ?: defaultFactory() }

    private val beltato = BeltatoDelegate()

    /** The favourites' reader, whose login id (the account's, else the session's) the page's favourite is kept under. */
    private val favoritesViewModel: FavoritesViewModel by viewModels {
        // The holder is made once and kept on the application, so later pages reuse it and its
        // factory instead of building a new one.
        val app = requireActivity().application as BrongaApp
        (app.productComponent ?: FavoritesViewModelHolder().also { app.productComponent = it }).viewModelFactory
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.pdp_product_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val name = view.findViewById<TextView>(R.id.pdp_product_name)
        val price = view.findViewById<TextView>(R.id.pdp_product_price)
        val stock = view.findViewById<TextView>(R.id.pdp_product_stock)
        val favorite = view.findViewById<Button>(R.id.pdp_favorite)
        // Both option lists send only the tapped id. The view model ignores ids the product lacks
        // and, for colors, the color already chosen.
        val colors = ProductOptionsAdapter2(ProductOptionsAdapter2.OptionViewType.RoundedTextSelection) { _, id -> viewModel.selectColor(id) }
        val sizes = ProductOptionsAdapter2(ProductOptionsAdapter2.OptionViewType.RoundedTextSelection) { _, id -> viewModel.selectSize(id) }
        // Swatch taps go to the same selectColor as the color list, so both lists show one shared
        // choice.
        val swatches = ColorPatternCircleAdapter { _, option -> viewModel.selectColor(option.id) }
        val swatchList = view.findViewById<RecyclerView>(R.id.pdp_color_swatches).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = swatches
        }
        view.findViewById<RecyclerView>(R.id.pdp_color_options).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = colors
        }
        // Colors whose prices differ are listed again grouped by price, each group under its price.
        val colorsByPrice = ColorByPriceAdapter2(isGiftCard = false, brandCode = null) { _, option -> viewModel.selectColor(option.id) }
        val colorByPriceList = view.findViewById<RecyclerView>(R.id.pdp_color_by_price).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = colorsByPrice
        }
        view.findViewById<RecyclerView>(R.id.pdp_size_options).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = sizes
        }
        // Ship it, or pick it up at the preferred store with its stock there; its store link (or pickup
        // without a store) opens the store selector, whose chosen store the availability then shows.
        val pickup = StoreLocatorAdapter(onOptionSelected = {
            if (it == PICKUP_POSITION && viewModel.selectedStore.value == null) openStoreSelector() else viewModel.setPickupSelected(it == PICKUP_POSITION)
        }, onStoreLocatorSelected = { openStoreSelector() }, isDarkTheme = false)
        // In the adapter's option callback, tapping pickup with no store chosen opens the selector
        // instead of turning pickup on. Any other position turns pickup off.
        view.findViewById<RecyclerView>(R.id.pdp_pickup_options).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = pickup
        }
        // Rebuilds the ship and pickup rows from the current product, store, store stock, chosen
        // sku and pickup flag. It does nothing before the product has loaded, and it runs on every
        // pickup flag, store or selection change.
        fun showPickup() {
            val product = viewModel.product.value ?: return
            val store = viewModel.selectedStore.value
            // Store stock is passed only when a store is chosen, otherwise null. The sku is the
            // one matching the summary's skuId, or null when the summary has none.
            pickup.submitList(PickupOptionMapperImpl(requireContext()).mapToUI(store, viewModel.storeAvailability.takeIf { store != null },
                product.skus?.firstOrNull { it.id == viewModel.selection.value?.skuId }, viewModel.pickupSelected.value == true,
                product.isGiftCard, isBopisOnPDPEnabled = true))
        }
        // findNavController throws when the fragment is not hosted by a navigation host.
        // runCatching turns that into null, and the page then never hears the selector's result.
        runCatching { findNavController() }.getOrNull()?.currentBackStackEntry?.savedStateHandle?.let { handle ->
            handle.getLiveData<Int>(StoreLocatorFragment.SELECTED_STORE_ID).observe(viewLifecycleOwner) {
                // The key is removed first so the same result is not handled again when the
                // LiveData re-sends its last value to a new observer, such as after the view is
                // recreated.
                handle.remove<Int>(StoreLocatorFragment.SELECTED_STORE_ID)
                viewModel.setPickupSelected(true)
                // The id value itself is not read here. loadPickupAvailability looks the store up
                // again through the view model and fetches its stock for the product's skus.
                viewLifecycleOwner.lifecycleScope.launch { viewModel.loadPickupAvailability(arguments?.getString(ARG_PRODUCT_ID).orEmpty()) }
            }
        }
        // Either change redraws the pickup rows with the latest store and flag.
        viewModel.pickupSelected.observe(viewLifecycleOwner) { showPickup() }
        viewModel.selectedStore.observe(viewLifecycleOwner) { showPickup() }
        view.findViewById<Button>(R.id.pdp_add_to_bag).setOnClickListener { viewModel.addToBag() }
        favorite.setOnClickListener { viewModel.toggleFavorite() }
        val rating = view.findViewById<TextView>(R.id.pdp_rating)
        view.findViewById<Button>(R.id.pdp_reviews).setOnClickListener { showReviews() }
        view.findViewById<Button>(R.id.pdp_write_review).setOnClickListener { writeReview() }
        // The rating shows only when there is an average. A missing review count reads as 0, so an
        // average of 4.5 with no count shows with 0 reviews.
        viewModel.rating.observe(viewLifecycleOwner) { rollUp ->
            rating.visibility = if (rollUp?.averageRating != null) View.VISIBLE else View.GONE
            if (rollUp?.averageRating != null) rating.text = getString(R.string.pdp_rating_summary, rollUp.averageRating, rollUp.reviewCount ?: 0)
        }

        val infoPager = view.findViewById<ViewPager2>(R.id.pdp_info_pager)
        val infoTabs = view.findViewById<TabLayout>(R.id.pdp_info_tabs)
        // The info tabs no pager tab shows (such as the "pdp_shipping_returns" flag's), listed under the pager.
        val moreInfo = InfoTabsAdapter("") { WebViewLauncher(requireContext()).openWebView(it, "") }
        view.findViewById<RecyclerView>(R.id.pdp_info_more).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = moreInfo
        }
        val gallery = view.findViewById<RecyclerView>(R.id.pdp_images).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
        // Each new product re-sends the page banner and rebuilds the gallery and the extra info
        // list. The info pager is reset only when the product id changed.
        viewModel.product.observe(viewLifecycleOwner) {
            name.text = it.name
            beltato.onDisplayBanner(requireContext(), "Product Detail", PageKind.PRODUCT, FragmentName.PRODUCT_DETAIL_FRAGMENT.path, null, null, RestrictionMode.UNRESTRICTED)
            showImages(gallery, it)
            showInfoTabs(infoPager, infoTabs, it)
            // The first info tab is dropped, and the rest keep only titles that match no pager tab
            // name, ignoring case. For tabs A, B and C where only C's title is a tab name, the
            // list shows B.
            moreInfo.submitList(it.infoTabs.orEmpty().drop(1).filter { tab -> ProductInfoTabs.ProductTab.entries.none { t -> t.tabName.equals(tab.title, true) } })
        }
        viewModel.colorOptions.observe(viewLifecycleOwner) { options ->
            colors.submitList(options)
            // Only options with a swatch url go in the swatch row, which is hidden when there are
            // none.
            val withSwatch = options.filter { it.url != null }
            swatchList.visibility = if (withSwatch.isEmpty()) View.GONE else View.VISIBLE
            swatches.submitList(withSwatch)
            // Groups can include empty filler items. The price list shows only with more than one
            // real group: three colors at one price give one group and stay hidden, while two
            // prices show it.
            val groups = ProductDetailMapper().groupColorOptionsByPrice(options.toMutableList())
            colorByPriceList.visibility = if (groups.count { !it.isEmptyItem } > 1) View.VISIBLE else View.GONE
            colorsByPrice.updateItems(groups, viewModel.product.value?.isGiftCard == true)
        }
        viewModel.sizeOptions.observe(viewLifecycleOwner) { sizes.submitList(it) }
        viewModel.selection.observe(viewLifecycleOwner) { summary ->
            val current = summary.currentPrice?.formatCurrency().orEmpty()
            // On sale the text holds the current and regular prices. Otherwise it holds the
            // current price alone, or is empty with no price.
            price.text = if (summary.isOnSale) getString(R.string.pdp_price_sale, current, summary.regularPrice!!.formatCurrency()) else current
            stock.setText(if (summary.isInStock) R.string.pdp_in_stock else R.string.pdp_out_of_stock)
            // Beltato hears about the product only once the summary names a sku.
            summary.skuId?.let { trackBeltatoProduct(summary) }
        }
        viewModel.isFavorite.observe(viewLifecycleOwner) {
            favorite.setText(if (it) R.string.pdp_remove_from_favorites else R.string.pdp_add_to_favorites)
        }
        // The prompt replaces the stock text. selectSize clears the flag before republishing the
        // selection, whose stock text then takes over again.
        viewModel.sizeRequired.observe(viewLifecycleOwner) { if (it) stock.setText(R.string.pdp_choose_size) }
        // Only these four states act on the page; any other state is ignored here. A selection
        // change redraws pickup because the chosen sku may differ.
        viewModel.state.observe(viewLifecycleOwner) {
            if (it is ProductDetailState.OnSelectionChanged) showPickup()
            if (it is ProductDetailState.OnAddedToBag) Toast.makeText(requireContext(), R.string.pdp_added_to_bag, Toast.LENGTH_SHORT).show()
            if (it is ProductDetailState.OnProductOutOfStock) showOutOfStock(view.findViewById(R.id.pdp_out_of_stock))
            // Only adding a favourite reaches the Beltato wishlist; removing one does not.
            if (it is ProductDetailState.OnFavoriteChanged && it.isFavorite) addToBeltatoWishlist()
        }
        // A failed call (add to bag, favourites) shows its message; a tap on it retries the call.
        val error = view.findViewById<TextView>(R.id.pdp_error)
        // Each error replaces the previous message and click listener, so a tap hides the message
        // and retries only the latest failed call.
        viewModel.errorLiveData.observe(viewLifecycleOwner) { retryable ->
            error.visibility = View.VISIBLE
            error.text = retryable.error.errorMessage() ?: getString(R.string.pdp_error_generic)
            error.setOnClickListener {
                error.visibility = View.GONE
                retryable.retryAction()
            }
        }

        // The products recommended with this one, a titled row each; a product opens its page.
        val recommendations = ProductRecommendationCarouselAdapter(onProductClick = { item, _, _ ->
            findNavController().navigate(R.id.action_global_product_detail_dest, bundleOf(ARG_PRODUCT_ID to item.id))
        }, onFavoriteClick = null)
        view.findViewById<RecyclerView>(R.id.pdp_recommendations).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = recommendations
        }
        // Assigning items replaces the whole list of carousels.
        viewModel.recommendations.observe(viewLifecycleOwner) { recommendations.items = it }

        // Only a first creation starts loading. A missing productId argument leaves the page empty
        // and ends the method, which has nothing left after this block.
        if (savedInstanceState == null) {
            val productId = arguments?.getString(ARG_PRODUCT_ID) ?: return
            viewModel.start(productId, arguments?.getString(ARG_COLOR_ID))
        }
    }

    /** The product's gallery (its large images and videos); a tap shows the zoom images full screen from that page. */
    private fun showImages(gallery: RecyclerView, product: com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.ProductDetailModel) {
        // populateProductImages fills media from the product. The full-screen list keeps zoom and
        // video images and the gallery keeps large and video ones; a tap passes its position with
        // the zoom items' urls to CarouselImageActivity.
        val mapper = ProductDetailMapper()
        val media = mutableListOf<ImageURLModel>()
        mapper.populateProductImages(product, media, mutableMapOf())
        // The gallery is built with isSoldOut false every time, and a video error is only logged
        // under PAGE_NAME.
        val images = ProductDetailImageAdapter(isSoldOut = false, soldOutBrandImage = R.drawable.img_placeholder,
            onItemClick = { position, zoom -> startActivity(CarouselImageActivity.newIntent(requireContext(), zoom.orEmpty().map { it.url }, position)) },
            onVideoError = { what, extra, url, state -> Log.w(PAGE_NAME, "video error $what/$extra in state $state: $url") })
        // zoomUrls is set before the adapter is attached and the list submitted.
        images.zoomUrls = mapper.toProductViewPagerItems(mapper.filterZoomAndVideoImages(media).toMutableList())
        gallery.adapter = images
        images.submitList(mapper.toProductImageItems(mapper.filterLargeAndVideoImagesCopy(media), videoPlayerManager, videoPosition = null))
    }

    /** The store selector, with the chosen sku's stock at each store. */
    private fun openStoreSelector() {
        // Without a chosen store the selector gets 0 as the store id, and a null sku when the
        // summary has none.
        findNavController().navigate(ProductDetailDirections.actionProductDetailDestToStoreSelectorDest(
            storeId = viewModel.selectedStore.value?.id ?: 0, skuId = viewModel.selection.value?.skuId, fromPDP = true))
    }

    /** The product cannot be had (sold out, or no such product): the out-of-stock message with customer service's links. */
    private fun showOutOfStock(outOfStock: ProductDetailOutOfStock) = viewLifecycleOwner.lifecycleScope.launch {
        // Customer service's number, as the customer-service screen reads it (the backend's contacts), off the main thread.
        val phone = withContext(Dispatchers.IO) {
            // Any failure of the look-up gives an empty number, so the out-of-stock message still
            // shows.
            runCatching { CustomerServiceContactUseCase(RepositoryRegistry.customerServiceContactRepository)
                .getPhoneNumber(ProductBrand.fromAbbrName(AppConfig.getInstance().currentBrand().code)) }
        }.getOrDefault("")
        outOfStock.visibility = View.VISIBLE
        // Dialling uses the number as read, which is empty when the look-up failed. Keep shopping
        // pops this page off the back stack.
        outOfStock.showOutOfStock(viewLifecycleOwner, phone,
            onCustomerServiceClick = { findNavController().navigate(R.id.customer_service_fragment) },
            onPhoneClick = { startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))) },
            onKeepShopping = { findNavController().popBackStack() })
    }

    /** The product's info tabs (description, fit and size with its size guide link, fabric and care, reviews). */
    private fun showInfoTabs(pager: ViewPager2, tabs: TabLayout, product: com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.ProductDetailModel) {
        // An existing adapter for the same product id, kept in the pager's tag, is left alone, so
        // re-sent products keep the tab the shopper is on. A different id gets a new adapter and a
        // new mediator.
        if ((pager.adapter as? ProductDetailPagerAdapter)?.let { pager.tag == product.id } == true) return
        pager.tag = product.id
        pager.adapter = ProductDetailPagerAdapter(product, product.isGiftCard, this, PAGE_NAME)
        TabLayoutMediator(tabs, pager) { tab, position ->
            tab.text = ProductDetailPagerAdapter.ProductTab.entries.first { it.position == position }.tabName
        }.attach()
    }

    /**
     * Beltato's ids of the product and of the chosen size (null without one): those the bag line and the order carry,
     * the product id the page adds to the bag and that id with the size (the page model's style and sku numbers are not).
     */
    private fun beltatoIds(): Pair<String, String?> {
        val productId = arguments?.getString(ARG_PRODUCT_ID).orEmpty()
        // For productId "123" and size "M" the pair is ("123", "123-M"). With no size the second
        // value is null, and a missing argument gives an empty product id.
        return productId to viewModel.selectedSizeId?.let { "$productId-$it" }
    }

    /** Tells Beltato the product shown and the sku chosen; its campaigns' add to cart adds the chosen size. */
    private fun trackBeltatoProduct(summary: SelectionSummary) {
        val product = viewModel.product.value ?: return
        val manager = BeltatoManagerHolder.current ?: return
        val (productId, skuId) = beltatoIds()
        // Nothing is tracked until a size is chosen.
        skuId ?: return
        // The campaign's add-to-cart handler calls addToBag, which still asks for a size, or sends
        // nothing when the summary is out of stock.
        manager.trackProduct(
            listOf(Product(skuId, productId, product.name, summary.currentPrice, summary.regularPrice)),
            AddToCartAdapter(object : AddToCartHandler { override fun addCurrentProductToCart() = viewModel.addToBag() })
        )
        manager.setCurrentProduct(skuId, productId)
    }

    /** The heart put the product among the favourites: it goes on the shopper's Beltato favourite wishlist. */
    private fun addToBeltatoWishlist() {
        // With no product loaded yet, nothing is added.
        val product = viewModel.product.value ?: return
        val summary = viewModel.selection.value
        val (productId, skuId) = beltatoIds()
        // The wishlist item's sku is the last argument's (else the product id): the chosen size's sku.
        favoritesViewModel.addToBeltatoWishlist(BeltatoManagerHolder.current, WishListLabel.FAVOURITE.wishItem, productId,
            product.name.orEmpty(), summary?.regularPrice?.toString(), summary?.currentPrice?.toString(), null,
            summary?.isInStock == false, AppLocator.handle, skuId)
    }

    /** Opens the sheet with the product's reviews. */
    fun showReviews() {
        // Without the productId argument no sheet opens.
        val productId = arguments?.getString(ARG_PRODUCT_ID) ?: return
        ProductReviewsBottomSheet().apply {
            arguments = ProductReviewsBottomSheetArgs(productId, productTitle = viewModel.product.value?.name).toBundle()
        }.show(childFragmentManager, REVIEWS_TAG)
    }

    /** Opens the write-review sheet (star rating, form, success) for this product. */
    fun writeReview() {
        val productId = arguments?.getString(ARG_PRODUCT_ID) ?: return
        // The star-rating flag picks which write-review destination is used.
        val destination = if (BrongaConfig.getInstance(requireContext()).isStarRatingEnabled) {
            R.id.updatedWriteReviewBottomSheetFragment
        } else {
            R.id.writeReviewBottomSheetFragment
        }
        val nav = findNavController()
        // The sheet is a dialog destination of the product's graph, added by the page that opens it.
        val graph = nav.currentDestination?.parent ?: nav.graph
        // The destination is added only when it is missing, so repeat taps reuse it. It goes into
        // the current destination's parent graph, or the root graph when there is no current
        // destination.
        if (graph.findNode(destination) == null) {
            graph.addDestination(DialogFragmentNavigator.Destination(nav.navigatorProvider.getNavigator(DialogFragmentNavigator::class.java)).apply {
                id = destination
                setClassName(WriteReviewBottomSheet::class.java.name)
            })
        }
        // The brand code and product name go along; the name is null before the product loads.
        nav.navigate(destination, WriteReviewBottomSheetArgs(
            productId,
            brandCode = AppLocator.handle.getBrandCode(),
            productName = viewModel.product.value?.name
        ).toBundle())
    }

    /**
     * The initializer runs when viewModel is first read. It takes the application context for
     * preferences and environment, and one Retrofit from the app component serves the product,
     * favourites, cart and store-availability calls. Reviews use the config's productRetrofit
     * instead.
     */
    private fun defaultFactory(): ViewModelProvider.Factory = viewModelFactory {
        initializer {
            val context = requireContext().applicationContext
            val retrofit: Retrofit = AppLocator.accessor.component().retrofit()
            val brandCode = AppLocator.handle.getBrandCode()
            // These flags are handed to the view model as its mapper options.
            val flags = AppDependencies.provideProductDetailFeatureFlagHelper()
            ProductDetailViewModel(
                productDetailUseCase = ProductDetailUseCase(ProductDetailRepositoryImpl(PixleeProductDetailRemoteSource(
                    retrofit.create(ProductDetailService::class.java),
                    AppDependencies.provideFeatureFlagHelper(),
                    PreviewInventoryAwarePreferences(context)))),
                productDetailMapper = ProductDetailMapper(EnvironmentManager(context).baseUrl()),
                mapperOptions = flags,
                favoritesSource = FavoritesDataSourceImpl(retrofit.create(FavoritesService::class.java)),
                addToCartApi = retrofit.create(AddToCartApi::class.java),
                recommendationsInteractor = HomeUseCaseProvider.getProductRecommendationsInteractor,
                brandCode = brandCode,
                favoritesAccountId = { favoritesViewModel.getLoginId() },
                sessionHeaders = SessionHeaders.from(AppDependencies.provideSessionServiceManager()),
                reviewSnippetUseCase = ReviewSnippetUseCase(ProductReviewsRepositoryImpl(PowerReviewDataSourceImpl(
                    BrongaConfig.getInstance(context).productRetrofit.create(ReviewService::class.java),
                    EnvironmentManager(context),
                    AppConfig.getInstance().brand()))),
                storeAvailabilityUseCase = StoreAvailabilityUseCase(StoreAvailabilityRepositoryImpl { retrofit })
            )
        }
    }

    companion object {
        /**
         * Also the key under which a recommended product's id is passed when its page opens.
         */
        const val ARG_PRODUCT_ID = "productId"
        const val ARG_COLOR_ID = "colorId"
        const val REVIEWS_TAG = "productReviews"
        const val PAGE_NAME = "product"
        /** The pickup option's place, after the ship option, in the mapper's list. */
        private const val PICKUP_POSITION = 1
    }
}
