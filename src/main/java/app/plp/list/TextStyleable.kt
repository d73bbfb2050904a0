package app.plp.list

import android.widget.TextView
import app.productoptions.ProductOptionsAdapter2.OptionState

/**
 * Gives an option's label the text appearance of its state: normal, out of stock, selected, and
 * selected while out of stock (which falls back to the out-of-stock style when not given).
 */
interface TextStyleable {
    fun applyTextStyle(
        textView: TextView,
        state: OptionState,
        normalStateResId: Int,
        normalOutOfStockResId: Int,
        selectedStateResId: Int,
        selectedOutOfStockResId: Int? = null
    )

    fun applyStyle(
        textView: TextView,
        state: OptionState,
        normalStateResId: Int,
        normalOutOfStockResId: Int,
        selectedStateResId: Int,
        selectedOutOfStockResId: Int? = null
    ) = applyTextStyle(textView, state, normalStateResId, normalOutOfStockResId, selectedStateResId, selectedOutOfStockResId)

    fun applyStateStyle(
        textView: TextView,
        state: OptionState,
        normalStateResId: Int,
        normalOutOfStockResId: Int,
        selectedStateResId: Int,
        selectedOutOfStockResId: Int? = null
    ) = applyTextStyle(textView, state, normalStateResId, normalOutOfStockResId, selectedStateResId, selectedOutOfStockResId)
}
