package favorites

import com.google.gson.JsonObject
import com.valvirex.bronga.framework.home.browse.shop.favorites.model.AddFavoritesModel
import com.valvirex.bronga.framework.home.browse.shop.favorites.model.FavoriteRequest
import com.valvirex.bronga.framework.home.browse.shop.favorites.model.Favorites
import result.ApiError
import result.Result

/** Reads and changes the shopper's favorites on the favorites service. */
interface FavoritesSource {
    fun getFavorites(params: Map<String, String>, headers: Map<String, String>): Result<Favorites, ApiError>
    fun addFavorite(request: FavoriteRequest, additionalHeaders: Map<String, String>): Result<AddFavoritesModel, ApiError>
    fun deleteFavorites(params: Map<String, String>, additionalHeaders: Map<String, String>): Result<Unit, ApiError>
    fun fetchFavoritesJson(params: Map<String, String>, headers: Map<String, String>): Result<JsonObject, ApiError>
}

/** The name the service locator gives the favorites data source. */
typealias FavoritesDataSource = FavoritesSource
