/*
 * Contract for fetching an account's remote devices and revoking them, each returned as a Flow of
 * Result holding the model or an ApiError.
 */
package app.accountsecurity

import result.ApiError
import result.Result
import com.valvirex.bronga.domain.home.profile.account.devices.model.RemoteDevices
import com.valvirex.bronga.domain.home.profile.account.devices.model.Revocation

interface AccountSecurityDevicesRepository {

    fun revokeDevices(accountSecurityExternalCustomerIdBody: String): kotlinx.coroutines.flow.Flow<Result<Revocation, ApiError>>

    fun getRemoteDevices(externalCustomerId: String): kotlinx.coroutines.flow.Flow<Result<RemoteDevices, ApiError>>
}
