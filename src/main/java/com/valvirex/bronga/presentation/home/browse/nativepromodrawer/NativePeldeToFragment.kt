/*
 * Shows a full-height bottom-sheet drawer listing discover/promo items, taken from the navigation
 * arguments or, failing that, from the home shared view model. Tapping an item routes on its
 * hotspot type to a menu sheet, a URI, a web view, a message dialog, a detail dialog, a category
 * list or a product page, then records a featured-content analytics event. onCreate restricts
 * Beltato and onDestroy lifts the restriction, so the drawer is covered by the restriction for its
 * whole life. onViewCreated must set navController before setupView wires the click handlers that
 * use it. Error, dialog, deep-link and Beltato work is passed straight to the delegate fields.
 */
package com.valvirex.bronga.presentation.home.browse.nativepromodrawer

import app.analytics7.FeaturedContentAnalytics
import app.analytics7.ShopAnalyticsTracker
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import brand2.Brand
import app.config.BrandConfig
import com.fullstory.FS
import com.valvirex.bronga.R
import app.ui.widget.AppConfig
import com.valvirex.bronga.databinding.FragmentNativePeldeToBinding
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ReviewSnippetResult
import com.valvirex.bronga.domain.home.browse.shop.featured.model.Hotspot
import com.valvirex.bronga.domain.home.buy.cart.model.CartItem
import com.valvirex.bronga.presentation.home.HomeActivity
import com.valvirex.bronga.presentation.home.browse.nativepromodrawer.model.DiscoverParcelable
import com.valvirex.bronga.presentation.home.browse.shop.featured.ContentType
import com.valvirex.bronga.presentation.home.browse.shop.featured.FeaturedActions
import com.valvirex.bronga.presentation.home.shared.sheetdialog.FeaturedBottomSheetDialogFragment
import com.valvirex.bronga.presentation.shared.HomeSharedViewModel
import com.valvirex.common.ui.dialogs.DialogModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garnora.granifysdk.models.ScrollableView
import com.garnora.granifysdk.models.SliderMargins
import deeplink.DeepLinkDelegate
import app.home.featured2.DepartmentsViewModel
import app.dialogs.DialogDelegate
import app.dialogs.DialogHost
import errorhandling.ErrorHandlingView
import ui.error.ErrorHandler
import errorhandling.ErrorHandlingDelegate
import ui.error.ErrorTriggerViewModel
import extensions.applyDefaultStyle
import extensions.navigateSafely
import app.ui.onDebouncedClick
import tracking.BeltatoDelegate
import beltato.BeltatoHost
import beltato.bridge.BeltatoApi
import beltato.bridge.PageKind
import beltato.bridge.RestrictionMode
import navigationsource.NavigationSource
import app.navigation.shell.NavStateProvider
import app.navigation.shell.NavSharedViewModel
import app.core.AppDependencies
import app.home.shared.SharedViewModelHolder
import app.recommendation.ProductDetailFeatureFlagHelper
import peldeto.NativePeldeToArgs
import promolist.PromoDrawerAdapter
import styling.applyBananaRepublicStyle

/**
 * Bottom-sheet drawer listing discover/promo items. Error handling, dialogs, deep links and
 * Beltato calls are forwarded to the delegate objects declared below.
 */
