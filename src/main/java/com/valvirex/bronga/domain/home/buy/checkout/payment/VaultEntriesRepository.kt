package com.valvirex.bronga.domain.home.buy.checkout.payment

import com.valvirex.bronga.domain.home.buy.checkout.model.CheckoutCard
import result.ApiError
import result.Result

/** The cards the payment vault keeps for a customer. */
interface VaultEntriesRepository {
    fun getVaultEntries(externalCustomerId: String, countryCode: String?, headers: Map<String, String>): Result<List<CheckoutCard>, ApiError>
}
