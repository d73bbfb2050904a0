/*
 * Declares flows that save and look up a model size for each brand name.
 */
package app.brand

import kotlinx.coroutines.flow.Flow

interface BrandRepository {
    fun saveModelSize(brandName: String, modelSize: String): Flow<Unit>
    fun getModelSize(brandName: String): Flow<String?>
}
