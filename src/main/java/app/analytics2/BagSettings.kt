package app.analytics2

/**
 * Holds a process-wide switch for the bag screen.
 */
class BagSettings {
    /**
     * Shared by every BagSettings instance because it lives on the companion.
     */
    companion object {
        /**
         * Switch value, `true` by default.
         */
        var enabled = true
    }
}
