/*
 * Retrofit GET call to the from_sku album path; each map entry becomes a URL query parameter.
 */
package app.product.remote

import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.PixleeProductModel
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface PixleeService {

    @GET("api/v2/albums/from_sku")
    fun getProductFromSku(@QueryMap headers: Map<String, String>): Call<PixleeProductModel>
}
