/*
 * Every request method passes a context name and its own named extras to fetch. fetch puts
 * context, customer_id and product_brand_code first, adds only the extras with a value, attaches
 * the session id header when there is one, and turns the call into a Result.
 */
package recommendations

import api.purchase.PurchaseApi
import api.purchase.RecommendationApi
import com.valvirex.bronga.framework.shared.RemoteDataSource
import contracts.SessionServiceManager
import result.ApiError
import result.Result

/**
 * Every call asks the internal recommendation service for one context (purchase, card offers,
 * item removed, brand, product, profile, loyalty), named by the "context" parameter; the session
 * id of the moment goes in the headers.
 */
class InternalRecommendationsDataSourceImpl(
    private val recommendationApi: RecommendationApi,
    private val sessionServiceManager: SessionServiceManager
) : RemoteDataSource(), PurchaseApi {

    /**
     * All extras are non-null Strings, but an empty one, such as a quantity of "", is still left
     * out by fetch.
     */
    override fun submitPurchase(
        customerId: String, itemId: String, brand: String, currentBrand: String, quantity: String,
        price: String, total: String, transactionId: String, productBrandCode: String
    ): Result<InternalRecommendations, ApiError> = fetch(
        "purchase", customerId, productBrandCode,
        "product_id" to itemId, "brand" to brand, "current_brand" to currentBrand, "quantity" to quantity,
        "price" to price, "total" to total, "transaction_id" to transactionId
    )

    /**
     * scheme and tbadge are optional. For example, fetchCardOffers("c1", null, "x", "b") sends
     * context=card_offers, customer_id=c1, product_brand_code=b and tbadge=x, with no scheme.
     */
    override fun fetchCardOffers(customerId: String, scheme: String?, tbadge: String?, productBrandCode: String) =
        fetch("card_offers", customerId, productBrandCode, "scheme" to scheme, "tbadge" to tbadge)

    override fun removeItem(customerId: String, itemId: String, productBrandCode: String) =
        fetch("remove_item", customerId, productBrandCode, "product_id" to itemId)

    override fun fetchBrandOffers(customerId: String, brandPrefix: String, productBrandCode: String) =
        fetch("brand", customerId, productBrandCode, "brand" to brandPrefix)

    override fun fetchProductDetails(customerId: String, productBrandCode: String, productId: String) =
        fetch("product", customerId, productBrandCode, "product_id" to productId)

    /**
     * Sends only the three base parameters.
     */
    override fun fetchCustomerProfile(customerId: String, productBrandCode: String) =
        fetch("profile", customerId, productBrandCode)

    override fun fetchLoyaltyStatus(customerId: String, productBrandCode: String) =
        fetch("loyalty", customerId, productBrandCode)

    /**
     * extra pairs may carry null values, which fetch drops with empty ones.
     */
    private fun fetch(
        context: String,
        customerId: String,
        productBrandCode: String,
        vararg extra: Pair<String, String?>
    ): Result<InternalRecommendations, ApiError> {
        // linkedMapOf keeps insertion order, so the base keys come before the extras.
        val params = linkedMapOf("context" to context, "customer_id" to customerId, "product_brand_code" to productBrandCode)
        // An extra whose key matches an earlier one replaces that earlier value.
        extra.forEach { (key, value) -> if (!value.isNullOrEmpty()) params[key] = value }
        // The session id is read on every call. Without one, the request goes out with no headers.
        val headers = sessionServiceManager.sessionId?.let { mapOf("X-Session-Id" to it) } ?: emptyMap()
        // makeCall turns the call into a Result that holds either the recommendations or an
        // ApiError.
        return recommendationApi.fetchRecommendations(params, headers).makeCall()
    }
}
