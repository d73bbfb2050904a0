// Stand-in for Tealium's visitor service (com.tealium.visitorservice), which no registry serves.
// A profile request fetches nothing: no listener is called.
package com.tealium.visitorservice

import com.tealium.core.Listener
import com.tealium.core.ModuleFactory
import com.tealium.core.Modules
import com.tealium.core.Tealium

class VisitorProfile(
    val audiences: Map<String, String>? = null,
    val badges: Map<String, Boolean>? = null
)

interface VisitorUpdatedListener : Listener {
    fun onVisitorUpdated(visitorProfile: VisitorProfile)
}

class VisitorService {
    fun requestVisitorProfile() {}
}

object VisitorServiceFactory : ModuleFactory

val Modules.VisitorService: ModuleFactory
    get() = VisitorServiceFactory

private val services = java.util.WeakHashMap<Tealium, VisitorService>()

val Tealium.visitorService: VisitorService?
    get() = synchronized(services) { services.getOrPut(this) { VisitorService() } }
