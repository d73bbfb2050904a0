package tracking

/**
 * An interaction measured between its start and its end, by name.
 */
data class TrackerEvent(val name: String)
