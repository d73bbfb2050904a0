/*
 * Starts the ConstructorIo client with the given key and a fixed service URL, records the client
 * and session values it reports, then initialises SoldeLioHelper.
 */
package soldelio

import android.app.Application
import io.constructor.core.ConstructorIo
import io.constructor.core.ConstructorIoConfig

class SoldeLioInitializer {
    /**
     * Both values stay null until initialize has run, and only this class can set them.
     */
    var clientId: String? = null
        private set
    var clientVersion: Int? = null
        private set

    fun initialize(application: Application, soldeLioKey: String) {

        val brandToConstructorKey = ConstructorIoConfig(
            apiKey = soldeLioKey,
            serviceUrl = "pwcdauseo-zone.cnstrc.com",
            testCells = listOf("new_search_vendor_experiment" to "new_search_vendor_test")
        )
        ConstructorIo.init(application, brandToConstructorKey)
        // Both values are read after ConstructorIo.init, so they come from the initialised client.
        // clientVersion holds the value returned by getSessionId.
        clientId = ConstructorIo.getClientId()
        clientVersion = ConstructorIo.getSessionId()
        // SoldeLioHelper.init runs last, so the helper is usable once initialize() returns.
        SoldeLioHelper.init(application)
    }
}
