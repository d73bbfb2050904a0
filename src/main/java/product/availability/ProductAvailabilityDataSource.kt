package product.availability

import com.valvirex.bronga.domain.home.browse.search.model.ProductAvailabilityCapiModel
import com.valvirex.bronga.domain.home.browse.search.model.ProductAvailabilityModel
import kotlinx.coroutines.flow.Flow
import result.ApiError
import result.Result

/**
 * Two availability lookups for the same SKU, each returning its own model inside a Flow of
 * Result.
 */
interface ProductAvailabilityDataSource {
    fun getProductAvailability(productSku: String): Flow<Result<ProductAvailabilityModel, ApiError>>
    fun getCapiProductAvailability(productSku: String): Flow<Result<ProductAvailabilityCapiModel, ApiError>>
}
