package app.pdp

import repository.ProductDetailRepository
import result.ApiError
import result.Result
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.ProductDetailCapiModel
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.ProductDetailModel
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.ProductLookUpModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.conflate

/**
 * Use case for getting product data
 */
class ProductDetailUseCase(
    private val productDetailRepository: ProductDetailRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * To get Product Detail data
     */
    fun getProductDetail(productId: String, brand: String, xapiDate: String, queries: Map<String, String> = emptyMap()): Flow<Result<ProductDetailModel,ApiError>> =
        productDetailRepository.fetchProductDetail(productId, brand, xapiDate, queries).flowOn(dispatcher).conflate()

    /**
     * To get Capi Product Detail data
     */
    fun getProductDetailCapi(
        productType: String,
        productId: String,
        brand: String,
        queries: Map<String,String>
    ):Flow<Result<ProductDetailCapiModel, ApiError>> =
        productDetailRepository.fetchProductDetailCapi(productType, productId, brand, queries).flowOn(dispatcher).conflate()

    /**
     * To get Product look-up data
     */
    fun getProductLookUp(productIds: String): Flow<Result<ProductLookUpModel, ApiError>> =
        productDetailRepository.fetchProductLookUp(productIds).flowOn(dispatcher).conflate()

}
