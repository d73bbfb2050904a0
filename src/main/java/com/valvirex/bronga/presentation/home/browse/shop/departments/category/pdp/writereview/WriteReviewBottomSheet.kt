package com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.writereview

import account.AccountRepositoryImpl
import accountdata.AccountDataMapper
import accountlocal.AccountLocalDataSourceImpl
import account.AccountUseCase
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import brand2.Brand
import app.config.BrandConfig
import category.CategoryViewModel
import com.valvirex.bronga.R
import com.valvirex.bronga.config.BrongaConfig
import com.valvirex.bronga.databinding.BottomSheetWriteReviewBinding
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ReviewSnippetResult
import com.valvirex.bronga.domain.home.buy.cart.model.CartItem
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.PowerReviewDataSourceImpl
import com.valvirex.bronga.framework.room.BrongaDatabase
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garnora.granifysdk.models.ScrollableView
import com.garnora.granifysdk.models.SliderMargins
import beltato.bridge.FragmentName
import beltato.bridge.BeltatoApi
import beltato.bridge.PageKind
import beltato.bridge.RestrictionMode
import granifytracking.BeltatoTracker
import granifytracking.BeltatoTrackerDelegate
import app.core.AppDependencies
import reviewargs.WriteReviewBottomSheetArgs
import product.data.ProductReviewsRepositoryImpl
import product.data.ReviewWriteApi
import app.analytics.WriteReviewViewModel
import app.product.remote.ReviewService
import app.cyreno.WriteReviewEventTracker
import app.pdp.ReviewSnippetUseCase
import app.pdp.WriteReviewUseCase
import app.pdp.WriteReviewTemplateUseCase
import app.session2.SessionServiceWrapper

/**
 * Bottom sheet container for review flow.
 *
 * This bottom sheet:
 * - Hosts three fragments: StarRating -> WriteForm -> Success
 * - Shares ViewModel with all child fragments
 * - Handles navigation between steps via NavigationEvents
 *
 * Flow:
 * 1. Shows StarRatingFragment (user selects rating)
 * 2. After rating selected -> Shows WriteFormFragment (user writes review)
 * 3. After submission -> Shows SuccessFragment (confirmation)
 */
class WriteReviewBottomSheet : BottomSheetDialogFragment(), BeltatoTracker {
    /**
     * Assigned in onCreateView, which runs before onViewCreated reads it.
     */
    private lateinit var binding: BottomSheetWriteReviewBinding

    // Set once the review is submitted so the write form is not shown again
    private var formSubmitted = false

    /**
     * Lazy because requireContext throws until the fragment is attached.
     */
    private val config by lazy { BrongaConfig.getInstance(requireContext()) }

    /**
     * The repository wraps separate write and read services and backs all three review use cases.
     */
    private val dataSource by lazy {
        val writeApi = config.writeReviewRetrofit.create(
            ReviewWriteApi::class.java
        )
        val readApi = config.productRetrofit.create(
            ReviewService::class.java
        )

        val dataSource = PowerReviewDataSourceImpl(
            writeApi,
            readApi,
            config.powerReviewsProvider,
            BrandConfig.getInstance().brand
        )

        ProductReviewsRepositoryImpl(dataSource)
    }

    private val args: WriteReviewBottomSheetArgs by navArgs()

    /**
     * Scoped to this sheet and created on first access, which is in initObservers.
     */
    private val viewModel by lazy { createViewModel() }

    private val apiService by lazy { AppDependencies.provideSessionServiceManager() }

    private val repository by lazy {
        AccountUseCase(
            AccountRepositoryImpl(
                AccountLocalDataSourceImpl(
                    BrongaDatabase.getInstance(requireContext()),
                    AccountDataMapper()
                )
            ),
            SessionServiceWrapper(apiService)
        )
    }

    private val cartHelper by lazy {
        // A new CategoryViewModel is built here only to obtain its personalization info provider.
        CategoryViewModel().getPersonalizationInfoProvider()
    }

    private val delegate = BeltatoTrackerDelegate()

