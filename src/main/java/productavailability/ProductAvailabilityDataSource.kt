/*
 * Declares synchronous availability lookups that each return either a model or an ApiError as a
 * Result, which ProductAvailabilityRepository wraps into flows.
 */
package productavailability

import com.valvirex.bronga.domain.home.browse.search.model.ProductAvailabilityCapiModel
import com.valvirex.bronga.domain.home.browse.search.model.ProductAvailabilityModel
import result.ApiError
import result.Result

interface ProductAvailabilityDataSource {

    fun getCapiProductAvailability(productIds: String): Result<ProductAvailabilityCapiModel, ApiError>
    fun getProductAvailability(productSku: String): Result<ProductAvailabilityModel, ApiError>

}
