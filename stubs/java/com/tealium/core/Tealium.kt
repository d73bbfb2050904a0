// Stand-in for Tealium's Kotlin SDK (com.tealium.core), which no registry serves.
// Only the members the app calls: instances by name, a data layer kept in memory, track() that
// keeps each dispatch in memory (dispatched) and sends nothing, an event router for listeners. No network.
package com.tealium.core

import android.app.Application
import com.tealium.core.persistence.DataLayer
import com.tealium.dispatcher.Dispatch
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

interface Listener

class EventRouter {
    internal val listeners = mutableListOf<Listener>()

    fun subscribe(listener: Listener) {
        listeners.add(listener)
    }
}

enum class Environment(val environment: String) { DEV("dev"), QA("qa"), PROD("prod") }

interface Module

interface ModuleFactory

interface DispatcherFactory

object Modules

object Dispatchers

class TealiumConfig(
    val application: Application,
    val accountName: String,
    val profileName: String,
    val environment: Environment,
    val dataSourceId: String? = null,
    val collectors: MutableSet<Any> = mutableSetOf(),
    val dispatchers: MutableSet<DispatcherFactory> = mutableSetOf(),
    val modules: MutableSet<ModuleFactory> = mutableSetOf()
)

class Tealium private constructor(val key: String, val config: TealiumConfig) {
    val dataLayer: DataLayer = DataLayer()
    val events: EventRouter = EventRouter()
    val visitorId: String = UUID.randomUUID().toString().replace("-", "")

    val dispatched = java.util.concurrent.CopyOnWriteArrayList<Dispatch>()

    fun track(dispatch: Dispatch) {
        dispatched.add(dispatch)
    }

    companion object {
        private val instances = ConcurrentHashMap<String, Tealium>()

        fun create(name: String, config: TealiumConfig, onReady: (Tealium.() -> Unit)? = null): Tealium {
            val tealium = Tealium(name, config)
            instances[name] = tealium
            onReady?.invoke(tealium)
            return tealium
        }

        operator fun get(name: String): Tealium? = instances[name]

        fun destroy(name: String) {
            instances.remove(name)
        }
    }
}
