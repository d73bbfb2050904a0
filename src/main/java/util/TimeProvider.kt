package util

/** The SDK's clock: the time its records and font freshness are measured with. */
class TimeProvider {
    fun currentTimeMillis(): Long = System.currentTimeMillis()
}
