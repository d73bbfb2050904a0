package com.garnora.granifysdk.campaigns.slider

import com.garnora.granifysdk.campaigns.LayoutType
import com.garnora.granifysdk.campaigns.slider.sliderPositions.MinimumSizes
import com.garnora.granifysdk.campaigns.slider.sliderPositions.SliderPositioning
import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger
import com.garnora.granifysdk.models.DeviceType
import com.garnora.granifysdk.models.PageType
import com.garnora.granifysdk.models.SliderMargins
import kotlin.math.roundToInt

/**
 * Chooses the slider's layout and size for a screen. safeArea is kept free on every side (pixels);
 * minimumSizes are in dp. Without a configuration the widget is taken to define wide, then tall.
 */
internal class SliderPositioningFactory(
    private val safeArea: SliderMargins?,
    private val minimumSizes: MinimumSizes?,
    private val sliderConfiguration: SliderConfiguration?
) {
    init {
        Logger.write(SliderPositioningFactoryCreateLambda(safeArea, minimumSizes, sliderConfiguration), Level.DEBUG)
    }

    /**
     * The first layout of the configuration whose minimum size fits the screen less the safe area;
     * null when none fits (or the configuration defines none).
     */
    fun create(screenWidth: Int, screenHeight: Int, density: Float): SliderPositioning? {
        val margins = safeArea ?: SliderMargins()
        val sizes = minimumSizes ?: MinimumSizes()
        val freeWidth = screenWidth - margins.left - margins.right
        val freeHeight = screenHeight - margins.top - margins.bottom
        fun px(dp: Int) = (dp * density).roundToInt()
        val layouts = sliderConfiguration?.layouts ?: listOf(LayoutType.WIDE, LayoutType.TALL)
        for (layout in layouts) {
            when (layout) {
                LayoutType.WIDE -> if (freeWidth >= px(sizes.wideWidth) && freeHeight >= px(sizes.wideHeight)) {
                    return SliderPositioning(layout, freeWidth, px(sizes.wideHeight), margins)
                }
                LayoutType.TALL -> if (freeWidth >= px(sizes.tallWidth) && freeHeight >= px(sizes.tallHeight)) {
                    return SliderPositioning(layout, px(sizes.tallWidth), px(sizes.tallHeight), margins)
                }
                LayoutType.INLINE -> Unit
            }
        }
        Logger.write("Slider: no layout of ${layouts.map { it.layout }} fits ${freeWidth}x$freeHeight px", Level.WARN)
        return null
    }

    companion object {
        /**
         * The app's safe area plus the margins of the first offset whose filters match the screen's
         * orientation, page type and device type; the safe area alone when none matches.
         */
        fun safeAreaWithOffsets(
            safeArea: SliderMargins?,
            offsets: List<SafeAreaOffsets>,
            orientation: Int?,
            pageType: PageType?,
            deviceType: DeviceType?
        ): SliderMargins? {
            val extra = offsets.firstOrNull { it.isValid(orientation, pageType, deviceType) }?.getSliderMargins()
                ?: return safeArea
            val base = safeArea ?: SliderMargins()
            return SliderMargins(base.top + extra.top, base.bottom + extra.bottom, base.left + extra.left, base.right + extra.right)
        }
    }
}
