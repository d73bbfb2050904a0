/*
 * Defines product reviews as flows. It covers the first page of a style's reviews in a chosen
 * order, later pages fetched by a next-page url, the rating snippet, and fetching and posting the
 * write-review form.
 */
package com.valvirex.bronga.framework.home.browse.shop.departments.pdp.repository

import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ReviewFilter
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ReviewRating
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ReviewSnippet
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.WriteReviewTemplate
import kotlinx.coroutines.flow.Flow
import result.ApiError
import result.Result

/** A product's reviews, their next pages and its rating snippet, each as a one-shot flow. */
interface ProductReviewsRepository {
    /**
     * sort picks the review order of the first page, and later pages are fetched through
     * getNextProductReviews.
     */
    fun getProductReviews(styleId: String, sort: ReviewFilter): Flow<Result<ReviewRating, ApiError>>

    fun getNextProductReviews(nextFetchUrl: String): Flow<Result<ReviewRating, ApiError>>

    fun getProductReviewSnippet(styleId: String): Flow<Result<ReviewSnippet, ApiError>>

    fun getWriteReviewTemplate(styleId: String): Flow<Result<WriteReviewTemplate, ApiError>>

    /**
     * The posted form is the template fetched by getWriteReviewTemplate for the same style, filled
     * in, and success carries only Unit.
     */
    fun postWriteReviewForm(styleId: String, writeReviewTemplate: WriteReviewTemplate): Flow<Result<Unit, ApiError>>
}
