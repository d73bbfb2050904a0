/*
 * Declares the purchase, item-removal and lookup operations run for one customer; every operation
 * takes customerId and productBrandCode, and every one yields InternalRecommendations on success,
 * so purchases and lookups share one payload type.
 */
package api.purchase

import result.ApiError
import result.Result
import recommendations.InternalRecommendations

/**
 * Every call returns a Result, so callers branch on success or ApiError.
 */
interface PurchaseApi {
    /**
     * Quantity, price and total are passed as strings, so numeric formatting and validation rest
     * with callers and implementations.
     */
    fun submitPurchase(
        customerId: String,
        itemId: String,
        brand: String,
        currentBrand: String,
        quantity: String,
        price: String,
        total: String,
        transactionId: String,
        productBrandCode: String
    ): Result<InternalRecommendations, ApiError>

    /**
     * Only scheme and tbadge are nullable here, so implementations must accept calls where either
     * is absent.
     */
    fun fetchCardOffers(
        customerId: String,
        scheme: String?,
        tbadge: String?,
        productBrandCode: String
    ): Result<InternalRecommendations, ApiError>

    fun removeItem(
        customerId: String,
        itemId: String,
        productBrandCode: String
    ): Result<InternalRecommendations, ApiError>

    fun fetchBrandOffers(
        customerId: String,
        brandPrefix: String,
        productBrandCode: String
    ): Result<InternalRecommendations, ApiError>

    fun fetchProductDetails(
        customerId: String,
        productBrandCode: String,
        productId: String
    ): Result<InternalRecommendations, ApiError>

    fun fetchCustomerProfile(
        customerId: String,
        productBrandCode: String
    ): Result<InternalRecommendations, ApiError>

    fun fetchLoyaltyStatus(
        customerId: String,
        productBrandCode: String
    ): Result<InternalRecommendations, ApiError>
}
