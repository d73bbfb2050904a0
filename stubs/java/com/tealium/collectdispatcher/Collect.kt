// Stand-in for Tealium's Collect dispatcher factory (com.tealium.collectdispatcher), which no
// registry serves.
package com.tealium.collectdispatcher

import com.tealium.core.DispatcherFactory
import com.tealium.core.Dispatchers

object CollectDispatcherFactory : DispatcherFactory

val Dispatchers.Collect: DispatcherFactory
    get() = CollectDispatcherFactory
