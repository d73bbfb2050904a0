package platform

import java.util.Base64
import storage.SecureStorage

/** URL-safe Base64 without padding, as PKCE asks for. */
class DeviceInfoProvider : SecureStorage {
    override fun encode(bytes: ByteArray): String = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)
}
