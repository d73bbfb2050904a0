/*
 * Blocking calls to the remote sessions service, keyed by external customer id; revokeSessions may
 * succeed with a null Revocation.
 */
package devices

import com.valvirex.bronga.domain.home.profile.account.devices.model.RemoteDevices
import com.valvirex.bronga.domain.home.profile.account.devices.model.Revocation
import result.ApiError
import result.Result

interface SecurityDevicesSource {
    fun revokeSessions(externalCustomerId: String): Result<Revocation?, ApiError>

    fun getRemoteDevices(externalCustomerId: String): Result<RemoteDevices, ApiError>
}
