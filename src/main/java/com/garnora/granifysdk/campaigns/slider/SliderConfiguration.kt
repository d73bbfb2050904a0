package com.garnora.granifysdk.campaigns.slider

import com.garnora.granifysdk.campaigns.LayoutType
import java.io.Serializable

/**
 * The layouts a campaign's widget defines, in the widget's order of preference. The slider takes the
 * first one that fits the free screen area.
 */
data class SliderConfiguration(val layouts: List<LayoutType>) : Serializable {
    override fun toString(): String = layouts.joinToString("\n") { "\t\t${it.layout}" }

    companion object {
        /** Unknown names are dropped; inline layouts are not drawn by the slider. */
        fun fromStrings(names: List<String>): SliderConfiguration = SliderConfiguration(
            names.mapNotNull { name -> LayoutType.values().firstOrNull { it.layout.equals(name, ignoreCase = true) } }
                .filter { it != LayoutType.INLINE }
        )
    }
}
