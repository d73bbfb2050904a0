package com.valvirex.bronga.framework.profile.account.store.locator

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface StoreService {
    @GET("ux/mobile/v1/stores")
    fun getStores(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("radius") radiusMiles: Int
    ): Call<StoresResponse>

    /** Stores around a zip code or a city, as the shopper typed it. */
    @GET("ux/mobile/v1/stores")
    fun getStoresByZipCode(
        @Query("zipCode") zipCode: String,
        @Query("radius") radiusMiles: Int
    ): Call<StoresResponse>
}
