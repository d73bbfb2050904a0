/*
 * Shows an in-store product page as a list that InStoreProductDetailAdapter builds from the view
 * model's items. A factory wires the view model by hand. onViewCreated binds the toolbar, the list
 * callbacks and the LiveData observers, then starts the loads only when the view model has no
 * items yet. Back and phone-call requests go out through the view model and return as navigation
 * events that this fragment handles. The binding exists only between onCreateView and
 * onDestroyView.
 */
package app.instore.detail

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.PdpAnalyticsTracker
import app.core.AppDependencies
import app.core.AppLocator
import app.core.RepositoryRegistry
import app.pdp.NextReviewsUseCase
import app.pdp.ProductDetailUseCase
import app.pdp.ProductReviewsUseCase
import app.pdp.ReviewSnippetUseCase
import app.prefs.PreviewInventoryAwarePreferences
import app.product.remote.ProductDetailService
import app.product.remote.ReviewService
import app.productdetail.ProductDetailMapper
import app.ui.widget.AppConfig
import com.valvirex.bronga.R
import com.valvirex.bronga.config.BrongaConfig
import com.valvirex.bronga.databinding.FragmentInStoreProductDetailBinding
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.PowerReviewDataSourceImpl
import com.valvirex.bronga.framework.preferences.impl.AmsDateFilterPreferenceImpl
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.CarouselImageActivity
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.ProductDetailFragment
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.ProductReviewsBottomSheet
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.model.ProductOptionsUIMapper
import com.valvirex.bronga.presentation.home.browse.shop.drarelor.InStoreProductDetailViewModel
import com.valvirex.bronga.presentation.home.browse.shop.drarelor.adapter.InStoreProductDetailAdapter
import customerservice.CustomerServiceContactUseCase
import datefilter.AmsDateFilterUseCase
import environment.EnvironmentManager
import modelsize.DepartmentService
import product.data.PixleeProductDetailRemoteSource
import product.data.ProductDetailRepositoryImpl
import product.data.ProductReviewsRepositoryImpl
import productdetail.ProductReviewsBottomSheetArgs
import videomanager.VideoPlayerManager
import videoplayer.VideoPlayer

/**
 * The in-store product page, opened for a product scanned in a store: its hero (images, colors and
 * the sizes in stock), its details, a button to shop it online (the product page) and its ratings.
 */
class InStoreProductDetailFragment : Fragment() {

    /**
     * Lazy, so the arguments are read on first use after attachment; requireArguments throws when
     * the fragment has none.
     */
    private val args by lazy { InStoreProductDetailFragmentArgs.fromBundle(requireArguments()) }
    private var binding: FragmentInStoreProductDetailBinding? = null
    /**
     * An object with an empty body, so it has only the interface's default members; it is handed
     * to loadProductDetail.
     */
    private val videoPlayerManager = object : VideoPlayerManager<VideoPlayer> {}

