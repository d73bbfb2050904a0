/*
 * Tests how SliderPositioningFactory places the slider. create tries the configured layouts in
 * order and keeps the first one whose minimum size, scaled by the display density, fits the screen
 * less the safe-area margins. It returns null when no layout fits. safeAreaWithOffsets starts from
 * a base safe area and adds the margins of every offset whose orientation, page and device filters
 * match.
 */
package com.garnora.granifysdk.campaigns.slider

import android.app.Application
import android.content.res.Configuration
import com.garnora.granifysdk.campaigns.LayoutType
import com.garnora.granifysdk.campaigns.slider.sliderPositions.MinimumSizes
import com.garnora.granifysdk.campaigns.slider.sliderPositions.SliderPositioning
import com.garnora.granifysdk.models.DeviceType
import com.garnora.granifysdk.models.PageType
import com.garnora.granifysdk.models.SliderMargins
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class SliderPositioningFactoryTest {
    /**
     * These minimum sizes are scaled by density. At density 2, wide needs 560 x 200 px and tall
     * needs 400 x 600 px.
     */
    private val sizes = MinimumSizes(wideWidth = 280, wideHeight = 100, tallWidth = 200, tallHeight = 300)
    /**
     * WIDE is listed first, so it is tried before TALL.
     */
    private val both = SliderConfiguration(listOf(LayoutType.WIDE, LayoutType.TALL))

    @Test
    fun `the first layout that fits the screen less the safe area is taken`() {
        // The left and right margins take 20 px across and the top and bottom margins take 60 px
        // down. At 540 x 700, density 2: 520 px is below wide's 560, but tall fits (400 ≤ 520, 600
        // ≤ 640). At a height of 650 only 590 px are free, which is below tall's 600, so the
        // result is null.
        val margins = SliderMargins(top = 20, bottom = 40, left = 10, right = 10)
        // 320 - 20 = 300 px free across: wide fits and spans it.
        assertEquals(SliderPositioning(LayoutType.WIDE, 300, 100, margins),
            SliderPositioningFactory(margins, sizes, both).create(320, 600, 1f))
        // At density 2 wide needs 560 px across, so the tall layout (400 x 600 px) is taken.
        assertEquals(SliderPositioning(LayoutType.TALL, 400, 600, margins),
            SliderPositioningFactory(margins, sizes, both).create(540, 700, 2f))
        // Too short for tall as well: no slider.
        assertNull(SliderPositioningFactory(margins, sizes, both).create(540, 650, 2f))
    }

    @Test
    fun `a matching safe area offset adds its margins`() {
        // The constructor takes margins, orientations, pages and devices in that order. The second
        // offset leaves orientations and pages null and still matches a landscape home page, so a
        // null filter does not restrict.
        val offsets = listOf(
            SafeAreaOffsets(SliderMargins(bottom = 56), arrayListOf("portrait"), arrayListOf("cart"), null),
            SafeAreaOffsets(SliderMargins(top = 5), null, null, arrayListOf("tablet"))
        )
        val safeArea = SliderMargins(bottom = 10, left = 4)
        // The base bottom of 10 plus the offset's 56 gives 66, and left stays at 4.
        assertEquals(SliderMargins(bottom = 66, left = 4), SliderPositioningFactory.safeAreaWithOffsets(
            safeArea, offsets, Configuration.ORIENTATION_PORTRAIT, PageType.CART, DeviceType.MOBILE))
        // Landscape misses the first filter; a phone misses the second.
        assertEquals(safeArea, SliderPositioningFactory.safeAreaWithOffsets(
            safeArea, offsets, Configuration.ORIENTATION_LANDSCAPE, PageType.CART, DeviceType.MOBILE))
        // A null base safe area adds up as no margins, so only the matching tablet offset's top of
        // 5 remains.
        assertEquals(SliderMargins(top = 5), SliderPositioningFactory.safeAreaWithOffsets(
            null, offsets, Configuration.ORIENTATION_LANDSCAPE, PageType.HOME, DeviceType.TABLET))
    }
}
