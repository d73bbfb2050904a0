package favorites.service

import result.ApiError
import result.Result
import favorites.FavoritesService
import favorites.FavoritesSource
import com.valvirex.bronga.framework.home.browse.shop.favorites.model.AddFavoritesModel
import com.valvirex.bronga.framework.home.browse.shop.favorites.model.FavoriteRequest
import com.valvirex.bronga.framework.home.browse.shop.favorites.model.Favorites
import com.valvirex.bronga.framework.shared.RemoteDataSource
import com.google.gson.JsonObject

/**
 * Implementation of the Favorites services; This class takes care of the appropriate
 * communication between this module and the Favorites service.
 *
 * @property favoritesService interface to access the favorites API service
 */
class FavoritesDataSourceImpl(private val favoritesService: FavoritesService) :
        RemoteDataSource(), FavoritesSource {

    /**
     * Method to fetch favorite products
     *
     * @return [Result] an instance of [Result] which will represent either the [Favorites]
     *          or any type of errors that occured during the operation.
     */
    override fun getFavorites(params: Map<String, String>, headers: Map<String, String>): Result<Favorites, ApiError> {
        // Params and headers are forwarded unchanged; makeCall turns the Call outcome into a
        // Result.
        val serviceCall = favoritesService.getFavorites(params, headers)
        return makeCall(serviceCall)
    }

    /**
     * Method to add favorite product for user
     *
     * @param request [FavoriteRequest] posting request body
     *
     * @return [Result] an instance of [Result] which will represent either the [AddFavoritesModel]
     *          or any type of errors that occured during the operation.
     */
    override fun addFavorite(request: FavoriteRequest, additionalHeaders: Map<String, String>): Result<AddFavoritesModel, ApiError> {
        // additionalHeaders go out alongside the request body exactly as given.
        val serviceCall = favoritesService.addFavorite(request, additionalHeaders)
        return makeCall(serviceCall)
    }

    /**
     * Method to delete favorite products from user list
     *
     * @return [Result] an instance of [Result] which will represent either the [Unit]
     *          or any type of errors that occured during the operation.
     */
    override fun deleteFavorites(params: Map<String, String>, additionalHeaders: Map<String, String>): Result<Unit, ApiError> {
        // The success type is Unit, so only success or ApiError matters to callers.
        val serviceCall = favoritesService.deleteFavorites(params, additionalHeaders)
        return makeCall(serviceCall)
    }

    /**
     * Method to fetch favorite products as an untyped Gson tree
     */
    override fun fetchFavoritesJson(params: Map<String, String>, headers: Map<String, String>): Result<JsonObject, ApiError> {
        // Same params and headers as getFavorites, but the body stays as JsonObject instead of Favorites.
        val serviceCall = favoritesService.fetchFavoritesJson(params, headers)
        return makeCall(serviceCall)
    }

}
