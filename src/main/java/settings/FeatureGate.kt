package settings

import app.core.AppDependencies

/** Server-side switches of the app's instrumentation. */
object FeatureGate {
    /** Uploads of ANR reports stop while the "anr_upload_blocked" flag is on. */
    fun isUploadBlocked(): Boolean = AppDependencies.provideFeatureFlagHelper().isFeatureEnabled("anr_upload_blocked")
}