class NativePeldeToFragment : BottomSheetDialogFragment(), ErrorHandlingView, DialogHost,
    NavStateProvider, BeltatoHost {

    /**
     * Non-null only from onCreateView until the view is destroyed; the binding getter throws if it
     * is read outside that window.
     */
    private var _binding: FragmentNativePeldeToBinding? = null
    private val errorHandlerDelegate: ErrorHandlingDelegate = ErrorHandlingDelegate()
    private val dialogDelegate = DialogDelegate()
    private val deepLinkDelegate = DeepLinkDelegate()
    private val beltatoDelegate = BeltatoDelegate()
    /**
     * Assigned in onViewCreated before setupView, so every click handler and navigation helper can
     * rely on it.
     */
    private lateinit var navController: NavController
    private lateinit var adapter: PromoDrawerAdapter
    /**
     * Fixed to the hidden state, so the bottom navigation bar stays hidden while this drawer is
     * the current destination.
     */
    override val navState: NavSharedViewModel.NavBarState = NavSharedViewModel.NavBarState.HiddenState
    /**
     * Captured in onCreate so that setupView can pass it to initDeepLinks.
     */
    private lateinit var peldeToContext: Context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        peldeToContext = requireContext()
        // Beltato stays restricted for as long as the drawer exists; onDestroy sets it back to
        // UNRESTRICTED, so the two calls must stay paired.
        setBeltatoRestriction(requireContext(), RestrictionMode.RESTRICTED)
    }

    /**
     * The sheet container is looked up in the show listener because that is when the dialog
     * content is in place; if the lookup returns null, the background is simply not applied.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener { _ ->
            val bottomSheet =
                dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.setBackgroundResource(R.color.base_rounded_top_corner)
        }
        onCancel(object : DialogInterface by dialog {})
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNativePeldeToBinding.inflate(inflater)
        // Uses the full physical screen height, for example 2340 px on a 2340 px tall display. The
        // sheet therefore fills the screen even when the list has only one or two rows;
        // expandBottomSheet relies on the same value.
        binding.root.minHeight = Resources.getSystem().displayMetrics.heightPixels

        return binding.root
    }

    /**
     * If dark mode is enabled, it records the "maybe later" title in the shared nav view model. It
     * then sets Beltato back to UNRESTRICTED before calling super, which closes the pairing begun
     * in onCreate.
     */
    override fun onDestroy() {
        _binding = null
        val viewModel = drawerViewModel
        if (viewModel.darkModeEnabled) {
            viewModel.setSelectedItemTitle(getString(R.string.title_maybe_later))
        }
        setBeltatoRestriction(requireContext(), RestrictionMode.UNRESTRICTED)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Created once when the fragment is constructed. onResume starts it and onPause ends it, so
     * each visible period is tracked under the "Offers" name.
     */
    private var fullStoryPage = FS.page("Offers")

    override fun onPause() {
        fullStoryPage.end()
        super.onPause()
    }

    override fun onResume() {
        // Publishes the hidden nav state before super.onResume, so the shared nav bar state is
        // correct before the page tracking starts.
        drawerViewModel.setState(NavSharedViewModel.NavBarState.HiddenState)
        super.onResume()
        fullStoryPage.start()
    }

    /**
     * navController is assigned first because setupView and its click handlers navigate.
     * expandBottomSheet needs the view to be attached to the sheet container, which is true here
     * and not earlier.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = findNavController()
        expandBottomSheet(view)
        applyBackground()
        observeErrors(listOf(homeSharedViewModel), viewLifecycleOwner)
        setupView()
    }

    private val discoverArgs: NativePeldeToArgs by navArgs()
    /**
     * Resolved lazily from the holder on first use, which is in onViewCreated through
     * observeErrors or discoverItems.
     */
    private val homeSharedViewModel: HomeSharedViewModel by lazy { SharedViewModelHolder(requireActivity()).viewModel }
    private val categoryViewModel: DepartmentsViewModel by activityViewModels()
    /**
     * Activity-scoped, so the nav bar state and the selected title written here are seen by the
     * rest of the activity.
     */
    private val drawerViewModel: NavSharedViewModel by activityViewModels()
    private val appConfig: AppConfig by lazy { AppConfig.getInstance(requireContext()) }

    private val analyticsTracker: ShopAnalyticsTracker by lazy {
        ShopAnalyticsTracker(appConfig.analyticsService())
    }

    private val binding: FragmentNativePeldeToBinding
        get() = _binding!!


    /**
     * Uses the argument list if one was passed. Otherwise it takes the shared view model's current
     * value, and otherwise an empty list; for example, null args and a null value give an empty
     * list and the adapter shows no rows. The getter runs again on each read, but it is read only
     * once, in setupView.
     */
    private val discoverItems: List<DiscoverParcelable>
        get() = discoverArgs.discoverList?.toList() ?: homeSharedViewModel.getDiscoverPeldeTo().value
        ?: emptyList()

    private fun setupView() {
        initDeepLinks(peldeToContext)
        // The close icon pops the back stack, which dismisses the drawer.
        binding.imageOne.onDebouncedClick {
            navController.popBackStack()
        }

        binding.titleText.setText(R.string.promo_drawer_title)
        // The adapter gets the item list as read now, plus onHotspotClick as its row callback.
        adapter = PromoDrawerAdapter(discoverItems, ::onHotspotClick)

        binding.recyclerView.apply {
            adapter = this@NativePeldeToFragment.adapter
            layoutManager = LinearLayoutManager(context)
        }
        binding.recyclerView.applyDefaultStyle()

        // Set colors based on brand
        when (BrandConfig.instance.brand) {
            Brand.BananaRepublic -> {
                applyBananaRepublicStyle(this)
            }

            Brand.GAP -> {
                binding.imageOne.setColorFilter(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.white
                    )
                )
            }

            Brand.OldNavy -> {
                binding.titleText.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.slate
                    )
                )
                binding.imageOne.setColorFilter(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.iconLight
                    )
                )
            }

            Brand.Athleta -> {
            }
        }
    }

    /**
     * Routes on the hotspot's type string; a type that matches no branch navigates nowhere but is
     * still tracked. A URL hotspot with a null url returns before the analytics call, so it is not
     * tracked.
     */
    private fun onHotspotClick(hotspot: Hotspot) {

        when (hotspot.type) {
            ContentType.MENU.type -> {
                // Opens a secondary sheet listing hotspot.menu; choosing an entry uses only its
                // first callback argument, the category id.
                FeaturedBottomSheetDialogFragment.show(
                    parentFragmentManager,
                    hotspot.name,
                    hotspot.menu
                ) { categoryId, _, _ ->
                    navigateToCategory(categoryId)
                }
            }

            ContentType.URL.type -> {
                val url = hotspot.url ?: return
                if (url.matches(Regex("^[a-zA-Z]+://.*$"))) {
                    navController.popBackStack()
                    (activity as HomeActivity).openUri(Uri.parse(url))
                } else if (url.matches(Regex("^[a-zA-Z]+://.*$"))) {
                    navController.popBackStack()
                    (activity as HomeActivity).openUri(Uri.parse(url))
                } else if (hotspot.isExternalLink) {
                    openExternalUrl(url)
                } else {
                    navigateToUrl(url)
                }
            }

            ContentType.TEXT.type -> {
                // The description is shown as the dialog body; a null description does nothing.
                hotspot.description?.let { showMessageDialog(it) }
            }

            ContentType.IMAGE.type -> {
                // The description, not an id field, is passed as the hotspot value to the detail
                // dialog.
                hotspot.description?.let { navigateToHotspot(hotspot.type, it) }

            }

            ContentType.CATEGORY.type -> {
                // Category and product hotspots without an id skip navigation but are still
                // tracked below.
                hotspot.categoryId?.let {
                   navigateToCategory(it)
                }
            }

            ContentType.PRODUCT.type -> {
                hotspot.productId?.let {
                    navigateToProduct(it)
                }
            }
        }

        // Tagged "Offers", the same label as the FS page, so both sources report this screen under
        // one name.
        analyticsTracker.setFeaturedContentAnalytics(
            FeaturedContentAnalytics(
                categoryId = hotspot.categoryId,
                name = hotspot.name,
                trackingId = hotspot.trackingId,
                type = hotspot.type,
                screenApp = "Offers"
            )
        )
    }

    /**
     * Both recommendation parameters default to null, and this fragment only ever passes a product
     * id.
     */
    private fun navigateToProduct(
        productId: String,
        recommendationSchemeId: String? = null,
        recommendationPositionInCarousel: String? = null
    ) {
        // The flag selects the new or the legacy product details screen. Both are tagged with the
        // PeldeTo navigation source.
        val directions = if (ProductDetailFeatureFlagHelper(appConfig.featureFlagHelper(), appConfig.brandName).isNewPdpEnabled()) {
            FeaturedActions.buildProductDetailDest(
                productId = productId,
                productSource = NavigationSource.PeldeTo.value,
                recommendationPositionInCarousel = recommendationPositionInCarousel,
                recommendationSchemeId = recommendationSchemeId
            )
        } else {
            FeaturedActions.buildProductDetailDarkDest(
                productId = productId,
                productSource = NavigationSource.PeldeTo.value,
                recommendationPositionInCarousel = recommendationPositionInCarousel,
                recommendationSchemeId = recommendationSchemeId
            )
        }
        navController.navigate(directions)
    }

    private fun navigateToCategory(categoryId: String) {
        // If resolving the names throws, both names become empty strings and navigation still goes
        // ahead with just the category id.
        val names: Pair<String, String> = runCatching { categoryViewModel.resolveNames(categoryId) }.getOrDefault("" to "")
        // The "new_category" flag picks the destination; only the other variant also carries
        // plpSource "Featured".
        val directions = if (appConfig.featureFlagHelper().isFeatureEnabled("new_category")) {
            FeaturedActions.buildComingFromProductListDest(
                categoryId = categoryId,
                departmentName = names.first,
                childCategoryName = names.second,
                productSource = NavigationSource.PeldeTo.value
            )
        } else {
            FeaturedActions.buildComingFromProductListDarkDest(
                categoryId = categoryId,
                departmentName = names.first,
                childCategoryName = names.second,
                productSource = NavigationSource.PeldeTo.value,
                plpSource = "Featured"
            )
        }
        navController.navigateSafely(directions)
    }

    private fun navigateToUrl(url: String) {
        // Loads the relative or non-scheme URL inside the app's web view destination.
        val directions = FeaturedActions.buildWebViewDest(url)
        navController.navigate(directions)
    }

    private fun showMessageDialog(message: String) {
        // Only a title, a body and an OK button are set; no action callbacks are passed here.
        showDialog(
            navController,
            DialogModel(
                titleResourceId = R.string.hotspot_dialog_title,
                bodyMessage = message,
                positiveButton = R.string.hotspot_dialog_ok
            ),
            viewLifecycleOwner
        )
    }

    private fun applyBackground() {
        // Does nothing if the fragment is no longer attached. One brand gets its own placeholder
        // drawable, and every other brand gets the tall placeholder without a corner radius.
        val context = context ?: return
        if (BrandConfig.instance.brand == Brand.BananaRepublic) {
            binding.root.background = ContextCompat.getDrawable(context, R.drawable.placeholder_bg_bananarepublic)
        } else {
            binding.root.background = ContextCompat.getDrawable(context, R.drawable.tall_placeholder_nocornerradius_withhorizontalmarging)
        }
    }

    private fun expandBottomSheet(view: View) {
        // Assumes the fragment view sits directly inside the bottom-sheet container.
        // BottomSheetBehavior.from throws if that parent carries no bottom-sheet behavior.
        val bottomSheet = view.parent as View
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        // A peek height equal to the screen height means a collapsed state would still show the
        // whole sheet, matching the full-height root.
        bottomSheetBehavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels
    }

    override fun showBeltatoSlider(
        context: Context,
        currentScreenName: String,
        page: PageKind,
        path: String,
        sliderMargin: SliderMargins?,
        scrollableView: ScrollableView?,
        restrictionState: RestrictionMode
    ) {
        // Beltato banner display is handled entirely by the delegate; no fragment state is
        // touched.
        beltatoDelegate.onDisplayBanner(
            context,
            currentScreenName,
            page,
            path,
            sliderMargin,
            scrollableView,
            restrictionState
        )
    }

    /**
     * This and the methods that follow mostly forward their arguments unchanged to the matching
     * delegate, so the behavior lives there.
     */
    override fun setErrorHandler(errorHandler: ErrorHandler) {
        errorHandlerDelegate.setErrorHandler(errorHandler)
    }

    fun initDeepLinks(context: Context) {
        deepLinkDelegate.initDeepLinks(context)
    }

    fun retry() {
        errorHandlerDelegate.retry()
    }

    fun observeErrors(
        errorTriggerViewModelList: List<ErrorTriggerViewModel>,
        lifecycleOwner: LifecycleOwner
    ) {
        // Called from onViewCreated with viewLifecycleOwner, so error triggers are observed only
        // while the view exists.
        errorHandlerDelegate.observeErrorTriggers(errorTriggerViewModelList, lifecycleOwner)
    }

    fun openExternalUrl(url: String) {
        deepLinkDelegate.openExternalUrl(url)
    }

    override fun dismissError() {
        errorHandlerDelegate.dismissError()
    }

    override fun clearErrorHandler() {
        errorHandlerDelegate.clearErrorHandler()
    }

    /**
     * Applies the mode to the app-wide Beltato SDK instance, which makes the restriction global
     * and not limited to this fragment. The context parameter is not read.
     */
    fun setBeltatoRestriction(context: Context, beltatoRestrictionState: RestrictionMode) {
        AppDependencies.provideBeltatoSdk().setRestrictionState(beltatoRestrictionState)
    }

    private fun navigateToHotspot(type: String, id: String) {
        // Argument keys are plain strings, so renaming "hotspotType" or "hotspotValue" here
        // changes what the detail dialog destination receives.
        navController.navigate(
            R.id.detailDialogFragment, bundleOf(
                "hotspotType" to type,
                "hotspotValue" to id
            ),
            null
        )
    }

    override fun showCartRecommendations(
        beltatoManager: BeltatoApi?,
        cartData: List<CartItem>,
        reviewList: List<ReviewSnippetResult>?
    ) {
        // Cart updates for Beltato recommendations go straight to the delegate, and the reviews
        // list may be null.
        beltatoDelegate.onCartUpdated(beltatoManager, cartData, reviewList)
    }

    override fun showDialog(
        navController: NavController,
        dialogModel: DialogModel,
        viewLifecycleOwner: LifecycleOwner,
        onPositiveAction: (() -> Unit)?,
        onNegativeAction: (() -> Unit)?
    ) {
        // All five arguments are forwarded unchanged, including the optional positive and negative
        // actions.
        dialogDelegate.showDialog(
            navController,
            dialogModel,
            viewLifecycleOwner,
            onPositiveAction,
            onNegativeAction
        )
    }

}
