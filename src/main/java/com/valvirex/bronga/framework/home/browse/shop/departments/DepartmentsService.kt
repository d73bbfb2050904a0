/*
 * Declares the Retrofit GET request for the departments and trending searches.
 */
package com.valvirex.bronga.framework.home.browse.shop.departments

import com.valvirex.bronga.domain.home.browse.shop.departments.model.DepartmentAndTrendingSearchModel
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.QueryMap

/** The departments endpoint of the mobile API. */
interface DepartmentsService {
    /**
     * The path is relative to the Retrofit base URL, and each map entry becomes one query
     * parameter.
     */
    @GET("ux/mobile/v1/departments")
    fun getDepartments(@QueryMap params: Map<String, String>): Call<DepartmentAndTrendingSearchModel>
}
