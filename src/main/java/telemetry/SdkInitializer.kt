package telemetry

/** Starts the telemetry client once per process and keeps it for later lookups. */
class SdkInitializer private constructor() {
    @Volatile
    var client: TelemetryClient? = null
        private set

    fun init(client: TelemetryClient) {
        if (this.client != null) return
        client.start()
        client.record("app_start", mapOf("environment" to client.config.environment.name))
        this.client = client
    }

    companion object {
        private val instance = SdkInitializer()
        fun getInstance(): SdkInitializer = instance
    }
}
