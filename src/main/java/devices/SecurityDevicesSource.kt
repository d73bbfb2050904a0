package devices

import com.valvirex.bronga.domain.home.profile.account.devices.model.RemoteDevices
import com.valvirex.bronga.domain.home.profile.account.devices.model.Revocation
import result.ApiError
import result.Result2

interface SecurityDevicesSource {
    fun revokeSessions(externalCustomerId: String): Result2<Revocation?, ApiError>

    fun getRemoteDevices(externalCustomerId: String): Result2<RemoteDevices, ApiError>
}