    /**
     * ViewModel using factory to inject dependencies.
     */
    private fun createViewModel() =
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                // The factory ignores modelClass and always builds WriteReviewViewModel, so the
                // unchecked cast holds only for the class requested below.
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return WriteReviewViewModel(
                        reviewSnippetUseCase = ReviewSnippetUseCase(dataSource),
                        writeReviewTemplateUseCase = WriteReviewTemplateUseCase(dataSource),
                        submitReviewUseCase = WriteReviewUseCase(dataSource),
                        accountUseCase = repository,
                        personalizationInfoProvider = cartHelper,
                        reviewConfig = config.reviewConfig,
                        eventTracker = WriteReviewEventTracker(
                            config.analyticsTracker
                        )
                    ) as T
                }
            }
        )[WriteReviewViewModel::class.java]

    /**
     * Observes ViewModel events to update UI.
     *
     * - viewEvents: Records when the review has been submitted
     * - navigationEvents: Triggers fragment swaps (StarRating -> WriteForm -> Success) or pops the back stack
     */
    private fun initObservers() {
        // Bound to the view lifecycle, so these observers stop when the sheet's view is destroyed.
        viewModel.viewEvents.observe(viewLifecycleOwner) { event ->
            when (event) {
                is WriteReviewViewModel.ViewEvent.Loading -> {
                    // Nothing to do here
                }

                is WriteReviewViewModel.ViewEvent.Submitted -> {
                    // Mark as submitted so the write form is not shown again
                    formSubmitted = true
                }

                WriteReviewViewModel.ViewEvent.Idle -> {
                    // Idle state, no action needed
                }
            }
        }

        viewModel.navigationEvents.observe(viewLifecycleOwner) { event ->
            when (event) {
                is WriteReviewViewModel.NavigationEvent.ShowWriteForm -> {
                    // Prevent showing write form again if already submitted
                    if (!formSubmitted) {
                        // The guard drops a ShowWriteForm that arrives after submission, such as
                        // one posted after the star rating delay, so it cannot replace the success
                        // step.
                        showWriteForm()
                    }
                }

                is WriteReviewViewModel.NavigationEvent.ShowSuccess -> showSuccess()

                is WriteReviewViewModel.NavigationEvent.Navigate -> {
                    // The star-rating flag decides which sheet destination the graph holds.
                    // Passing false pops everything above that destination and keeps the
                    // destination itself.
                    if (config.isStarRatingEnabled) {
                        findNavController().popBackStack(
                            R.id.updatedWriteReviewBottomSheetFragment,
                            false
                        )
                    } else {
                        findNavController().popBackStack(R.id.writeReviewBottomSheetFragment, false)
                    }
                }
            }
        }
    }

    /**
     * Both heights come from the system display metrics, not from this window's size.
     */
    private fun setupLayout(view: View) {
        // Stretch the sheet to the full screen height.
        binding.sheetContainer.minimumHeight = Resources.getSystem().displayMetrics.heightPixels

        // Set the fragment container view to the full screen height
        binding.fragmentContainer.layoutParams.height =
            Resources.getSystem().displayMetrics.heightPixels

        (view.parent as View).also {
            // BottomSheetBehavior.from throws unless the parent carries a BottomSheetBehavior.
            BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    fun setNavigation(activity: FragmentActivity, navController: NavController) {
        this.delegate.setNavigation(activity, navController)
    }

    override fun trackPageView(
        context: Context,
        currentScreenName: String,
        page: PageKind,
        path: String,
        sliderMargin: SliderMargins?,
        scrollableView: ScrollableView?,
        restrictionState: RestrictionMode
    ) {
        this.delegate.trackPageView(
            context,
            currentScreenName,
            page,
            path,
            sliderMargin,
            scrollableView,
            restrictionState
        )
    }

    private fun updateBackground() {
        // Banana Republic gets the dark rounded background and every other brand gets the white
        // one.
        val bgRes = if (BrandConfig.getInstance().brand == Brand.BananaRepublic) {
            R.drawable.bottom_sheet_rounded_bg_blk
        } else {
            R.drawable.bottom_sheet_rounded_bg_wht
        }
        binding.sheetContainer.setBackgroundResource(bgRes)
    }

    /**
     * Shows StarRatingFragment as the first step.
     */
    private fun showStarRating() {
        // Each step replaces the previous one and is pushed on the child back stack, so back
        // returns to the prior step.
        childFragmentManager.commit {
            setReorderingAllowed(true)
            replace(
                binding.fragmentContainer.id,
                StarRatingFragment.newInstance(
                    productId = args.productId,
                    brandCode = args.brandCode,
                    categoryId = args.categoryId,
                    productName = args.productName
                )
            )
            addToBackStack(null)
        }
    }

    /**
     * Shows WriteFormFragment for writing detailed review.
     * Called after user selects a rating in StarRatingFragment.
     */
    private fun showWriteForm() {
        childFragmentManager.commit {
            setReorderingAllowed(true)
            // The rating is read from the ViewModel when the commit is built.
            replace(
                binding.fragmentContainer.id,
                WriteReviewFormFragment.newInstance(
                    productId = args.productId,
                    brandCode = args.brandCode,
                    rating = viewModel.selectedRating,
                    categoryId = args.categoryId,
                    productName = args.productName
                )
            )
            addToBackStack(null)
        }
    }

    /**
     * Shows SuccessFragment confirming review submission.
     * Shown after user successfully submits their review.
     */
    private fun showSuccess() {
        childFragmentManager.commit {
            setReorderingAllowed(true)
            replace(
                binding.fragmentContainer.id,
                WriteReviewSuccessFragment.newInstance(
                    productId = args.productId,
                    brandCode = args.brandCode,
                    rating = viewModel.selectedRating,
                    categoryId = args.categoryId
                )
            )
            addToBackStack(null)
        }
    }

    /**
     * Lifecycle Hook: Initializing listeners and data once the view tree is ready.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupLayout(view)

        updateBackground()

        initObservers()

        // Starts the flow at star rating unless a restored step is already in the container.
        if (childFragmentManager.findFragmentById(binding.fragmentContainer.id) == null) {
            showStarRating()
        }

        // findNavController needs this fragment to be hosted in a navigation graph.
        setNavigation(requireActivity(), findNavController())
    }

    override fun onResume() {
        super.onResume()
        // The page view is reported on every resume, not once per sheet.
        this.trackPageView(
            requireContext(),
            "Write A Review",
            PageKind.OTHER,
            FragmentName.WRITE_REVIEW_BOTTOM_SHEET_FRAGMENT.path,
            restrictionState = RestrictionMode.RESTRICTED
        )
    }

    /**
     * Core Lifecycle Hook: Creating the root dialog body.
     * Uses ViewBinding to expose the fragment container for nested [StarRatingFragment].
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate layout using ViewBinding for type-safe UI access
        binding = BottomSheetWriteReviewBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Lifecycle Entry: Applies the dialog style.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The style has to be set before the dialog is created, which happens after onCreate.
        super.onCreate(savedInstanceState)
        // Use the bottom sheet dialog theme without a minimum height
        setStyle(STYLE_NORMAL, R.style.BottomSheet_Dialog_No_Min_Height)
    }

    override fun trackCartItems(
        beltatoManager: BeltatoApi?,
        cartData: List<CartItem?>,
        reviewList: List<ReviewSnippetResult?>?
    ) {
        this.delegate.trackCartItems(beltatoManager, cartData, reviewList)
    }
}
