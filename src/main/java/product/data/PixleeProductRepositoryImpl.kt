/*
 * Wraps the Pixlee remote source in a Flow keyed by style id. Each collection issues one request
 * with fixed paging and the environment's API key, maps a successful model through
 * PixleeDataMapper and emits it, and passes a Failure through unchanged.
 */
package product.data

import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.PixleeProductModel
import environment.EnvironmentManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mapper.PixleeDataMapper
import result.ApiError
import result.Failure
import result.Result
import result.Success
import repository.PixleeProductRepository

class PixleeProductRepositoryImpl(
    private val pixleeProductDataSourceImpl: PixleeProductRemoteSource,
    private val pixleeDataMapper: PixleeDataMapper,
    private val environmentManager: EnvironmentManager
) :
    PixleeProductRepository {

    /**
     * The style id is sent as the sku parameter, asking for page 1 with at most 10 items.
     */
    override fun fetchPixleeProducts(styleId: String): Flow<Result<PixleeProductModel, ApiError>> {
        // The request parameters are built once, when the flow is created
        val params = mapOf<String, String>(
            "sku" to styleId,
            "page" to "1",
            "per_page" to "10",
            "api_key" to environmentManager.getPixleeApiKey()
        )
        // Nothing is requested until the flow is collected. Each collection repeats the request
        // with the same params and emits exactly one Result.
        return flow {
            emit(
                when (
                    val result = pixleeProductDataSourceImpl.fetchPixleeProducts(params)
                ) {
                    is Success -> Success(pixleeDataMapper.map(result.value))
                    is Failure -> result
                }
            )
        }
    }
}
