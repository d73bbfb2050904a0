package com.valvirex.bronga.domain.home.profile.wallet.donations

import com.valvirex.bronga.domain.home.profile.wallet.donations.model.CharityOrganizationModel
import com.valvirex.bronga.domain.home.profile.wallet.donations.model.DonationModel
import com.valvirex.bronga.domain.home.shared.rewards.model.PointsConversionItem
import com.valvirex.bronga.framework.profile.wallet.donations.DonationsApi
import com.valvirex.bronga.framework.shared.RemoteDataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.ApiError
import result.Result

/**
 * The charity bonus: the charities a member can give points to, and a donation of one points
 * conversion to the charity chosen, which takes its points off the member's balance.
 */
class DonationsUseCase(
    private val api: DonationsApi,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : RemoteDataSource() {

    suspend fun getCharities(): Result<List<CharityOrganizationModel>, ApiError> =
        withContext(dispatcher) { makeCall(api.getCharities()) }

    suspend fun donate(organization: String, conversion: PointsConversionItem): Result<DonationModel, ApiError> =
        withContext(dispatcher) { makeCall(api.donate(DonationModel(organization, conversion.points, conversion.amount))) }
}
