/*
 * Declares three product loads, each a Flow of Results holding its model or an ApiError; a brand
 * and a map of extra query values shape both detail calls.
 */
package repository

import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.ProductDetailCapiModel
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.ProductDetailModel
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.ProductLookUpModel
import kotlinx.coroutines.flow.Flow
import result.ApiError
import result.Result

/** Product detail data: the screen's product, its catalog aggregation styles and the style look-up. */
interface ProductDetailRepository {
    /**
     * Takes every id in one string rather than a list.
     */
    fun fetchProductLookUp(productIds: String): Flow<Result<ProductLookUpModel, ApiError>>

    fun fetchProductDetail(
        productId: String,
        brand: String,
        xapiDate: String,
        queries: Map<String, String>
    ): Flow<Result<ProductDetailModel, ApiError>>

    /**
     * Unlike fetchProductDetail, takes a product type and no xapiDate.
     */
    fun fetchProductDetailCapi(
        productType: String,
        productId: String,
        brand: String,
        queries: Map<String, String>
    ): Flow<Result<ProductDetailCapiModel, ApiError>>
}
