/*
 * Binds one model-size option in a list: its label text, underline, typography and accessibility
 * description, all driven by the option's OptionState. Clicks are wired through the
 * ColorOptionDelegate given at construction, typography through a TextStyleImpl, and the spoken
 * description through an OptionDescriptionBuilder.
 */
package app.pdp.option

import app.image.scaleTextSize
import app.plp.list.TextStyleImpl
import app.plp.list.TextStyleable
import app.productoptions.ProductOptionsAdapter2.OptionState
import app.ui.invisible
import app.ui.show

import android.graphics.Paint
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ItemModelSizeBinding
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.model.ProductOptionsUIModel

class ModelSizeViewHolder(
    itemView: View,
    viewHolderClickImpl: ColorOptionDelegate
) : RecyclerView.ViewHolder(itemView), TextStyleable {

    /**
     * Satisfies TextStyleable by forwarding every argument unchanged to textStyler.
     */
    override fun applyTextStyle(
        textView: TextView,
        state: OptionState,
        normalStateResId: Int,
        normalOutOfStockResId: Int,
        selectedStateResId: Int,
        selectedOutOfStockResId: Int?
    ) {
        textStyler.applyTextStyle(
            textView,
            state,
            normalStateResId,
            normalOutOfStockResId,
            selectedStateResId,
            selectedOutOfStockResId
        )
    }

    //region FIELDS
    private val textStyler = TextStyleImpl()
    private val describer = OptionDescriptionBuilder(itemView.context)
    private val clickHandler = viewHolderClickImpl
    /**
     * The view binding is created from itemView once, when the holder is built, and is reused by
     * every call to bind2.
     */
    private val binding = ItemModelSizeBinding.bind(itemView)
    //endregion

    internal fun onBindOption(
        viewHolder: RecyclerView.ViewHolder,
        adapterState: OptionState,
        option: ProductOptionsUIModel
    ) {
        clickHandler.bind(viewHolder, adapterState, option)
    }

    fun bind2(option: ProductOptionsUIModel, totalOptions: Int) {
        // Option numbers in the description are one-based. For example, the item at adapter
        // position 2 is read as option 3 of totalOptions.
        val position = absoluteAdapterPosition + 1
        // The delegate is rebound first so that click handling matches the current state and
        // option.
        onBindOption(this, option.state, option)
        binding.textModelSize.text = option.label

        // States other than NORMAL and SELECTED leave the paint flag as it is and hide the
        // underline view.
        when (option.state) {
            OptionState.NORMAL -> {
                // Clears only the underline bit of the paint flags and leaves any other paint
                // flags set.
                binding.textModelSize.paintFlags = (binding.textModelSize.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv())
                binding.viewUnderlineModelSizeText.invisible()
            }
            OptionState.SELECTED -> {
                binding.viewUnderlineModelSizeText.show()
            }
            else -> {
                binding.viewUnderlineModelSizeText.invisible()
            }
        }

        // No selected-out-of-stock style is passed here, so that argument is left to whatever
        // TextStyleable supplies.
        applyTextStyle(
            textView = binding.textModelSize,
            state = option.state,
            normalStateResId = R.style.PLPListViewTypography_ModelSizeStatus_Default,
            normalOutOfStockResId = R.style.PLPListViewTypography_ModelSizeStatus_OutofStock,
            selectedStateResId = R.style.PLPListViewTypography_ModelSizeStatus_Selected
        )

        binding.textModelSize.scaleTextSize(
            itemView.context.resources.getDimension(R.dimen.product_options_text_size)
        )

        itemView.contentDescription = describeOption(option, position, totalOptions)
    }

    fun describeOption(option: ProductOptionsUIModel, optionNumber: Int, totalOptions: Int): String {
        return describer.buildDescription(option, optionNumber, totalOptions)
    }
}
