/*
 * Has two separate roles: the instance encodes bytes for SecureStorage, and the companion is a
 * ProviderFactory that builds a device snapshot provider.
 */
package platform

import android.os.Build
import app.lifecycle2.ProviderContext
import app.lifecycle2.ProviderFactory
import app.lifecycle2.SnapshotProvider
import java.util.Base64
import storage.SecureStorage

/** URL-safe Base64 without padding, as PKCE asks for. */
class DeviceInfoProvider : SecureStorage {
    /**
     * For example, bytes 0xFB 0xFF encode to "-_8" rather than "+/8=", so the text fits in URLs
     * without escaping.
     */
    override fun encode(bytes: ByteArray): String = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)

    /** Reports the device's model and OS release for a session. */
    companion object : ProviderFactory {
        override fun create(context: ProviderContext): SnapshotProvider = object : SnapshotProvider {
            override val name = "device"
            // Each key carries the provider name as prefix, such as "device.model"; sdk is the
            // numeric API level.
            override suspend fun collectData(): Map<String, Any?> = mapOf(
                "$name.manufacturer" to Build.MANUFACTURER,
                "$name.model" to Build.MODEL,
                "$name.osVersion" to Build.VERSION.RELEASE,
                "$name.sdk" to Build.VERSION.SDK_INT,
                "$name.environment" to context.environment.environmentName,
            )
        }
    }
}
