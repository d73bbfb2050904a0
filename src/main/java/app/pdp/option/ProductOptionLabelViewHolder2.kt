/*
 * Binds a text-label option button that builds on ProductOptionsViewHolder. bind first calls the
 * inherited setOption and bind(state), then sets the label, a state-dependent foreground drawable,
 * a border frame, typography, text size and a spoken description. Styling goes through
 * OptionTextStyler, drawables through OutOfStockDrawableProvider and descriptions through
 * OptionDescriptionBuilder; each is created once per holder from the item's context.
 */
package app.pdp.option

import app.image.scaleTextSize
import app.plp.list.OptionTextStyler
import app.plp.list.OutOfStockDrawableProvider
import app.productoptions.ProductOptionsAdapter2.OptionState
import app.ui.invisible
import app.ui.show

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.valvirex.bronga.R
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.model.ProductOptionsUIModel

class ProductOptionLabelViewHolder2(
    itemView: View,
    onSelectionCallback: (position: Int, labelCode: String) -> Unit
) : ProductOptionsViewHolder(itemView, onSelectionCallback) {

    //region TEXT STYLE PROPS
    private val textStyler = OptionTextStyler()

    /**
     * Maps its four resource ids onto OptionTextStyler's available or unavailable and selected or
     * unselected styles; the styler decides from state which one applies.
     */
    fun applyTextStyle(
        textView: TextView,
        state: OptionState,
        availableSelectedResId: Int,
        availableUnselectedResId: Int,
        unavailableSelectedResId: Int,
        unavailableUnselectedResId: Int
    ) {
        textStyler.applyTextStyle(
            textView = textView,
            state = state,
            availableSelectedStyle = availableSelectedResId,
            availableUnselectedStyle = availableUnselectedResId,
            unavailableSelectedStyle = unavailableSelectedResId,
            unavailableUnselectedStyle = unavailableUnselectedResId
        )
    }
    //endregion

    //region FIELDS
    private val drawableFactory = OutOfStockDrawableProvider(itemView.context)
    private val describer = OptionDescriptionBuilder(itemView.context)
    /**
     * The layout must contain container, text_discipline_label and frame_regular_button_border.
     * findViewById runs once, when the holder is built.
     */
    private val container: ConstraintLayout = itemView.findViewById(R.id.container)
    private val label: TextView = itemView.findViewById(R.id.text_discipline_label)
    private val frame: FrameLayout = itemView.findViewById(R.id.frame_regular_button_border)
    //endregion

    fun bind(option: ProductOptionsUIModel, totalOptions: Int) {
        // setOption and bind(state) are inherited from ProductOptionsViewHolder and run before
        // this class writes to its own views.
        setOption(option)
        // One-based option number for the description. For example, adapter position 0 becomes
        // option 1.
        val position = adapterPosition + 1

        bind(option.state)
        label.text = option.label
        // The foreground follows the state and is cleared whenever the provider returns null.
        container.foreground = getBackgroundDrawable(option.state)
        label.text = option.label

        // The frame acts as the selection border. It is coloured and shown only for the two
        // selected states, with a separate colour when the selected option is out of stock.
        when (option.state) {
            OptionState.NORMAL -> {
                frame.invisible()
            }
            OptionState.SELECTED -> {
                frame.setBackgroundColor(
                    label.resources.getColor(R.color.textSecondary)
                )
                frame.show()
            }
            OptionState.OUT_OF_STOCK -> {
                frame.invisible()
            }
            OptionState.SELECTED_OUT_OF_STOCK -> {
                frame.setBackgroundColor(
                    label.resources.getColor(R.color.pdp_option_selected_oos)
                )
                frame.show()
            }
        }

        applyTextStyle(
            textView = label,
            state = option.state,
            availableSelectedResId = R.style.PLPListViewTypography_ProductOptionBold,
            availableUnselectedResId = R.style.PLPListViewTypography_ProductOptionRegular,
            unavailableSelectedResId = R.style.PLPListViewTypography_ProductOptionBold_OutOfStock,
            unavailableUnselectedResId = R.style.PLPListViewTypography_ProductOptionRegular_OutOfStock
        )

        label.scaleTextSize(
            itemView.context.resources.getDimension(R.dimen.product_options_text_size)
        )

        itemView.contentDescription = describeOption(option, position, totalOptions)
    }

    fun describeOption(option: ProductOptionsUIModel, optionNumber: Int, totalOptions: Int): String {
        return describer.buildDescription(option, optionNumber, totalOptions)
    }

    open fun getBackgroundDrawable(adapterState: OptionState): Drawable? {
        return drawableFactory.resolveDrawable(adapterState)
    }
}
