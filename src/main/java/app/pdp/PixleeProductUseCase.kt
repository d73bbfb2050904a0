package app.pdp

import common.mapping.ResultMapper
import repository.PixleeProductRepository
import result.ApiError
import result.Result
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.PixleeProductModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.conflate

/**
 * Unlike most use cases here, flowOn wraps the conflate result, so the mapping also runs on
 * dispatcher.
 */
class PixleeProductUseCase(private val pixleeProductRepository: PixleeProductRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO) {
    fun getPixleeProduct(styleId: String): Flow<Result<PixleeProductModel, ApiError>> {
        return ResultMapper.map(pixleeProductRepository.fetchPixleeProducts(styleId)).conflate().flowOn(dispatcher)
    }
}