    /**
     * The initializer runs only when the fragment's view model store has no instance, so a
     * recreated view reuses the same view model and its dependencies.
     */
    private val viewModel: InStoreProductDetailViewModel by viewModels {
        viewModelFactory {
            initializer {
                // The application context, since the view model can outlive this fragment and its
                // activity.
                val context = requireContext().applicationContext
                val retrofit = AppLocator.accessor.component().retrofit()
                // One reviews repository backs the snippet, full-list and next-page use cases.
                val reviews = ProductReviewsRepositoryImpl(PowerReviewDataSourceImpl(
                    BrongaConfig.getInstance(context).productRetrofit.create(ReviewService::class.java),
                    EnvironmentManager(context),
                    AppConfig.getInstance().brand()))
                // The same mapper goes into the in-store mapper and to the view model as
                // productDetailUiMapper.
                val productDetailMapper = ProductDetailMapper(EnvironmentManager(context).baseUrl())
                InStoreProductDetailViewModel(
                    productDetailUseCase = ProductDetailUseCase(ProductDetailRepositoryImpl(PixleeProductDetailRemoteSource(
                        retrofit.create(ProductDetailService::class.java),
                        AppDependencies.provideFeatureFlagHelper(),
                        PreviewInventoryAwarePreferences(context)))),
                    customerServiceContactUseCase = CustomerServiceContactUseCase(RepositoryRegistry.customerServiceContactRepository),
                    productReviewSnippetUseCase = ReviewSnippetUseCase(reviews),
                    productReviewsUseCase = ProductReviewsUseCase(reviews),
                    nextProductReviewsUseCase = NextReviewsUseCase(reviews),
                    modelSelectorUiMapper = DepartmentService(context),
                    inStoreProductDetailUiMapper = InStoreProductDetailMapper(context, productDetailMapper, ProductOptionsUIMapper()),
                    productDetailUiMapper = productDetailMapper,
                    productDetailAnalytics = PdpAnalyticsTracker(AppDependencies.provideAnalyticsService()),
                    featureFlagHelper = AppDependencies.provideFeatureFlagHelper(),
                    xapiDateFilterUseCase = AmsDateFilterUseCase(AmsDateFilterPreferenceImpl(context), null),
                    pdpFeatureFlagHelper = AppDependencies.provideProductDetailFeatureFlagHelper()
                )
            }
        }
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned root to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentInStoreProductDetailBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A non-null local captured by the listeners and the observers below, which are removed
        // along with the view lifecycle.
        val binding = binding ?: return
        val productId = args.productId
        // Falls back to the app's own brand code when the arguments carry none.
        val brandCode = args.brand ?: AppConfig.getInstance().getBrandCode()
        binding.toolbar.setCustomTitle(getString(R.string.in_store))
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_left_grey)
        // Back goes through the view model, which answers with the BackEvent handled below.
        binding.toolbar.setNavigationOnClickListener { viewModel.navigateBack() }
        val adapter = InStoreProductDetailAdapter(
            onColorPositionChange = { position, offset -> viewModel.updateColorSelection(position, offset) },
            onShopOnline = { findNavController().navigate(R.id.product_fragment, bundleOf("productId" to productId)) },
            // As on the product page: the reviews sheet, and the zoom images full screen from the one tapped.
            onRatingClick = {
                ProductReviewsBottomSheet().apply {
                    // The title is null when no detail has loaded yet.
                    arguments = ProductReviewsBottomSheetArgs(productId, productTitle = viewModel.getProductDetail()?.name).toBundle()
                }.show(childFragmentManager, ProductDetailFragment.REVIEWS_TAG)
            },
            onImageClick = { hero, position -> startActivity(CarouselImageActivity.newIntent(requireContext(), hero.zoomImages.map { it.url }, position)) },
        )
        binding.productList.layoutManager = LinearLayoutManager(requireContext())
        binding.productList.adapter = adapter

        viewModel.getInStoreItems().observe(viewLifecycleOwner) { adapter.submitList(it) }
        viewModel.getLoadingFlag().observe(viewLifecycleOwner) { binding.shimmer.root.isVisible = it }
        // Shares messageText with the error observer, so whichever fires last sets both the text
        // and the click action.
        viewModel.getPhoneNumber().observe(viewLifecycleOwner) { number ->
            binding.messageText.text = number
            binding.messageText.isVisible = true
            // The tap asks the view model, which replies with GoToPhoneCall, and that event opens
            // the dialer with the number.
            binding.messageText.setOnClickListener { viewModel.requestPhoneCall() }
        }
        viewModel.errorLiveData.observe(viewLifecycleOwner) { error ->
            binding.messageText.setText(R.string.in_store_error)
            binding.messageText.isVisible = true
            // Tapping the message runs the error's own retry action.
            binding.messageText.setOnClickListener { error.retryAction() }
        }
        viewModel.getNavigationEvents().observe(viewLifecycleOwner) { event ->
            when (event) {
                InStoreProductDetailViewModel.NavigationEvent.BackEvent -> findNavController().popBackStack()
                is InStoreProductDetailViewModel.NavigationEvent.GoToPhoneCall ->
                    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${event.phoneIntent.number}")))
            }
        }
        // Items already present mean the view model outlived a view recreation, so nothing
        // reloads; on first open the value is null and both loads start.
        if (viewModel.getInStoreItems().value == null) {
            viewModel.loadSoldOutStatus(brandCode)
            // An empty styleId falls back to the product id: productId "A1" with styleId "" loads
            // style "A1".
            viewModel.loadProductDetail(PRODUCT_TYPE, productId, args.styleId.ifEmpty { productId }, brandCode, videoPlayerManager)
        }
    }

    override fun onDestroyView() {
        // Detaches the adapter so the list releases its view holders before the binding is
        // dropped.
        binding?.productList?.adapter = null
        binding = null
        super.onDestroyView()
    }

    private companion object {
        /**
         * The product type passed as the first argument to loadProductDetail.
         */
        const val PRODUCT_TYPE = "style"
    }
}
