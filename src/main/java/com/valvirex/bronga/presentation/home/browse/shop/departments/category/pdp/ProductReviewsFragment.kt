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
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.Review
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

    private var binding: FragmentProductReviewsBinding? = null

    private val viewModel: ProductReviewsViewModel by viewModels { viewModelFactory ?: defaultFactory() }

    private val adapter = ReviewListAdapter()

    var sheetExpanded = false
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentProductReviewsBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding ?: return
        binding.titleText.text = arguments?.getString("productTitle").orEmpty()
        binding.reviewList.layoutManager = LinearLayoutManager(requireContext())
        binding.reviewList.adapter = adapter
        binding.reviewList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!recyclerView.canScrollVertically(1) && !viewModel.loadingMore) viewModel.loadNextPage()
            }
        })
        viewModel.reviewsState.observe(viewLifecycleOwner) { state ->
            binding.loadingOverlay.isVisible = state is ReviewsState.LoadingState
            when (state) {
                is ReviewsState.OnRollUpInfo -> {
                    val rollUp = state.info
                    binding.subtitleText.text = getString(R.string.pdp_reviews_rollup,
                        rollUp?.averageRating ?: 0.0, rollUp?.reviewCount ?: 0)
                    binding.emptyOverlay.isVisible = (rollUp?.reviewCount ?: 0) == 0
                }
                is ReviewsState.OnReviewsFetched -> {
                    // A next page adds to the reviews shown; a new fetch replaces them.
                    val reviews = if (viewModel.loadingMore) adapter.currentList + state.reviews else state.reviews
                    adapter.submitList(reviews)
                }
                else -> Unit
            }
        }
        if (savedInstanceState == null) {
            val productId = arguments?.getString("productId") ?: return
            viewModel.fetchReviews(productId, ReviewFilter.MOST_RECENT)
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onSheetExpandedChanged(expanded: Boolean) {
        sheetExpanded = expanded
    }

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

    /** One row per review: its headline with the stars given, then its comments and reviewer. */
    class ReviewListAdapter : ListAdapter<Review, ReviewListAdapter.Holder>(object : DiffUtil.ItemCallback<Review>() {
        override fun areItemsTheSame(oldItem: Review, newItem: Review) = oldItem.reviewId == newItem.reviewId
        override fun areContentsTheSame(oldItem: Review, newItem: Review) = oldItem == newItem
    }) {
        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val title: TextView = view.findViewById(android.R.id.text1)
            val body: TextView = view.findViewById(android.R.id.text2)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val review = getItem(position)
            val details = review.details
            holder.title.text = holder.itemView.context.getString(R.string.pdp_review_title,
                review.metrics?.rating ?: 0, details?.headline.orEmpty())
            holder.body.text = listOfNotNull(details?.comments, details?.nickname).joinToString("\n")
        }
    }

    companion object {
        /** Builds the reviews view model; the app's services when null. */
        var viewModelFactory: ViewModelProvider.Factory? = null
    }
}
