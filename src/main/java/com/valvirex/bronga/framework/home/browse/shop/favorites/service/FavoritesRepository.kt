/*
 * Declares the favorites operations (read, add, remove); each takes a header map and returns a
 * Result holding either its payload or an ApiError.
 */
package com.valvirex.bronga.framework.home.browse.shop.favorites.service

import com.valvirex.bronga.framework.home.browse.shop.favorites.model.AddFavoritesModel
import com.valvirex.bronga.framework.home.browse.shop.favorites.model.FavoriteRequest
import com.valvirex.bronga.framework.home.browse.shop.favorites.model.Favorites
import result.ApiError
import result.Result

/** The signed-in shopper's favorites on the server (blocking calls: run them off the main thread). */
interface FavoritesRepository {
    fun getFavorites(params: Map<String, String>, headers: Map<String, String>): Result<Favorites, ApiError>
    /**
     * Unlike the read and delete calls, this one takes a FavoriteRequest body instead of a
     * parameter map.
     */
    fun addFavorite(request: FavoriteRequest, headers: Map<String, String>): Result<AddFavoritesModel, ApiError>
    /**
     * Success carries Unit, so it only signals that the removal went through.
     */
    fun deleteFavorites(params: Map<String, String>, headers: Map<String, String>): Result<Unit, ApiError>
}
