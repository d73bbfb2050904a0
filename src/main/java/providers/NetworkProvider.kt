/*
 * Queries the connectivity service on every collectData call and caches nothing. The result
 * reflects the active network at that moment.
 */
package providers

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.lifecycle2.ProviderContext
import app.lifecycle2.ProviderFactory
import app.lifecycle2.SnapshotProvider

/** Reports whether the device is online and over which transport. */
object NetworkProvider : ProviderFactory {
    override fun create(context: ProviderContext): SnapshotProvider = object : SnapshotProvider {
        override val name = "network"
        override suspend fun collectData(): Map<String, Any?> {
            // If the service is missing or has another type, capabilities are null. The provider
            // then reports connected false and transport null.
            val manager = context.application.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            val capabilities = manager?.getNetworkCapabilities(manager.activeNetwork)
            // The checks run in order, so a network with both Wi-Fi and cellular transports
            // reports "wifi".
            val transport = when {
                capabilities == null -> null
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
                else -> "other"
            }
            // Connected means the active network declares the internet capability, which is not
            // the same as a checked connection.
            return mapOf(
                "$name.connected" to (capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true),
                "$name.transport" to transport,
            )
        }
    }
}
