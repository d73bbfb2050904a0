/*
 * Fetches a customer's raw vault entries and turns them into domain cards with
 * VaultEntryDataMapper.
 */
package com.valvirex.bronga.data.home.buy.checkout.payment

import com.valvirex.bronga.domain.home.buy.checkout.model.CheckoutCard
import com.valvirex.bronga.domain.home.buy.checkout.payment.VaultEntriesRepository
import result.ApiError
import result.Result
import result.map

class VaultEntriesRepositoryImpl(
    private val dataSource: VaultEntriesDataSource,
    private val mapper: VaultEntryDataMapper,
) : VaultEntriesRepository {
    /**
     * mapNotNull drops each entry the mapper rejects and keeps the order of the rest, so three
     * entries with one tokenless give two cards.
     */
    override fun getVaultEntries(externalCustomerId: String, countryCode: String?, headers: Map<String, String>): Result<List<CheckoutCard>, ApiError> =
        dataSource.getVaultEntries(externalCustomerId, countryCode, headers).map { entries -> entries.mapNotNull(mapper::map) }
}
