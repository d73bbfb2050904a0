package pagetracking

import analytics.FSPageConfig
import androidx.lifecycle.Lifecycle

/**
 * A screen that records itself as a FullStory page while it is shown.
 */
interface PageConfigAware {
    fun setPageConfig(lifecycle: Lifecycle, pageConfig: FSPageConfig)
}
