/*
 * Wraps the devices repository so that its flows run on a background dispatcher, with results
 * passed through ResultMapper on the way out. Both methods build the same chain, so a change to
 * threading or mapping belongs in both. Because of conflate, a slow collector skips intermediate
 * results and gets only the latest one.
 */
package app.accountsecurity

import result.ApiError
import result.Result
import common.mapping.ResultMapper
import com.valvirex.bronga.domain.home.profile.account.devices.model.RemoteDevices
import com.valvirex.bronga.domain.home.profile.account.devices.model.Revocation
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatcher defaults to Dispatchers.IO; passing another, such as a test dispatcher, moves the
 * repository and mapping work onto it.
 */
class AccountSecurityRemoteDevicesInteractor(
    private val accountSecurityRemoteDevicesRepository: AccountSecurityDevicesRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    /**
     * Repository results are mapped first, then flowOn moves that upstream work onto dispatcher,
     * then conflate wraps the output.
     */
    fun getRemoteDevices(externalCustomerId: String): kotlinx.coroutines.flow.Flow<Result<RemoteDevices, ApiError>> =
        ResultMapper.map(accountSecurityRemoteDevicesRepository.getRemoteDevices(externalCustomerId))
            .flowOn(dispatcher)
            .conflate()

    /**
     * Same mapping, dispatcher and conflate chain as getRemoteDevices.
     */
    fun revokeDevices(accountSecurityExternalCustomerIdBody: String): kotlinx.coroutines.flow.Flow<Result<Revocation, ApiError>> =
        ResultMapper.map(accountSecurityRemoteDevicesRepository.revokeDevices(accountSecurityExternalCustomerIdBody))
            .flowOn(dispatcher)
            .conflate()

    companion object
}
