/*
 * Passes each favorites call through to the data source unchanged, except the read, which may gain
 * one query parameter; every result, success or ApiError, comes back as the data source returns
 * it.
 */
package com.valvirex.bronga.framework.home.browse.shop.favorites.service

import com.valvirex.bronga.framework.home.browse.shop.favorites.model.AddFavoritesModel
import com.valvirex.bronga.framework.home.browse.shop.favorites.model.FavoriteRequest
import com.valvirex.bronga.framework.home.browse.shop.favorites.model.Favorites
import favorites.FavoritesDataSource
import result.ApiError
import result.Result

/** With [mergeBag] on, the favorites read asks the server to merge the guest's list into the account's. */
class FavoritesRepositoryImpl(
    private val dataSource: FavoritesDataSource,
    private val mergeBag: Boolean,
) : FavoritesRepository {
    /**
     * Map plus leaves the caller's params untouched and builds a new map; a mergeBag value already
     * in params is replaced with "true".
     */
    override fun getFavorites(params: Map<String, String>, headers: Map<String, String>): Result<Favorites, ApiError> =
        dataSource.getFavorites(if (mergeBag) params + ("mergeBag" to "true") else params, headers)

    override fun addFavorite(request: FavoriteRequest, headers: Map<String, String>): Result<AddFavoritesModel, ApiError> =
        dataSource.addFavorite(request, headers)

    override fun deleteFavorites(params: Map<String, String>, headers: Map<String, String>): Result<Unit, ApiError> =
        dataSource.deleteFavorites(params, headers)
}
