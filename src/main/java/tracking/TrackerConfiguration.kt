package tracking

/**
 * How the monitoring tracker is started: which provider, its application token, and the
 * provider features named here, which the tracker turns off.
 */
data class TrackerConfiguration(
    val provider: Provider,
    val applicationToken: String,
    val features: Set<Feature> = emptySet()
) {
    enum class Provider { NewRelic }

    enum class Feature { CrashReport }
}
