package performance

/** Whether screen load times are reported to the monitoring service and to the app's own tracking. */
interface LoadTimeFlags {
    val isNewRelicScreenLoadTimeEnabled: Boolean
    val isCustomScreenLoadTimeEnabled: Boolean
}
