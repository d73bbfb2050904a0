/*
 * Declares the lookup of a customer's saved vault cards, returned as raw JSON objects for a mapper
 * to read.
 */
package com.valvirex.bronga.data.home.buy.checkout.payment

import com.google.gson.JsonObject
import result.ApiError
import result.Result

/** Cards saved in the customer's vault. */
interface VaultEntriesDataSource {
    fun getVaultEntries(externalCustomerId: String, countryCode: String?, headers: Map<String, String>): Result<List<JsonObject>, ApiError>
}
