package com.valvirex.bronga.config

import android.app.Application
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's analytics event bus. Persistent data (post) is kept, one value per type, and sent to
 * every listener, including listeners added later; volatile data (postVolatile) is sent once to
 * the current listeners. Events posted before initialize are held and delivered by it.
 */
class AppEventBus {
    fun interface Listener {
        fun onData(data: Any, persistent: Boolean)
    }

    @Volatile
    var isInitialized = false
        private set
    var environment: Any? = null
        private set
    private var screens: List<Any> = emptyList()

    private val persistent = ConcurrentHashMap<Class<*>, Any>()
    private val pendingVolatile = CopyOnWriteArrayList<Any>()
    private val listeners = CopyOnWriteArrayList<Listener>()

    @Synchronized
    fun initialize(application: Application, config: Any, state: List<Any>) {
        if (isInitialized) return
        environment = config
        screens = state
        isInitialized = true
        val held = pendingVolatile.toList()
        pendingVolatile.clear()
        held.forEach { data -> listeners.forEach { it.onData(data, false) } }
        persistent.values.forEach { data -> listeners.forEach { it.onData(data, true) } }
    }

    fun post(data: Any) {
        persistent[data.javaClass] = data
        if (isInitialized) listeners.forEach { it.onData(data, true) }
    }

    fun postVolatile(data: Any) {
        if (!isInitialized) synchronized(this) {
            if (!isInitialized) {
                pendingVolatile.add(data)
                return
            }
        }
        listeners.forEach { it.onData(data, false) }
    }

    /** The persistent values known for a first screen: what a tracker starts its session with. */
    fun getInitialState(screen: Any): Map<String, Any> {
        val state = LinkedHashMap<String, Any>()
        state["screen"] = screen
        persistent.values.forEach { state[it.javaClass.simpleName] = it }
        return state
    }

    fun <T : Any> latest(type: Class<T>): T? = type.cast(persistent[type])

    fun addListener(listener: Listener) {
        listeners.add(listener)
        persistent.values.forEach { listener.onData(it, true) }
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    fun registeredScreens(): List<Any> = screens
}
