package logtarget

/** Target of log lines that go only to the device log. */
object LogTarget
