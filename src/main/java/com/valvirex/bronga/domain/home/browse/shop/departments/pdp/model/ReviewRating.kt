package com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model

import com.google.gson.annotations.SerializedName

/**
 * One page of a product's reviews as the reviews service answers it: the results (the first one
 * carries the roll-up and the reviews) and the paging, whose next_page_url fetches the next page.
 */
data class ReviewRating(
    val results: List<ReviewResult>? = null,
    val paging: ReviewPaging? = null,
)

data class ReviewResult(
    @SerializedName("page_id") val pageId: String? = null,
    val rollup: ReviewRollUp? = null,
    val reviews: List<Review>? = null,
)

data class ReviewPaging(
    @SerializedName("total_results") val totalResults: Int? = null,
    @SerializedName("pages_total") val pagesTotal: Int? = null,
    @SerializedName("page_size") val pageSize: Int? = null,
    @SerializedName("current_page_number") val currentPageNumber: Int? = null,
    @SerializedName("next_page_url") val nextPageUrl: String? = null,
)

/** A product's rating summary: the average, how many ratings, how many per star and the properties. */
data class ReviewRollUp(
    @SerializedName("average_rating") val averageRating: Double? = null,
    @SerializedName("rating_count") val ratingCount: Int? = null,
    @SerializedName("review_count") val reviewCount: Int? = null,
    @SerializedName("rating_histogram") val ratingHistogram: List<Int>? = null,
    val properties: List<ReviewDetailProperty>? = null,
)

data class Review(
    @SerializedName("review_id") val reviewId: Long? = null,
    val details: ReviewDetails? = null,
    val badges: ReviewBadges? = null,
    val metrics: ReviewMetrics? = null,
    val media: List<ReviewMedia>? = null,
)

data class ReviewDetails(
    val headline: String? = null,
    val comments: String? = null,
    val nickname: String? = null,
    val location: String? = null,
    @SerializedName("created_date") val createdDate: Long? = null,
    val properties: List<ReviewDetailProperty>? = null,
)

data class ReviewBadges(
    @SerializedName("is_verified_buyer") val isVerifiedBuyer: Boolean? = null,
    @SerializedName("is_staff_reviewer") val isStaffReviewer: Boolean? = null,
)

data class ReviewMetrics(
    val rating: Int? = null,
    @SerializedName("helpful_votes") val helpfulVotes: Int? = null,
    @SerializedName("not_helpful_votes") val notHelpfulVotes: Int? = null,
)

data class ReviewMedia(
    val id: String? = null,
    val uri: String? = null,
    val type: String? = null,
)

/** A review's property: a tag list, a text box or (in the roll-up) a histogram of answers. */
data class ReviewDetailProperty(
    val key: String? = null,
    val label: String? = null,
    val type: String? = null,
    @SerializedName("display_type") val displayType: String? = null,
    val value: List<String>? = null,
    @SerializedName("display_values") val displayValues: List<String>? = null,
)

/** The roll-up's name for a review property. */
typealias ReviewProperty = ReviewDetailProperty
