/*
 * Updates the view model's review roll-up from review snippet results.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp

import result.ApiError
import result.Result
import result.Success
import kotlinx.coroutines.flow.FlowCollector
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ReviewSnippet

/**
 * Handles collection for review roll up
 */
internal class ReviewRollUpCollector(
    private val viewModel: ProductDetailViewModel
) : FlowCollector<Result<ReviewSnippet, ApiError>> {
    override suspend fun emit(value: Result<ReviewSnippet, ApiError>) {
        handleReviewRollUp(value)
    }

    private fun handleReviewRollUp(result: Result<ReviewSnippet, ApiError>) {
        if (result is Success) {
            // Only the first result's rollup is used, and a null or empty results list gives null.
            // Failures leave the current value as it was.
            viewModel.reviewRollUp.value = result.value.results?.firstOrNull()?.rollup
        }
    }
}
