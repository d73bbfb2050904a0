package com.garnora.granifysdk.campaigns.slider.sliderPositions

import android.view.Gravity
import com.garnora.granifysdk.campaigns.LayoutType
import com.garnora.granifysdk.models.SliderMargins

/**
 * Where the slider sits, in pixels: a wide slider spans the free width along the bottom, a tall one
 * stands in the bottom end corner. margins keeps it clear of the screen's edges.
 */
data class SliderPositioning(val layoutType: LayoutType, val width: Int, val height: Int, val margins: SliderMargins) {
    val gravity: Int
        get() = if (layoutType == LayoutType.TALL) Gravity.BOTTOM or Gravity.END else Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
}
