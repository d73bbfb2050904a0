package clock

/** The current time in milliseconds; replaceable where a test needs a fixed clock. */
open class ClockProvider {
    open fun now(): Long = System.currentTimeMillis()
}
