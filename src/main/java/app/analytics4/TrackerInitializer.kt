package app.analytics4

import android.app.Application
import analytics5.AnalyticsTracker
import tracking.TrackerConfiguration

/**
 * Initializes the EventTracker, optionally with a custom analytics provider.
 */
class TrackerInitializer(private val application: Application, private val provider: AnalyticsTracker?) {

    /**
     * Initializes the EventTracker with the provided configuration.
     *
     * @param configuration The TrackerConfiguration object containing app-specific settings
     */
    fun initialize(configuration: TrackerConfiguration) {
        // Use the provided tracker, or fall back to the default one
        val eventTracker = if (provider == null) {
            // The Context path is used only when no provider was given. Either path returns an
            // existing singleton if one was already created.
            EventTracker.getInstance(application)
        } else {
            EventTracker.getInstance(provider)
        }
        // Configuring before registering means calls made through the registry reach an already
        // started tracker.
        eventTracker.configure(configuration)
        TrackerRegistry.setEventTracker(eventTracker)
    }

    /**
     * Builder class for constructing TrackerInitializer instances.
     * If custom analytics tracker is not provided, EventTracker
     * will create a default NewRelicTracker instance.
     */
    class Builder(private val application: Application) {
        /**
         * Null makes initialize fall back to the Context-based default tracker.
         */
        private var provider: AnalyticsTracker? = null
        fun setProvider(provider: AnalyticsTracker?): Builder = apply { this.provider = provider }
        fun build(): TrackerInitializer =
            TrackerInitializer(application, provider)
    }
}
