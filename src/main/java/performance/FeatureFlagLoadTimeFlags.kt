/*
 * Exposes two load-time toggles read from feature flags on every access, through a weak reference,
 * so both report false once the helper has been collected.
 */
package performance

import featureflags.FeatureFlagHelper
import java.lang.ref.WeakReference

class FeatureFlagLoadTimeFlags(featureFlagHelper: FeatureFlagHelper) : LoadTimeFlags {

    private val featureFlagHelperRef = WeakReference(featureFlagHelper)

    override val isNewRelicScreenLoadTimeEnabled: Boolean
        get() = featureFlagHelperRef.get()?.isEnabled("newrelic_screen_load_time") ?: false
    override val isCustomScreenLoadTimeEnabled: Boolean
        get() = featureFlagHelperRef.get()?.isEnabled("custom_screen_load_time") ?: false
}
