package pagetracking

import analytics.FSPageConfig
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.fullstory.FS
import com.fullstory.FSPage

/**
 * Records the given page while the lifecycle is resumed: the page starts on resume and ends on
 * pause, so returning to the screen starts it again. A later config replaces the earlier one,
 * which is ended and no longer follows the lifecycle.
 */
class PageConfigDelegate : PageConfigAware {

    private var lifecycle: Lifecycle? = null
    private var observer: DefaultLifecycleObserver? = null

    var currentPage: FSPage? = null
        private set

    override fun setPageConfig(lifecycle: Lifecycle, pageConfig: FSPageConfig) {
        clear()
        val page = FS.page(pageConfig.pageName, pageConfig.props)
        val pageObserver = object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                currentPage = page
                page.start()
            }

            override fun onPause(owner: LifecycleOwner) {
                page.end()
                currentPage = null
            }

            override fun onDestroy(owner: LifecycleOwner) {
                clear()
            }
        }
        this.lifecycle = lifecycle
        this.observer = pageObserver
        lifecycle.addObserver(pageObserver)
    }

    private fun clear() {
        observer?.let { lifecycle?.removeObserver(it) }
        currentPage?.end()
        currentPage = null
        observer = null
        lifecycle = null
    }
}
