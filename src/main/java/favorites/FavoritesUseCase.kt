package favorites

import com.valvirex.bronga.framework.home.browse.shop.favorites.model.AddFavoritesModel
import com.valvirex.bronga.framework.home.browse.shop.favorites.model.FavoriteRequest
import com.valvirex.bronga.framework.home.browse.shop.favorites.model.Favorites
import com.valvirex.bronga.framework.home.browse.shop.favorites.model.FavoritesModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import result.ApiError
import result.Failure
import result.Result
import result.Success

class FavoritesUseCase(
    private val repository: FavoritesRepository,
    private val favoritesSource: FavoritesSource,
    private val store: app.prefs.PreferenceStore
) {
    fun getFavorites(): List<String>? {
        return repository.getFavorites()
    }

    fun clear() {
        repository.clear()
    }

    fun remove(leanFavorites: List<String>, productIdToRemove: String?) =
        repository.remove(leanFavorites, productIdToRemove)

    /** The account's (or session's) favourites; a failed request emits nothing. */
    fun getFavorites(loginId: String): Flow<Set<FavoritesModel>> = flow {
        when (val result = favoritesSource.getFavorites(mapOf("account_id" to loginId), emptyMap())) {
            is Success -> emit(result.value.favoriteProducts.map { FavoritesModel(it.productId, it.brand, it.productType, it.productName, it.imageUrl, it.price, it.outOfStock) }.toSet())
            is Failure -> Unit
        }
    }.flowOn(Dispatchers.IO)

    /** The account's (or session's) favourites as the service answered, a failure included. */
    fun getFavoritesResult(loginId: String): Flow<Result<Favorites, ApiError>> = flow {
        emit(favoritesSource.getFavorites(mapOf("account_id" to loginId), emptyMap()))
    }.flowOn(Dispatchers.IO)

    /** The favourites of one brand (its code, e.g. "GP"). */
    fun getFavoritesByBrand(loginId: String, brand: String): Flow<Set<FavoritesModel>> = flow {
        getFavorites(loginId).collect { all -> emit(all.filter { it.brand.equals(brand, ignoreCase = true) }.toSet()) }
    }

    /** Saves the request's products; emits the saved products once the service accepted them. */
    fun addFavorite(request: FavoriteRequest): Flow<AddFavoritesModel> = flow {
        when (val result = favoritesSource.addFavorite(request, emptyMap())) {
            is Success -> emit(result.value)
            is Failure -> Unit
        }
    }.flowOn(Dispatchers.IO)

    /** Saves the request's products; emits the service's answer, a failure included. */
    fun addFavoriteResult(request: FavoriteRequest): Flow<Result<AddFavoritesModel, ApiError>> = flow {
        emit(favoritesSource.addFavorite(request, emptyMap()))
    }.flowOn(Dispatchers.IO)

    /** Removes the products from the account's (or session's) favourites; emits the service's answer, a failure included. */
    fun deleteFavorites(loginId: String, productIds: List<String>): Flow<Result<Unit, ApiError>> = flow {
        emit(favoritesSource.deleteFavorites(mapOf("account_id" to loginId, "product_ids" to productIds.joinToString(",")), emptyMap()))
    }.flowOn(Dispatchers.IO)

    fun setFetchSpecialProducts(fetch: Boolean) {
        store.putBoolean(KEY_FETCH_SPECIAL, fetch)
    }

    fun shouldFetchSpecialProducts(): Boolean = store.getBoolean(KEY_FETCH_SPECIAL, false)

    /** The stored ids of unavailable favourites; null when none were stored. */
    fun getProductIds(): Set<String>? =
        store.getString(KEY_PRODUCT_IDS, null)?.split(",")?.filter { it.isNotEmpty() }?.toSet()

    fun saveProductIds(ids: Set<String>) {
        store.putString(KEY_PRODUCT_IDS, ids.joinToString(","))
    }

    fun clearProductIds() {
        store.putString(KEY_PRODUCT_IDS, "")
    }

    private companion object {
        const val KEY_FETCH_SPECIAL = "favorites_fetch_special_products"
        const val KEY_PRODUCT_IDS = "favorites_unavailable_product_ids"
    }
}
