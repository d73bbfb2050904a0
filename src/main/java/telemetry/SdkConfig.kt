/*
 * Holds the telemetry client's settings; the private constructor means a config is made only
 * through Builder, which insists on a key and a context.
 */
package telemetry

import android.content.Context

/** Settings of the telemetry client: key, environment and application context. */
class SdkConfig private constructor(
    val apiKey: String,
    val environment: Environment,
    val context: Context,
) {
    enum class Environment { PRODUCTION, STAGING, DEVELOPMENT }

    class Builder {
        private var apiKey: String? = null
        /**
         * The environment stays PRODUCTION unless setEnvironment is called.
         */
        private var environment: Environment = Environment.PRODUCTION
        private var context: Context? = null

        fun setApiKey(apiKey: String) = apply { this.apiKey = apiKey }
        fun setEnvironment(environment: Environment) = apply { this.environment = environment }
        /**
         * Keeps the application context, so the config does not hold an activity; it falls back to
         * the given context when that is null.
         */
        fun setContext(context: Context) = apply { this.context = context.applicationContext ?: context }

        /**
         * Throws IllegalArgumentException naming the missing field when setApiKey or setContext
         * was never called.
         */
        fun build(): SdkConfig = SdkConfig(
            apiKey = requireNotNull(apiKey) { "apiKey is required" },
            environment = environment,
            context = requireNotNull(context) { "context is required" },
        )
    }
}
