/*
 * Declares the Retrofit calls for the shopper's favorites, all on one path, each taking
 * caller-built query or header maps. A returned Call does nothing until it is executed; the data
 * source runs it and turns the outcome into a Result.
 */
package favorites

import com.google.gson.JsonObject
import com.valvirex.bronga.framework.home.browse.shop.favorites.model.AddFavoritesModel
import com.valvirex.bronga.framework.home.browse.shop.favorites.model.FavoriteRequest
import com.valvirex.bronga.framework.home.browse.shop.favorites.model.Favorites
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap

/** The favorites API: list (account_id), add (body) and delete (account_id, product_ids comma-separated). */
interface FavoritesService {

    @GET("ux/mobile/v1/user/favorites")
    fun getFavorites(@QueryMap params: Map<String, String>, @HeaderMap headers: Map<String, String>): Call<Favorites>

    @POST("ux/mobile/v1/user/favorites")
    fun addFavorite(@Body request: FavoriteRequest, @HeaderMap headers: Map<String, String>): Call<AddFavoritesModel>

    @DELETE("ux/mobile/v1/user/favorites")
    fun deleteFavorites(@QueryMap params: Map<String, String>, @HeaderMap headers: Map<String, String>): Call<Unit>

    /**
     * Uses the same GET request as getFavorites but leaves the body as a raw Gson tree instead of
     * mapping it to Favorites.
     */
    @GET("ux/mobile/v1/user/favorites")
    fun fetchFavoritesJson(@QueryMap params: Map<String, String>, @HeaderMap headers: Map<String, String>): Call<JsonObject>
}
