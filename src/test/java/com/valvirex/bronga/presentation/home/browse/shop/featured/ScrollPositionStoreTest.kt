/*
 * Saves a scroll position under the brand key "gap" with one ScrollPositionStore, then reads it
 * back through a second instance, so the values must outlive the instance that wrote them. A brand
 * with nothing saved, or any brand after clearScrollValues, reads ScrollValues(0, 0).
 */
package com.valvirex.bronga.presentation.home.browse.shop.featured

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.valvirex.bronga.presentation.home.browse.shop.featured.model.ScrollValues
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The plain Application replaces the manifest's application class, so the store runs without the
 * app starting.
 */
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class ScrollPositionStoreTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun homeScrollPositionComesBackForTheSameBrandOnly() {
        ScrollPositionStore(context).saveScrollValues(7, -120, "gap")

        val store = ScrollPositionStore(context)
        assertEquals(ScrollValues(7, -120), store.getScrollValues("gap"))
        // Values saved for one brand are not returned for another brand.
        assertEquals(ScrollValues(0, 0), store.getScrollValues("oldnavy"))

        store.clearScrollValues()
        assertEquals(ScrollValues(0, 0), store.getScrollValues("gap"))
    }
}
