/*
 * Checks the strings AmsDateFilterUseCase builds from a preview date stored in
 * AmsDateFilterPreferenceImpl. With a stored value D, a CookieStore built with environmentManager
 * = false gives D, "preview:D" for dynamic banners, and "previewDate=D" for the other API. With
 * environmentManager = true, the same stored date gives empty strings. An empty preview date with
 * no cookie store also gives empty strings.
 */
package datefilter

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import brand2.Brand
import com.valvirex.bronga.framework.preferences.impl.AmsDateFilterPreferenceImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class AmsDateFilterUseCaseTest {
    private val prefs = AmsDateFilterPreferenceImpl(ApplicationProvider.getApplicationContext())

    @Test
    fun previewDateFiltersContentOutsideProductionOnly() {
        prefs.setPreviewDate("2026-12-24T10:00")
        // Both use cases read the same preference, so the date set above reaches each of them.
        // Only the CookieStore flag differs between the two.
        val test = AmsDateFilterUseCase(prefs, CookieStore(Brand.GAP, environmentManager = false))
        assertEquals("2026-12-24T10:00", test.getDateFilter())
        assertEquals("preview:2026-12-24T10:00", test.getDateFilter(isDynamicBanner = true))
        assertEquals("previewDate=2026-12-24T10:00", test.getXapiDateFilter())

        val production = AmsDateFilterUseCase(prefs, CookieStore(Brand.GAP, environmentManager = true))
        assertEquals("", production.getDateFilter())
        assertEquals("", production.getXapiDateFilter())
    }

    @Test
    fun noPreviewDateMeansLiveContent() {
        prefs.setPreviewDate("")
        // A null cookie store is accepted as long as no preview date is stored.
        val useCase = AmsDateFilterUseCase(prefs, cookieStore = null)
        assertEquals("", useCase.getDateFilter())
        assertEquals("", useCase.getXapiDateFilter())
    }
}
