// Stand-in for the Constructor.io search SDK's entry point (io.constructor.core), which no
// registry serves, under the name the app imports. Only the members the app calls; it keeps the
// config, a client id made on this device and a session number, and never contacts a search service.
package io.constructor.core

import android.content.Context
import java.util.UUID

object ConstructorIo {
    @Volatile
    var config: ConstructorIoConfig? = null
        private set

    private val clientId: String = UUID.randomUUID().toString()

    var testCellParams: List<Pair<String, String>> = emptyList()

    fun init(context: Context?, config: ConstructorIoConfig) {
        this.config = config
        testCellParams = config.testCells
        synchronized(this) { sessionId++; lastUse = System.currentTimeMillis() }
    }

    fun getClientId(): String = clientId

    private var sessionId = 0
    private var lastUse = 0L

    /** The session number: a new session at each start (init) and after 30 minutes without a call. */
    @Synchronized
    fun getSessionId(): Int {
        val now = System.currentTimeMillis()
        if (sessionId == 0 || now - lastUse > 30 * 60 * 1000L) sessionId++
        lastUse = now
        return sessionId
    }
}
