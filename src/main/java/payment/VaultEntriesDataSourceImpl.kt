/*
 * Builds the query for VaultEntriesApi from a customer id and an optional country, then turns the
 * call into a Result with the inherited makeCall.
 */
package payment

import com.google.gson.JsonObject
import com.valvirex.bronga.data.home.buy.checkout.payment.VaultEntriesDataSource
import com.valvirex.bronga.framework.shared.RemoteDataSource
import result.ApiError
import result.Result

class VaultEntriesDataSourceImpl(private val api: VaultEntriesApi) : RemoteDataSource(), VaultEntriesDataSource {
    override fun getVaultEntries(externalCustomerId: String, countryCode: String?, headers: Map<String, String>): Result<List<JsonObject>, ApiError> {
        val params = buildMap {
            put("external_customer_id", externalCustomerId)
            // A null country leaves the parameter out entirely instead of sending it empty.
            countryCode?.let { put("country_code", it) }
        }
        return api.getVaultEntries(params, headers).makeCall()
    }
}
