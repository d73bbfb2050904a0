/*
 * Lists a product's reviews under its title and rating roll-up, drawing what
 * ProductReviewsViewModel publishes in reviewsState. onViewCreated wires the list and the
 * observer, then fetches the first page only when the view model has no state yet; reaching the
 * list's bottom asks for the next page. The view model comes from the companion's viewModelFactory
 * when set, else from defaultFactory. Tapping a review's media opens the photo in a dialog, and
 * the host reports its sheet state through onSheetExpandedChanged.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import app.productoptions.ReviewsAdapter
import com.bumptech.glide.Glide
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.model.ProductViewPagerItem
import androidx.recyclerview.widget.RecyclerView
import app.pdp.NextReviewsUseCase
import app.pdp.ProductReviewsUseCase
import app.product.remote.ReviewService
import app.ui.widget.AppConfig
import com.valvirex.bronga.R
import com.valvirex.bronga.config.BrongaConfig
import com.valvirex.bronga.databinding.FragmentProductReviewsBinding
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ReviewFilter
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.PowerReviewDataSourceImpl
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.ProductReviewsViewModel.ReviewsState
import environment.EnvironmentManager
import product.data.ProductReviewsRepositoryImpl
import productdetail.ReviewsSheetStateListener

/**
 * The reviews of one product (argument "productId", titled "productTitle"): the roll-up, then the
 * reviews newest first; scrolling to the end loads the next page.
 */
class ProductReviewsFragment : Fragment(), ReviewsSheetStateListener {

    /**
     * Non-null only from onCreateView to onDestroyView; onViewCreated returns early without it.
     */
    private var binding: FragmentProductReviewsBinding? = null

    /**
     * The factory is picked lazily, on first access in onViewCreated, so viewModelFactory must be
     * set before then; the view model is scoped to this fragment, so it outlives a rebuilt view.
     */
    private val viewModel: ProductReviewsViewModel by viewModels { viewModelFactory ?: defaultFactory() }

    /**
     * getOrNull turns a position outside the media list into null, which showReviewPhoto ignores.
     */
    private val adapter = ReviewsAdapter(onItemClick = { position, media -> showReviewPhoto(media.getOrNull(position)) })

    var sheetExpanded = false
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentProductReviewsBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding ?: return
        binding.titleText.text = arguments?.getString("productTitle").orEmpty()
        adapter.setProductName(binding.titleText.text.toString())
        binding.reviewList.layoutManager = LinearLayoutManager(requireContext())
        binding.reviewList.adapter = adapter
        binding.reviewList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) is false at the bottom, and onScrolled fires many times
                // there, so loadingMore stops repeat requests while a page loads.
                if (!recyclerView.canScrollVertically(1) && !viewModel.loadingMore) viewModel.loadNextPage()
            }
        })
        // Tied to the view's lifecycle, so the observer and the binding it captures are dropped
        // with the view.
        viewModel.reviewsState.observe(viewLifecycleOwner) { state ->
            binding.loadingOverlay.isVisible = state is ReviewsState.LoadingState
            when (state) {
                is ReviewsState.OnRollUpInfo -> {
                    val rollUp = state.info
                    // A null roll-up shows 0.0 and 0, and the same zero count shows the empty
                    // overlay.
                    binding.subtitleText.text = getString(R.string.pdp_reviews_rollup,
                        rollUp?.averageRating ?: 0.0, rollUp?.reviewCount ?: 0)
                    binding.emptyOverlay.isVisible = (rollUp?.reviewCount ?: 0) == 0
                }
                is ReviewsState.OnReviewsFetched -> {
                    // The state holds every page fetched so far.
                    val reviews = state.reviews
                    // Expanded states are sized to the whole list, e.g. 40 when two pages of 20
                    // are held, before the new list is submitted.
                    adapter.resetExpandedStates(reviews.size)
                    adapter.submitList(reviews)
                }
                else -> Unit
            }
        }
        // A tab restored from its saved state has a new view model: it fetches as well.
        if (viewModel.reviewsState.value == null) {
            // Without a product id nothing is fetched and the state stays null.
            val productId = arguments?.getString("productId") ?: return
            viewModel.fetchReviews(productId, ReviewFilter.MOST_RECENT)
        }
    }

    /** Shows a review's photo full width in a dialog. */
    private fun showReviewPhoto(item: ProductViewPagerItem?) {
        val context = context ?: return
        val image = ImageView(context).apply { adjustViewBounds = true }
        // A null item or url returns before any dialog is built; Glide ties the load to the image
        // view.
        Glide.with(image).load(item?.url ?: return).fitCenter().into(image)
        AlertDialog.Builder(context).setView(image).setPositiveButton(android.R.string.ok, null).show()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onSheetExpandedChanged(expanded: Boolean) {
        sheetExpanded = expanded
    }

    /**
     * Used only when viewModelFactory is null; the initializer runs when the view model is first
     * created, so requireContext needs the fragment attached then.
     */
    private fun defaultFactory(): ViewModelProvider.Factory = viewModelFactory {
        initializer {
            val context = requireContext().applicationContext
            val repository = ProductReviewsRepositoryImpl(PowerReviewDataSourceImpl(
                BrongaConfig.getInstance(context).productRetrofit.create(ReviewService::class.java),
                EnvironmentManager(context),
                AppConfig.getInstance().brand()))
            ProductReviewsViewModel(ProductReviewsUseCase(repository), NextReviewsUseCase(repository))
        }
    }

    /**
     * A static slot shared by every instance; it must be set before a fragment first reads its
     * view model.
     */
    companion object {
        /** Builds the reviews view model; the app's services when null. */
        var viewModelFactory: ViewModelProvider.Factory? = null
    }
}
