/*
 * Implements SecurityDevicesSource on top of the Retrofit service. Each method builds a Call and
 * hands it to makeCall from RemoteDataSource, which gives back a Result holding either the value
 * or an ApiError. Revocation responses pass through the mapper into the domain model, while the
 * session list is returned exactly as decoded.
 */
package app.security.devices2

import devices.SecurityDevicesSource
import result.ApiError
import result.Failure
import result.Result
import result.Success
import com.valvirex.bronga.domain.home.profile.account.devices.model.RemoteDevices
import com.valvirex.bronga.domain.home.profile.account.devices.model.Revocation
import com.valvirex.bronga.framework.home.profile.account.devices.model.AccountSecurityExternalCustomerIdBody
import com.valvirex.bronga.framework.home.profile.account.devices.model.RevocationMapper
import com.valvirex.bronga.framework.home.profile.account.devices.model.RevocationResponse
import com.valvirex.bronga.framework.shared.RemoteDataSource

class RemoteDevicesRepository(
    private val accountSecurityRemoteDevicesService: AccountSecurityRemoteDevicesService,
    private val mapper: RevocationMapper = RevocationMapper()
) : RemoteDataSource(), SecurityDevicesSource {

    override fun revokeSessions(externalCustomerId: String): Result<Revocation?, ApiError> {
        val result: Result<RevocationResponse, ApiError> = makeCall(accountSecurityRemoteDevicesService.revokeSessions(AccountSecurityExternalCustomerIdBody(externalCustomerId)))
        // Only a Success is rebuilt, around the mapped Revocation; a Failure is returned unchanged
        // with its original ApiError.
        return when (result) {
            is Success -> {
                Success(mapper.convertToDomain(result.value))
            }
            is Failure -> result
        }
    }

    /**
     * There is no mapping step, so RemoteDevices is both the wire type and the domain type.
     */
    override fun getRemoteDevices(externalCustomerId: String): Result<RemoteDevices, ApiError> {
        return makeCall(accountSecurityRemoteDevicesService.getSessions(externalCustomerId))
    }
}
