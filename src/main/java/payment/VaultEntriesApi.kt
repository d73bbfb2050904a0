/*
 * Declares the GET that lists a customer's vaulted credit cards as raw JSON objects, with query
 * and headers given as maps.
 */
package payment

import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap

interface VaultEntriesApi {
    /** Params: external_customer_id, country_code (optional). */
    @GET("credit_cards/v1")
    fun getVaultEntries(@QueryMap params: Map<String, String>, @HeaderMap headers: Map<String, String>): Call<List<JsonObject>>
}
