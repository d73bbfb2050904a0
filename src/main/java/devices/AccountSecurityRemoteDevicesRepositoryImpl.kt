/*
 * Wraps the blocking calls of a SecurityDevicesSource in cold flows for the account-security
 * devices feature: each collection makes one call and emits its single result. Revocation turns a
 * null success value into Revocation(0), while the remote devices pass through unchanged.
 */
package devices

import app.accountsecurity.AccountSecurityDevicesRepository
import com.valvirex.bronga.domain.home.profile.account.devices.model.RemoteDevices
import com.valvirex.bronga.domain.home.profile.account.devices.model.Revocation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import result.ApiError
import result.Failure
import result.Result
import result.Success

class AccountSecurityRemoteDevicesRepositoryImpl(
    private val securityDevicesSource: SecurityDevicesSource
) : AccountSecurityDevicesRepository {
    /** A success that does not say how many sessions ended counts as none ended. */
    override fun revokeDevices(accountSecurityExternalCustomerIdBody: String): Flow<Result<Revocation, ApiError>> = flow {
        // The call runs only when the flow is collected, once per collection, and a Failure is
        // passed on unchanged.
        when (val result = securityDevicesSource.revokeSessions(accountSecurityExternalCustomerIdBody)) {
            is Success -> emit(Success(result.value ?: Revocation(0)))
            is Failure -> emit(result)
        }
    }

    override fun getRemoteDevices(externalCustomerId: String): Flow<Result<RemoteDevices, ApiError>> = flow {
        emit(securityDevicesSource.getRemoteDevices(externalCustomerId))
    }
}
