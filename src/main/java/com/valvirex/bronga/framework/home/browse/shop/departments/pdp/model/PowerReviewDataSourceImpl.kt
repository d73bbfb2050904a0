/*
 * Reads and writes product reviews for the brand's merchant code in the fixed en_US locale. Each
 * HTTP answer becomes a Result, and a failure becomes an ApiError.HttpError carrying the code,
 * message and url. A next-page link is resolved against the environment's base URL, and its path
 * gives the merchant, locale and page id while its query gives the rest. Write calls need the
 * optional write service and fail at once without it.
 */
package com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model

import app.product.remote.ReviewService
import brand2.Brand
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ReviewFilter
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ReviewRating
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ReviewSnippet
import environment.EnvironmentManager
import network.toResult
import product.data.ReviewWriteApi
import okhttp3.HttpUrl.Companion.toHttpUrl
import result.ApiError
import result.Result
import reviews.PowerReviewDataSource

/**
 * The reviews service's read calls for the brand's merchant. A next-page link (paging.next_page_url,
 * a path with its query) is split back into the path's merchant, locale and page and the query map.
 */
class PowerReviewDataSourceImpl(
    private val readApi: ReviewService,
    private val environmentManager: EnvironmentManager,
    private val brand: Brand,
    private val writeApi: ReviewWriteApi? = null,
) : PowerReviewDataSource {

    /** The locator's order: the write service first, then the read service. */
    constructor(writeApi: ReviewWriteApi, readApi: ReviewService, environmentManager: EnvironmentManager, brand: Brand) :
        this(readApi, environmentManager, brand, writeApi)

    /**
     * This is a getter, so it reads brand.code on every use instead of keeping a copy.
     */
    private val merchantId get() = brand.code
    // No reviews key is configured for the app; the service answers reads without one.
    private val apiKey = ""

    override fun getProductReviews(styleId: String, filter: ReviewFilter): Result<ReviewRating, ApiError> =
        readApi.getProductReviews(apiKey, merchantId, styleId, LOCALE, filter = filter.value).toResult({ it }, ::httpError)

    /**
     * The link may be a path or a full URL. Resolving it against the base URL handles both, with
     * the same merchant, locale and page lookup in each case.
     */
    override fun getNextProductReviews(nextPageUrl: String): Result<ReviewRating, ApiError> {
        // resolve returns null when the link cannot form a URL. In that case the call fails with
        // the raw link and no request is sent.
        val url = environmentManager.baseUrl().toHttpUrl().resolve(nextPageUrl)
            ?: return result.Failure(ApiError.HttpError(url = nextPageUrl))
        // /m/{merchant_id}/l/{locale}/product/{page_id}/reviews
        val path = url.pathSegments
        // Each value is the segment right after its marker. For /m/abc/l/en_US/product/123/reviews
        // this gives merchant abc, locale en_US and page id 123.
        val merchant = path.getOrNull(path.indexOf("m") + 1) ?: merchantId
        val locale = path.getOrNull(path.indexOf("l") + 1) ?: LOCALE
        val pageId = path.getOrNull(path.indexOf("product") + 1).orEmpty()
        // Each query name maps to its first value, and a name given without a value maps to null.
        val query = url.queryParameterNames.associateWith { url.queryParameter(it) }
        // The query map is sent as separate parameters next to the path values, which rebuilds the
        // request the next-page link described.
        return readApi.getNextProductsFromUrl(apiKey, merchant, pageId, locale, query).toResult({ it }, ::httpError)
    }

    override fun getProductReviewSnippet(styleId: String): Result<ReviewSnippet, ApiError> =
        readApi.getProductReviewSnippet(apiKey, merchantId, styleId, LOCALE).toResult({ it }, ::httpError)

    /**
     * Without a write service the call fails with an HttpError of code 0, and no request is made.
     */
    override fun getWriteReviewTemplate(styleId: String): Result<WriteReviewTemplate, ApiError> =
        writeApi?.getWriteReviewTemplate(apiKey, merchantId, styleId, LOCALE)?.toResult({ it }, ::httpError)
            ?: result.Failure(ApiError.HttpError("No write-review service", 0))

    /**
     * A successful post carries only Unit, because the body of the answer is dropped by the empty
     * success mapper.
     */
    override fun postWriteReviewForm(styleId: String, template: WriteReviewTemplate): Result<Unit, ApiError> =
        writeApi?.postWriteReviewForm(apiKey, merchantId, styleId, LOCALE, template)?.toResult({ }, ::httpError)
            ?: result.Failure(ApiError.HttpError("No write-review service", 0))

    /**
     * The error keeps the answer's message, code and url.
     */
    private fun httpError(code: Int, message: String, url: String, body: okhttp3.ResponseBody?): ApiError =
        ApiError.HttpError(message, code, url = url)

    private companion object {
        const val LOCALE = "en_US"
    }
}
