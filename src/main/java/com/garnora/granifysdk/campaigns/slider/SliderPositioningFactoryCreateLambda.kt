/*
 * Builds a debug log message only when invoked. It lists the safe area's four margins, the minimum
 * sizes and the slider configuration. A null safe area prints null for each side through the safe
 * calls.
 */
package com.garnora.granifysdk.campaigns.slider

import com.garnora.granifysdk.campaigns.slider.sliderPositions.MinimumSizes
import com.garnora.granifysdk.models.SliderMargins

internal class SliderPositioningFactoryCreateLambda(
    private val safeArea: SliderMargins?,
    private val minimumSizes: MinimumSizes?,
    private val sliderConfiguration: SliderConfiguration?
) : () -> String {
    override fun invoke() : String {
        return  "<init>" + ": " + "Got params:" +
                "\n\t(safeArea: top: " + safeArea?.top + " bottom: " +
                safeArea?.bottom + " left: " + safeArea?.left + " right: " +
                safeArea?.right + ")" + "\n\t" +
                        "(minimumSizes: $minimumSizes)" + "\n\t" +
                        "(widgetDefinedLayoutSet: " + "\n" +
                        sliderConfiguration + "\n)"
    }
}
