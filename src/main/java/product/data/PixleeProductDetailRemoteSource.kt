/*
 * Fetches product detail and product look-up data through ProductDetailService. Each method builds
 * its own headers or query map and hands the service call to the inherited makeCall, which yields
 * a Result of the model or an ApiError. The detail call sends feature-flag headers plus a
 * brand-market header. The CAPI call merges caller queries over fixed defaults. The look-up sends
 * only a fixed market and the ids. The methods share no state and can be called in any order.
 */
package product.data

import app.prefs.PreviewInventoryAwarePreferences
import app.product.remote.ProductDetailService
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.ProductDetailCapiModel
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.ProductDetailModel
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.ProductLookUpModel
import com.valvirex.bronga.framework.shared.RemoteDataSource
import featureflags.FeatureFlagHelper
import queryparams.FilterParamFactory
import result.ApiError
import result.Result

class PixleeProductDetailRemoteSource(
    private val productDetailService: ProductDetailService,
    private val featureFlagHelper: FeatureFlagHelper,
    private val previewInventoryAwarePreferences: PreviewInventoryAwarePreferences,
) : RemoteDataSource() {

    fun fetchProductDetail(
        productId: String,
        brand: String,
        xapiDate: String,
        queries: Map<String, String>
    ): Result<ProductDetailModel, ApiError> {
        // Headers start from what the factory derives from the header feature flag. The
        // brand-market entry is written last, so it replaces any same-named header; brand "abc"
        // gives "abc-US".
        val headerEntries = FilterParamFactory.createHeaders(featureFlagHelper.headerFlag()).apply {
            this["X-BrandMarket"] = "$brand-US"
        }

        return makeCall(
            call = productDetailService.getProductDetails(productId, null, headerEntries, queries)
        )
    }

    fun fetchProductDetailCapi(
        productType: String,
        productId: String,
        brand: String,
        queries: Map<String, String>
    ): Result<ProductDetailCapiModel, ApiError> {
        // This map shadows the queries parameter. Defaults go in first so the putAll below lets
        // caller entries win; a caller "locale" of "fr_CA" replaces "en_US".
        val queries = mutableMapOf(
            "brand" to brand,
            "market" to "US",
            "locale" to "en_US",
            "channel" to "ONL",
        ).apply {
            putAll(queries)
        }

        return makeCall(call = productDetailService.getProductDetailsFromCapiService(productType, productId, queries))
    }

    fun fetchProductLookUp(
        productIds: String,
    ): Result<ProductLookUpModel, ApiError> {
        // The look-up always targets the US market, and productIds is sent as one string without
        // being split or checked.
        val queries = mapOf(
            "market" to "US",
            "product_ids" to productIds,
        )

        return makeCall(call = productDetailService.getProductStyleIdFromCapiLookUpService(queries))
    }
}
