/*
 * Maps an option's state to one of the given appearance ids and sets it on the label.
 */
package app.plp.list

import android.widget.TextView
import androidx.core.widget.TextViewCompat
import app.productoptions.ProductOptionsAdapter2.OptionState

/** [TextStyleable] that sets the state's text appearance on the label. */
class TextStyleImpl : TextStyleable {
    /**
     * The argument order differs from OptionTextStyler: here the out-of-stock id comes before the
     * selected id.
     */
    override fun applyTextStyle(
        textView: TextView,
        state: OptionState,
        normalStateResId: Int,
        normalOutOfStockResId: Int,
        selectedStateResId: Int,
        selectedOutOfStockResId: Int?
    ) {
        val style = when (state) {
            OptionState.NORMAL -> normalStateResId
            OptionState.OUT_OF_STOCK -> normalOutOfStockResId
            OptionState.SELECTED -> selectedStateResId
            // With no selected-out-of-stock id, a selected sold-out option looks the same as an
            // unselected sold-out one.
            OptionState.SELECTED_OUT_OF_STOCK -> selectedOutOfStockResId ?: normalOutOfStockResId
        }
        TextViewCompat.setTextAppearance(textView, style)
    }
}
