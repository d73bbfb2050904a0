/*
 * Exposes a single on/off check for implementers to answer.
 */
package app.prefs

interface BooleanProvider {
    fun isEnabled(): Boolean
}
