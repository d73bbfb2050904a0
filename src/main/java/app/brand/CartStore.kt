/*
 * Reads and writes brand model sizes through BrandRepository. Each repository flow runs on the
 * given dispatcher, which defaults to Dispatchers.IO.
 */
package app.brand

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class CartStore(private val repository: BrandRepository, private val dispatcher: CoroutineDispatcher = Dispatchers.IO) {

    fun getModelSize(brandName: String): Flow<String> {
        // A missing model size is reported as "0"
        return repository.getModelSize(brandName).map { modelSize -> modelSize ?: "0" }.flowOn(dispatcher)
    }

    fun saveModelSize(brandCode: String, modelSize: String?): Flow<Unit> {
        // A null size is stored as "0", the same value that getModelSize reports for a missing
        // size.
        return repository.saveModelSize(brandCode, modelSize ?: "0").flowOn(dispatcher)
    }

    companion object
}
