/*
 * Process-wide isEnabled flag that starts true; only FlagHolder may change it.
 */
package app.flags2

interface FeatureFlags {

    companion object FlagHolder {
        var isEnabled: Boolean = true
            private set
    }
}
