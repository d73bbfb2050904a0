/*
 * Loads a style's shopper photos as a Flow of Results, each holding the model or an ApiError.
 */
package repository

import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.PixleeProductModel
import kotlinx.coroutines.flow.Flow
import result.ApiError
import result.Result

/** The shopper photos of a style. */
interface PixleeProductRepository {
    fun fetchPixleeProducts(styleId: String): Flow<Result<PixleeProductModel, ApiError>>
}
