/*
 * Exposes the three product detail source calls as Flows. Each method returns a flow that calls
 * PixleeProductDetailRemoteSource once when collected and emits its Result unchanged, whether
 * success or failure. Nothing is mapped or cached here, so every collection repeats the request.
 */
package product.data

import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.ProductDetailCapiModel
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.ProductDetailModel
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.ProductLookUpModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import result.ApiError
import result.Result
import repository.ProductDetailRepository

class ProductDetailRepositoryImpl(
    private val productDetailDataSourceImpl: PixleeProductDetailRemoteSource,
) : ProductDetailRepository {
    override fun fetchProductLookUp(productIds: String): Flow<Result<ProductLookUpModel, ApiError>> =
        flow {
            emit(productDetailDataSourceImpl.fetchProductLookUp(productIds))
        }

    /**
     * xapiDate and queries are forwarded as given, and all header handling is left to the source.
     */
    override fun fetchProductDetail(
        productId: String,
        brand: String,
        xapiDate: String,
        queries: Map<String, String>
    ): Flow<Result<ProductDetailModel, ApiError>> =
        flow {
            emit(productDetailDataSourceImpl.fetchProductDetail(productId, brand, xapiDate, queries))
        }

    /**
     * Caller queries are forwarded untouched, and the source merges them over its brand, US
     * market, locale and channel defaults, with caller entries winning.
     */
    override fun fetchProductDetailCapi(
        productType: String,
        productId: String,
        brand: String,
        queries: Map<String, String>
    ): Flow<Result<ProductDetailCapiModel, ApiError>> =
        flow {
            emit(
                productDetailDataSourceImpl.fetchProductDetailCapi(
                    productType,
                    productId,
                    brand,
                    queries
                )
            )
        }
}
