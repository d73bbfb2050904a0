/*
 * Sets the brand on the AppConfig singleton and composes a view in a Robolectric activity that
 * reads ThemeSelector's product text sizes, price colors and title weight, then compares them per
 * brand. The brand in use is saved when the test instance is built and restored after each test,
 * because AppConfig keeps it beyond the test.
 */
package util

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.ui.widget.AppConfig
import brand2.Brand
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class ThemeSelectorTest {
    private val before = AppConfig.getInstance().getBrand()

    @After
    fun restore() = AppConfig.getInstance().setBrand(before)

    /**
     * Holds what one composition read, so one data-class equality compares a whole brand's values.
     */
    private data class Picked(val title: TextUnit, val price: TextUnit, val sale: Color, val regular: Color, val weight: FontWeight)

    private fun pickedFor(brand: Brand): Picked {
        AppConfig.getInstance().setBrand(brand)
        var picked: Picked? = null
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContentView(ComposeView(activity).apply {
            setContent {
                picked = Picked(
                    ThemeSelector.setProductTitleTextSize(), ThemeSelector.setProductPriceTextSize(),
                    ThemeSelector.setProductPriceTextColor(true), ThemeSelector.setProductPriceTextColor(false),
                    ThemeSelector.setProductTitleWeight(),
                )
            }
        })
        // Composition runs on the main looper, and idling it lets setContent fill picked before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        return picked!!
    }

    @Test
    fun `product text follows the brand, other brands keep the merged style`() {
        assertEquals(Picked(24.sp, 20.sp, Color.Red, Color.Gray, FontWeight(450)), pickedFor(Brand.Athleta))
        assertEquals(Picked(14.sp, 14.sp, Color(0xFFE10000), Color(0xFF767676), FontWeight.W500), pickedFor(Brand.GAP))
        // A brand without its own product style leaves title size and both colors unspecified, so
        // the merged style applies; price size and weight are not checked for it.
        val other = pickedFor(Brand.OldNavy)
        assertEquals(TextUnit.Unspecified, other.title)
        assertEquals(Color.Unspecified, other.sale)
        assertEquals(Color.Unspecified, other.regular)
    }
}
