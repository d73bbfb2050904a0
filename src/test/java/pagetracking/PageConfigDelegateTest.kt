/*
 * Drives PageConfigDelegate with a bare LifecycleOwner whose registry the test moves by hand, and
 * checks when currentPage is set and cleared. The steps form one sequence: a config is set while
 * the screen is not resumed, then the screen is resumed, paused, resumed again with a second
 * config, and destroyed. Each assertion depends on the states before it.
 */
package pagetracking

import analytics.FSPageConfig
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test

class PageConfigDelegateTest {

    private class Screen : LifecycleOwner {
        /**
         * createUnsafe skips the main-thread check, so a plain JUnit test can send lifecycle
         * events without a looper.
         */
        val registry = LifecycleRegistry.createUnsafe(this)
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun `the page is recorded only while the screen is resumed, and a new config replaces it`() {
        val screen = Screen()
        val delegate = PageConfigDelegate()
        delegate.setPageConfig(screen.lifecycle, FSPageConfig("My Bag", mapOf("screenType" to "North Star")))
        assertNull(delegate.currentPage)

        screen.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        assertNotNull(delegate.currentPage)
        screen.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        assertNull(delegate.currentPage)

        screen.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        delegate.setPageConfig(screen.lifecycle, FSPageConfig("Payment"))
        // The new config's observer catches up with the resumed state at once.
        assertNotNull(delegate.currentPage)

        screen.registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        assertNull(delegate.currentPage)
    }
}
