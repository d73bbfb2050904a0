/*
 * Wraps the data source's two availability lookups so each runs on the given dispatcher and is
 * conflated for its collector, with no mapping or caching added.
 */
package product.availability

import com.valvirex.bronga.domain.home.browse.search.model.ProductAvailabilityCapiModel
import com.valvirex.bronga.domain.home.browse.search.model.ProductAvailabilityModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.conflate
import result.ApiError
import result.Result

class ProductAvailabilityService(
    private val productAvailabilityRepository: ProductAvailabilityDataSource,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    /**
     * flowOn moves the upstream lookup onto the dispatcher (IO by default), and conflate then lets
     * a slow collector skip straight to the latest Result.
     */
    fun fetchCapiProductAvailability(productSku: String): Flow<Result<ProductAvailabilityCapiModel, ApiError>> = productAvailabilityRepository.getCapiProductAvailability(productSku).flowOn(dispatcher).conflate()

    fun fetchProductAvailability(productSku: String): Flow<Result<ProductAvailabilityModel, ApiError>> = productAvailabilityRepository.getProductAvailability(productSku).flowOn(dispatcher).conflate()
}
