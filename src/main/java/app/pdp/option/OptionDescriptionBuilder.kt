/*
 * Builds the accessibility text for an option row from three newline-separated parts: the label,
 * the option_position string formatted with the option number and the total, and a phrase for the
 * state.
 */
package app.pdp.option

import android.content.Context
import app.productoptions.ProductOptionsAdapter2
import com.valvirex.bronga.R
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.model.ProductOptionsUIModel
import java.lang.ref.WeakReference

class OptionDescriptionBuilder(context: Context) {

    /**
     * Because the Context is held weakly, a collected context yields an empty description instead
     * of an error.
     */
    private val contextRef = WeakReference(context)

    fun buildDescription(
        option: ProductOptionsUIModel,
        optionNumber: Int,
        totalOptions: Int
    ): String {
        val context = contextRef.get() ?: return ""
        return buildString {
            append(option.label)
            append("\n")
            append(context.resources.getString(R.string.option_position, optionNumber, totalOptions))
            append("\n")
            when (option.state) {
                ProductOptionsAdapter2.OptionState.OUT_OF_STOCK -> {
                    append(context.resources.getString(R.string.text_out_of_stock))
                }
                ProductOptionsAdapter2.OptionState.SELECTED -> append(context.resources.getString(R.string.text_selected))
                // Both phrases are appended with no separator between them. For NORMAL nothing is
                // added, so the text ends with the second newline.
                ProductOptionsAdapter2.OptionState.SELECTED_OUT_OF_STOCK -> {
                    append(context.resources.getString(R.string.text_out_of_stock))
                    append(context.resources.getString(R.string.text_selected))
                }
                ProductOptionsAdapter2.OptionState.NORMAL -> {}
            }
        }
    }
}
