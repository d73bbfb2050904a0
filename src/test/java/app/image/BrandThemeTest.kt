/*
 * Checks applyBrandTheme on a themed context. For each Brand code it must overlay a theme with
 * that brand's own colorPrimary. For a code it does not recognise, it must leave the base AppTheme
 * colour in place.
 */
package app.image

import android.app.Application
import android.util.TypedValue
import android.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import brand2.Brand
import com.valvirex.bronga.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class BrandThemeTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Each call wraps the application in a new ContextThemeWrapper, so one brand's overlay cannot
     * leak into the next check. The attribute is resolved with resolveRefs true, so data holds the
     * final colour rather than a reference.
     */
    private fun primaryAfter(code: String): Int {
        val context = ContextThemeWrapper(app, R.style.AppTheme)
        context.applyBrandTheme(code)
        return TypedValue().also { context.theme.resolveAttribute(R.attr.colorPrimary, it, true) }.data
    }

    @Test
    fun `each brand code applies its own brand theme, an unknown code keeps the app theme`() {
        assertEquals(0xFF0A1F50.toInt(), primaryAfter(Brand.GAP.code))
        assertEquals(0xFF1A3D99.toInt(), primaryAfter(Brand.OldNavy.code))
        assertEquals(0xFF6B5B4B.toInt(), primaryAfter(Brand.BananaRepublic.code))
        assertEquals(0xFF00796B.toInt(), primaryAfter(Brand.Athleta.code))
        // The baseline is read from an untouched AppTheme wrapper, so the unknown-code check
        // compares against the app's own default instead of a fixed value.
        val plain = TypedValue().also { ContextThemeWrapper(app, R.style.AppTheme).theme.resolveAttribute(R.attr.colorPrimary, it, true) }.data
        assertEquals(plain, primaryAfter("XX"))
    }
}
