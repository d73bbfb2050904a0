/*
 * Builds query parameter maps for each recommendation screen and sends them through
 * RecommendationService, passing each call to the inherited makeCall to get a Result of
 * ProductRecommendations or ApiError. Every public method starts from buildBaseParams, which sets
 * the fixed app id and output format, a tracking id from the identifier provider, the current
 * session id and the customer id. Each method then layers screen-specific keys on top. A later
 * write to the map replaces an earlier one, so the order of putAll and explicit sets decides which
 * values win. brandPrefix is prepended to event and scheme names so one instance serves one
 * brand's naming.
 */
package app.recommendations2

import domain.UniqueIdentifierProvider

import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.ProductRecommendations
import com.valvirex.bronga.framework.shared.RemoteDataSource

import result.Result
import result.ApiError

import app.product.remote.RecommendationService
import session.SessionServiceManager

class ProductRecommendationsApi(
    private val productRecommendationsService: RecommendationService,
    private val sessionServiceManager: SessionServiceManager,
    private val uuidProvider: UniqueIdentifierProvider,
    private val brandPrefix: String,
) : RemoteDataSource(), ProductRecommendationsService {

    /**
     * Each constant carries its query key in value, and the code always sends value, so renaming a
     * constant leaves requests unchanged but editing a string does not.
     */
    enum class RecommendationParam(val value: String) {
        APP_ID("appid"),
        TRACKING_ID("trackingid"),
        SESSION_ID("sessionid"),
        CUSTOMER_ID("customerid"),
        SCHEME("scheme"),
        EVENT("event"),
        ITEM_ID("itemid"),
        BRAND("brand"),
        SITE("site"),
        QUANTITY("qty"),
        PRICE("price"),
        TOTAL("total"),
        TRANSACTION_ID("transactionid"),
        URL("url"),
        OUTPUT("output"),
        TBADGE("tbadge"),
    }

    /**
     * Returns a new mutable map on each call, so every request mutates its own copy, and the
     * tracking and session ids are read again from their providers each time.
     */
    private fun buildBaseParams(customerId: String): MutableMap<String, String> = mutableMapOf(
        RecommendationParam.APP_ID.value to "gap02",
        RecommendationParam.TRACKING_ID.value to getTrackingIdValue(),
        RecommendationParam.SESSION_ID.value to getSessionIdValue(),
        RecommendationParam.CUSTOMER_ID.value to customerId,
        RecommendationParam.OUTPUT.value to "json",
    )

    private fun getSessionIdValue(): String =
            sessionServiceManager.sessionId

    private fun getTrackingIdValue(): String = uuidProvider.getUniqueIdentifier()

    override fun getHomeRecommendations(
        params: Map<String, String>,
        customerId: String,
    ): Result<ProductRecommendations, ApiError> {
        val requestParams = buildBaseParams(customerId)

        // Caller params are merged over the base keys, so a caller can replace customerid or
        // sessionid, but event and url are set afterwards, so a caller's "url" to "X" still ends
        // up as "APPHOME".
        requestParams.putAll(params)
        requestParams[RecommendationParam.EVENT.value] = "${brandPrefix}home"
        requestParams[RecommendationParam.URL.value] = "APPHOME"

        return makeCall(productRecommendationsService.getResonanceRecommendations4(requestParams))
    }

    override fun getPurchaseRecommendations(
        customerId: String,
        itemId: String,
        brand: String,
        currentBrand: String,
        quantity: String,
        price: String,
        total: String,
        transactionId: String,
    ): Result<ProductRecommendations, ApiError> {
        val params = buildBaseParams(customerId)

        params[RecommendationParam.EVENT.value] = "${brandPrefix}purchase"
        params[RecommendationParam.ITEM_ID.value] = itemId
        params[RecommendationParam.BRAND.value] = brand
        params[RecommendationParam.SITE.value] = currentBrand
        params[RecommendationParam.QUANTITY.value] = quantity
        params[RecommendationParam.PRICE.value] = price
        params[RecommendationParam.TOTAL.value] = total
        params[RecommendationParam.TRANSACTION_ID.value] = transactionId
        params[RecommendationParam.URL.value] = "APPPURCHASE"
        // The two scheme names are joined by a semicolon; with brandPrefix "xy" this sends
        // "xyorderconfirmation1_rr;xyorderconfirmation1test1_rr".
        params[RecommendationParam.SCHEME.value] =
            "${brandPrefix}orderconfirmation1_rr;${brandPrefix}orderconfirmation1test1_rr"

        return makeCall(productRecommendationsService.getResonanceRecommendations5(params))
    }

    override fun getCartRecommendations(
        customerId: String,
        itemId: String,
    ): Result<ProductRecommendations, ApiError> {
        val params = buildBaseParams(customerId)
        params[RecommendationParam.URL.value] = "APPCART"
        params[RecommendationParam.EVENT.value] = "${brandPrefix}viewcart"
        params[RecommendationParam.ITEM_ID.value] = itemId
        params[RecommendationParam.SCHEME.value] = "${brandPrefix}emptycart1_rr"

        return makeCall(productRecommendationsService.getResonanceRecommendations6(params))
    }

    /**
     * The brandPrefix parameter shadows the constructor property, so the schemes here use the
     * caller's prefix, not the one given at construction.
     */
    override fun getProfileRecommendations(
        customerId: String,
        brandPrefix: String,
    ): Result<ProductRecommendations, ApiError> {
        val requestParams = buildBaseParams(customerId)
        requestParams[RecommendationParam.URL.value] = "APPPROFILE"
        requestParams[RecommendationParam.SCHEME.value] =
            "${brandPrefix}profile1_rr;${brandPrefix}profile2_rr;${brandPrefix}profile3_rr"

        return makeCall(productRecommendationsService.getResonanceRecommendations3(requestParams))
    }

    override fun getFavoritesRecommendations(
        customerId: String,
        scheme: String?,
        tbadge: String?,
    ): Result<ProductRecommendations, ApiError> {
        val params =
            buildBaseParams(customerId).apply {
                put(RecommendationParam.URL.value, "APPFAVORITES")
                // A null scheme or tbadge is sent as an empty string, so both keys are present in
                // every favorites request.
                put(RecommendationParam.SCHEME.value, scheme ?: "")
                put(RecommendationParam.TBADGE.value, tbadge ?: "")
            }

        return makeCall(productRecommendationsService.getResonanceRecommendations2(params))
    }

    /**
     * As with profile recommendations, the brandPrefix argument shadows the property, so the
     * caller's prefix builds both empty-cart schemes.
     */
    override fun getEmptyCartRecommendations(
        customerId: String,
        brandPrefix: String,
    ): Result<ProductRecommendations, ApiError> {
        val params = buildBaseParams(customerId)
        params[RecommendationParam.URL.value] = "APPEMPTYCART"
        params[RecommendationParam.SCHEME.value] =
            "${brandPrefix}emptycart1_rr;${brandPrefix}emptycart2_rr"

        return makeCall(productRecommendationsService.getResonanceRecommendations3(params))
    }

    override fun getCustomRecommendations(
        params: Map<String, String>,
        customerId: String,
    ): Result<ProductRecommendations, ApiError> {
        val requestParams = buildBaseParams(customerId)

        // Nothing is set after the merge, so caller params can replace any base key, including
        // appid and output.
        requestParams.putAll(params)

        return makeCall(productRecommendationsService.getResonanceRecommendations1(requestParams))
    }

    companion object
}
