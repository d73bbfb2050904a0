/*
 * Contract for anything that reports whether it is enabled.
 */
package settings.prefs

interface Toggleable {
    fun isEnabled(): Boolean
}
