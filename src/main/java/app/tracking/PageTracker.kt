/*
 * Counts and logs page views. Each observer added by attach raises pageViews and logs a
 * breadcrumb, "pageType:pageName", whenever its lifecycle reaches ON_RESUME.
 */
package app.tracking

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import breadcrumbs.Breadcrumbs

/** Records a page view each time the attached lifecycle resumes. */
class PageTracker {
    var pageViews: Int = 0
        private set

    fun attach(lifecycle: Lifecycle, config: PageConfig) {
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // Runs on every resume, including a return from the background.
                pageViews++
                Breadcrumbs.log("Page view", "${config.pageType}:${config.pageName}")
            }
        })
    }
}
