// Stand-in for the Constructor.io search SDK's entry point (io.constructor.core), which no
// registry serves, under the name the app imports. Only the members the app calls; it keeps the
// config and a client id made on this device, and never contacts a search service.
package io.constructor.core

import android.content.Context
import java.util.UUID

object SoldeLio {
    @Volatile
    var config: SoldeLioConfig? = null
        private set

    private val clientId: String = UUID.randomUUID().toString()

    var testCellParams: List<Pair<String, String>> = emptyList()

    fun init(context: Context?, config: SoldeLioConfig) {
        this.config = config
        testCellParams = config.testCells
    }

    fun getClientId(): String = clientId

    fun getSessionId(): Int = 1
}
