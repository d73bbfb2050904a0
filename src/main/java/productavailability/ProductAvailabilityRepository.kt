/*
 * Adapts the synchronous availability data source to the flow-based interface of the same name in
 * another package, wrapping each lookup in a cold flow that emits one Result.
 */
package productavailability

import com.valvirex.bronga.domain.home.browse.search.model.ProductAvailabilityCapiModel
import com.valvirex.bronga.domain.home.browse.search.model.ProductAvailabilityModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import result.ApiError
import result.Result

class ProductAvailabilityRepository(private val productAvailabilityDataSource: ProductAvailabilityDataSource) : product.availability.ProductAvailabilityDataSource {

    override fun getCapiProductAvailability(productSku: String): Flow<Result<ProductAvailabilityCapiModel, ApiError>> {
        // The lookup runs only when the flow is collected, on the collector's context, and runs
        // again on each new collection.
        return flow { emit(productAvailabilityDataSource.getCapiProductAvailability(productSku)) }
    }

    override fun getProductAvailability(productSku: String): Flow<Result<ProductAvailabilityModel, ApiError>> {
        return flow { emit(productAvailabilityDataSource.getProductAvailability(productSku)) }
    }
}
