/*
 * Loads a product's reviews and exposes them to the UI as one LiveData of ReviewsState.
 * fetchReviews starts a fresh load that emits LoadingState, then the rating roll-up, then the
 * first page of reviews, while loadNextPage appends the page at the stored next-page URL. Both
 * paths collect use-case flows on viewModelScope. Failures go to the shared error trigger with a
 * retry that repeats the same call.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.Review
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ReviewFilter
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ReviewRating
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ReviewRollUp
import ui.error.RetryableError
import ui.error.ErrorTriggerViewModel
import ui.error.ErrorTriggerViewModelImpl
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import result.ApiError
import result.Failure
import result.Result
import result.Success
import app.pdp.NextReviewsUseCase
import app.pdp.ProductReviewsUseCase

class ProductReviewsViewModel(
    private val productReviewsUseCase: ProductReviewsUseCase,
    private val nextProductReviewsUseCase: NextReviewsUseCase
) : ViewModel(), ErrorTriggerViewModel {

    private val errorTrigger = ErrorTriggerViewModelImpl()

    private val mutableReviewsState: MutableLiveData<ReviewsState> = MutableLiveData()
    val reviewsState: LiveData<ReviewsState> get() = mutableReviewsState

    /**
     * Set by applyReviews from the response paging; while it is null, loadNextPage returns without
     * loading anything.
     */
    private var nextPageUrl: String? = null
    /**
     * True from loadNextPage until its collector handles a result; applyReviews reads it to choose
     * between appending and replacing.
     */
    var loadingMore = false

    override val errorLiveData: LiveData<RetryableError> get() = errorTrigger.errorLiveData

    fun loadNextPage() {
        val nextPage = nextPageUrl ?: return
        loadingMore = true

        viewModelScope.launch {
            nextProductReviewsUseCase
                .getNextReviews(nextPage)
                .collect(ReviewsCollector())
        }
    }

    fun fetchReviews(styleId: String, filter: ReviewFilter) {
        // Set before the request is launched, so the loading state is in place before any result
        // arrives.
        mutableReviewsState.value = ReviewsState.LoadingState

        viewModelScope.launch {
            productReviewsUseCase
                .getReviews(styleId, filter)
                .collect(ReviewsFilterCollector(styleId, filter))
        }
    }

    fun showError(error: ApiError, retryAction: () -> Unit) {
        errorTrigger.emitError(error, retryAction)
    }

    /**
     * Only the first result entry is used. With no results nothing changes, and with no review
     * list only the next-page URL is updated.
     */
    private fun applyReviews(info: ReviewRating) {
        info.results?.firstOrNull()?.let {
            nextPageUrl = info.paging?.nextPageUrl
            it.reviews?.let { reviews ->
                // A next page is added to the reviews already fetched; a new fetch replaces them.
                val shown = if (loadingMore) (mutableReviewsState.value as? ReviewsState.OnReviewsFetched)?.reviews.orEmpty() else emptyList()
                // For example, with loadingMore true and 10 reviews shown, a page of 5 gives 15;
                // if the current state is not OnReviewsFetched, the prefix is empty.
                mutableReviewsState.value = ReviewsState.OnReviewsFetched(shown + reviews)
            }
        }
    }

    /**
     * Overwrites the current state with the first result's roll-up, which may be null.
     */
    private fun applyRollUp(info: ReviewRating) {
        info.results?.firstOrNull()?.let {
            mutableReviewsState.value = ReviewsState.OnRollUpInfo(it.rollup)
        }
    }

    /**
     * Handles next-page results; on failure the retry calls loadNextPage again with the stored
     * URL.
     */
    private inner class ReviewsCollector : FlowCollector<Result<ReviewRating, ApiError>> {
        override suspend fun emit(value: Result<ReviewRating, ApiError>) {
            handleResult(value)
        }

        private fun handleResult(result: Result<ReviewRating, ApiError>) {
            when (result) {
                is Success -> applyReviews(result.value)
                is Failure -> showError(result.error) { loadNextPage() }
            }

            // Cleared after success or failure alike, so a retried loadNextPage sets it again.
            loadingMore = false
        }
    }

    /**
     * Keeps the fetch arguments so the retry repeats the same styleId and filter.
     */
    private inner class ReviewsFilterCollector(
        private val styleId: String,
        private val filter: ReviewFilter
    ) : FlowCollector<Result<ReviewRating, ApiError>> {
        override suspend fun emit(value: Result<ReviewRating, ApiError>) {
            handleResult(value)
        }

        private fun handleResult(result: Result<ReviewRating, ApiError>) {
            when (result) {
                is Success -> {
                    // The roll-up comes first, so observers get OnRollUpInfo and then
                    // OnReviewsFetched.
                    applyRollUp(result.value)
                    applyReviews(result.value)
                }

                is Failure ->
                    showError(result.error) { fetchReviews(styleId, filter) }
            }
        }
    }

    /**
     * Each update replaces the previous state, so the roll-up and the reviews arrive as separate
     * states and are never combined.
     */
    sealed class ReviewsState {
        object LoadingState : ReviewsState()

        data class OnReviewsFetched(val reviews: List<Review>) : ReviewsState()
        data class OnRollUpInfo(val info: ReviewRollUp?) : ReviewsState()
    }
}
