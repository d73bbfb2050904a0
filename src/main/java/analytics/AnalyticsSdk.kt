package analytics

import android.app.Application

/**
 * The analytics SDK's start-up: keeps the tracking key and app version for the process. An empty
 * key leaves the SDK off.
 */
object AnalyticsSdk {
    @Volatile
    var key: String? = null
        private set

    @Volatile
    var appVersion: String? = null
        private set

    val isInitialized: Boolean get() = !key.isNullOrEmpty()

    fun initialize(application: Application, key: String, appVersion: String) {
        if (key.isEmpty()) return
        this.key = key
        this.appVersion = appVersion
    }
}
