package reviews

import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ReviewFilter
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ReviewRating
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ReviewSnippet
import result.ApiError
import result.Result

/** Reads a product's reviews from the reviews service (blocking calls: run them off the main thread). */
interface PowerReviewDataSource {
    fun getProductReviews(styleId: String, filter: ReviewFilter): Result<ReviewRating, ApiError>

    /** The page that an earlier answer's paging.next_page_url names. */
    fun getNextProductReviews(nextPageUrl: String): Result<ReviewRating, ApiError>

    fun getProductReviewSnippet(styleId: String): Result<ReviewSnippet, ApiError>

    /** The write-review form for the product. */
    fun getWriteReviewTemplate(styleId: String): Result<com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.WriteReviewTemplate, ApiError>

    /** Sends the filled form as the shopper's review of the product. */
    fun postWriteReviewForm(styleId: String, template: com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.WriteReviewTemplate): Result<Unit, ApiError>
}
