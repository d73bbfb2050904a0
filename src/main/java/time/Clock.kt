package time

/** Wall-clock time in milliseconds since the epoch, for status timestamps. */
object Clock {
    fun now(): Long = System.currentTimeMillis()
}
