/*
 * Contract exposing one read-only Boolean, isAvailable, for implementers to supply.
 */
package settings.prefs

interface AvailabilityCheck {
    val isAvailable: Boolean
}
