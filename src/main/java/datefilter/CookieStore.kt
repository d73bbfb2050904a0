package datefilter

import brand2.Brand

/**
 * What the AMS preview cookie depends on: the brand it is set for and whether the app runs against
 * production (environmentManager is the environment's isTrackingEnabled(), true in production).
 */
class CookieStore(
    val handle: Brand,
    private val environmentManager: Boolean,
) {
    /** A preview date is honoured outside production only. */
    val isPreviewAllowed: Boolean get() = !environmentManager
}
