/*
 * Picks a text appearance for an option label from its OptionState and applies it. style is a
 * second name for applyTextStyle and takes the same arguments.
 */
package app.plp.list

import android.widget.TextView
import androidx.core.widget.TextViewCompat
import app.productoptions.ProductOptionsAdapter2.OptionState

/**
 * Styles an option label by stock and selection, with the styles given as available selected,
 * available, sold-out selected and sold out.
 */
class OptionTextStyler {
    fun applyTextStyle(
        textView: TextView,
        state: OptionState,
        availableSelectedStyle: Int,
        availableUnselectedStyle: Int,
        unavailableSelectedStyle: Int,
        unavailableUnselectedStyle: Int
    ) {
        // The when covers all four states with no else branch, so a new OptionState constant will
        // not compile here until it gets a style. For example, OUT_OF_STOCK picks the last style
        // argument.
        val style = when (state) {
            OptionState.SELECTED -> availableSelectedStyle
            OptionState.NORMAL -> availableUnselectedStyle
            OptionState.SELECTED_OUT_OF_STOCK -> unavailableSelectedStyle
            OptionState.OUT_OF_STOCK -> unavailableUnselectedStyle
        }
        TextViewCompat.setTextAppearance(textView, style)
    }

    fun style(
        textView: TextView,
        state: OptionState,
        availableSelectedStyle: Int,
        availableUnselectedStyle: Int,
        unavailableSelectedStyle: Int,
        unavailableUnselectedStyle: Int
    ) = applyTextStyle(textView, state, availableSelectedStyle, availableUnselectedStyle, unavailableSelectedStyle, unavailableUnselectedStyle)
}
