/*
 * Binds one regular option button on the product page, with support for gift cards. In order, bind
 * wires the click delegate for the option's state, then sets a state-dependent foreground, the
 * label, a border frame, typography, text size and an accessibility description. Click handling
 * goes through a ColorOptionDelegate built from onSelectionCallback at construction. Styling,
 * drawables and descriptions use helpers created once per holder from the item's context.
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
import androidx.recyclerview.widget.RecyclerView

import com.valvirex.bronga.R
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.model.ProductOptionsUIModel

class ProductOptionViewHolder(
    itemView: View,
    private val isGiftCard: Boolean,
    private val onSelectionCallback: (position: Int, labelCode: String) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    //region TEXT STYLE PROPS
    private val textStyler = OptionTextStyler()

    /**
     * Forwards the four style ids to OptionTextStyler, which picks the one that matches state.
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

    private val descriptionProvider = OptionDescriptionBuilder(itemView.context)
    private val drawableFactory = OutOfStockDrawableProvider(itemView.context)
    /**
     * Built once around onSelectionCallback; on each bind, onBindOption passes it this holder, the
     * state and the option.
     */
    private val clickHandler = ColorOptionDelegate(onSelectionCallback)
    private val container: ConstraintLayout = itemView.findViewById(R.id.container)
    private val label: TextView = itemView.findViewById(R.id.text_regular_color_button)
    private val frame: FrameLayout = itemView.findViewById(R.id.frame_regular_button_border)

    //endregion

    internal fun onBindOption(
        viewHolder: RecyclerView.ViewHolder,
        adapterState: OptionState,
        option: ProductOptionsUIModel
    ) {
        clickHandler.bind(viewHolder, adapterState, option)
    }

    fun bind(option: ProductOptionsUIModel, totalOptions: Int) {
        // One-based number for the spoken description. For example, the first item, at position 0,
        // is read as option 1.
        val position = adapterPosition + 1
        onBindOption(this, option.state, option)
        container.foreground = getBackgroundDrawable(option.state)
        // Gift cards show a fixed string resource instead of the option's own label. The
        // description still receives the option unchanged.
        label.text = if (isGiftCard) {
            label.context.getString(R.string.product_options_gift_card_label)
        } else {
            option.label
        }

        // NORMAL keeps the frame shown but transparent, so only OUT_OF_STOCK hides it. SELECTED
        // and SELECTED_OUT_OF_STOCK show it in their own border colours.
        when (option.state) {
            OptionState.NORMAL -> {
                frame.setBackgroundColor(
                    label.resources.getColor(R.color.transparent)
                )
                frame.show()
            }
            OptionState.SELECTED -> {
                frame.setBackgroundColor(
                    label.resources.getColor(R.color.regularButtonSelectedBorderColor)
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

        // Uses product_options_regular_text_size, unlike the label holder, which uses
        // product_options_text_size.
        label.scaleTextSize(
            itemView.context.resources.getDimension(R.dimen.product_options_regular_text_size)
        )

        itemView.contentDescription = describeOption(option, position, totalOptions)
    }

    fun describeOption(
        option: ProductOptionsUIModel,
        optionNumber: Int,
        totalOptions: Int
    ): String {
        return descriptionProvider.buildDescription(option, optionNumber, totalOptions)
    }

    /**
     * Delegates to OutOfStockDrawableProvider. A null result leaves the container with no
     * foreground.
     */
    internal fun getBackgroundDrawable(adapterState: OptionState): Drawable? =
        drawableFactory.resolveDrawable(adapterState)
}
