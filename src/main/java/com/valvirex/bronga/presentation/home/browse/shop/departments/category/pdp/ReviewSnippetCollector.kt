/*
 * Forwards each successful review snippet result to the view model as a product detail state that
 * carries the snippet.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp

import result.ApiError
import result.Result
import result.Success
import kotlinx.coroutines.flow.FlowCollector
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ReviewSnippet
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.model.ProductDetailState

/**
 * Handles collection for review snippet
 */
internal class ReviewSnippetCollector(
    private val viewModel: ProductDetailViewModel
) : FlowCollector<Result<ReviewSnippet, ApiError>> {
    override suspend fun emit(value: Result<ReviewSnippet, ApiError>) {
        handleReviewSnippet(value)
    }

    private suspend fun handleReviewSnippet(result: Result<ReviewSnippet, ApiError>) {
        // Failures are dropped: no state is set, so productDetailState keeps its previous value.
        if (result is Success) {
            viewModel.productDetailState.value = ProductDetailState.OnProductReviewSnippetRetrieved(result.value)
        }
    }
}
