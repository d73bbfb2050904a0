/*
 * Logging contract made of an enabled flag and a debug-message sink.
 */
package diagnostics

interface Logger2 {
    val isEnabled: Boolean
    fun debug(message: String)
}
