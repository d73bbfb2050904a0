/*
 * Binds a text label option inside a SelectableOptionViewHolder. Each bind passes the option to
 * bindOption and its state to bindState. It then sets the container foreground from the
 * out-of-stock drawable provider and the label text. A small indicator view is shown or hidden by
 * state, one of four fonts is chosen through OptionTextStyler, and the text size is scaled. The
 * accessibility description is built last from the 1-based position and totalOptions.
 */
package app.pdp.option

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.image.scaleTextSize
import app.plp.list.OptionTextStyler
import app.plp.list.OutOfStockDrawableProvider
import app.productoptions.ProductOptionsAdapter2.OptionState
import app.ui.invisible
import app.ui.show
import com.valvirex.bronga.R
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.model.ProductOptionsUIModel

class ProductOptionLabelViewHolder(
    itemView: View,
    onSelectionCallback: (Int, String) -> Unit
) : SelectableOptionViewHolder(itemView, onSelectionCallback) {

    private val textStyler = OptionTextStyler()
    private val drawableProvider = OutOfStockDrawableProvider(itemView.context)
    private val contentDescriptionBuilder = OptionDescriptionBuilder(itemView.context)

    private val frameLayout: ConstraintLayout = itemView.findViewById(R.id.cl_option)
    private val textView: TextView = itemView.findViewById(R.id.tv)
    private val view: FrameLayout = itemView.findViewById(R.id.v)

    /**
     * Forwards four font resource ids to the styler, which picks one for the given state. The
     * slots separate selected from unselected and available from unavailable.
     */
    fun applyTextStyle(
        textView: TextView,
        state: OptionState,
        availableSelectedResId: Int,
        availableUnselectedResId: Int,
        unavailableSelectedResId: Int,
        unavailableUnselectedResId: Int
    ) {
        textStyler.style(
            textView,
            state,
            availableSelectedResId,
            availableUnselectedResId,
            unavailableSelectedResId,
            unavailableUnselectedResId
        )
    }

    fun bind(option: ProductOptionsUIModel, totalOptions: Int) {
        bindOption(option)
        // Zero-based adapter position plus one, so the third row reads as option 3.
        val optionNumber = adapterPosition + 1
        bindState(option.state)
        // The drawable comes from OutOfStockDrawableProvider for the current state; a null result
        // leaves the container without a foreground.
        frameLayout.foreground = getStateDrawable(option.state)

        textView.text = option.label
        textView.text = option.label

        // NORMAL and OUT_OF_STOCK hide the indicator. SELECTED shows it in black and
        // SELECTED_OUT_OF_STOCK shows it in gray_4. The color is set before show, so a recycled
        // row never shows the previous state's color.
        when(option.state) {
            OptionState.NORMAL -> {
                view.invisible()
            }
            OptionState.SELECTED -> {
                view.setBackgroundColor(textView.resources.getColor(R.color.black))
                view.show()
            }
            OptionState.OUT_OF_STOCK -> {
                view.invisible()
            }
            OptionState.SELECTED_OUT_OF_STOCK -> {
                view.setBackgroundColor(textView.resources.getColor(R.color.gray_4))
                view.show()
            }
        }

        // At this call the bold fonts fill the selected slots and the strikethrough fonts fill the
        // unavailable slots.
        applyTextStyle(
            textView,
            option.state,
            R.font.suisseintl_bold,
            R.font.suisseintl_regular,
            R.font.suisseintl_bold_with_strikethrough,
            R.font.suisseintl_regular_with_strikethrough
        )

        // Runs after the font is set, scaling the text against the x_large_regular_dimen size.
        scaleTextSize(
            textView,
            itemView.context.resources.getDimension(
                R.dimen.x_large_regular_dimen)
        )
        itemView.contentDescription = getContentDescription(option, optionNumber, totalOptions)
    }

    fun getContentDescription(option: ProductOptionsUIModel, optionNumber: Int, totalOptions: Int): String =
        contentDescriptionBuilder.buildDescription(option, optionNumber, totalOptions)

    fun getStateDrawable(adapterState: OptionState): Drawable? = drawableProvider.resolveDrawable(adapterState)
}
