/*
 * Holds the fixed set of provider factories used by default, and getModules returns the same set
 * instance on every call.
 */
package app.lifecycle2

import platform.DeviceInfoProvider
import providers.LifeCycleApplicationProvider
import providers.NetworkProvider
import providers.NewRelicProvider

object DefaultModules {
    private val modules: Set<ProviderFactory> = setOf(
        LifeCycleApplicationProvider,
        NetworkProvider,
        DeviceInfoProvider,
        NewRelicProvider
    )

    @JvmStatic
    fun getModules(): Set<ProviderFactory> = modules
}
