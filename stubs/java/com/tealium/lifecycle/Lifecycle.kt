// Stand-in for Tealium's lifecycle module factory (com.tealium.lifecycle), which no registry serves.
package com.tealium.lifecycle

import com.tealium.core.ModuleFactory
import com.tealium.core.Modules

object LifecycleModuleFactory : ModuleFactory

val Modules.Lifecycle: ModuleFactory
    get() = LifecycleModuleFactory
