/*
 * Binds one circular color swatch in a product options list. Selection wiring goes to a
 * ColorOptionDelegate, and the swatch image loads through Glide. Overlay drawables mark the
 * selected and out-of-stock states, and OptionDescriptionBuilder supplies a spoken description
 * that includes the item's position. Each call to bind first clears the stroke and any earlier
 * Glide request, so a recycled holder keeps nothing from the option it showed before.
 */
package app.pdp.option

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.productoptions.ProductOptionsAdapter2.OptionState
import com.bumptech.glide.Glide
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ViewholderProductColorPatternCircleBinding
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.model.ProductOptionsUIModel

class ColorPatternViewHolder(
    private val binding: ViewholderProductColorPatternCircleBinding,
    private val onColorSelectionCallback: (Int, String) -> Unit
) :
    RecyclerView.ViewHolder(binding.root) {

    private val descriptionBuilder = OptionDescriptionBuilder(binding.root.context)
    /**
     * Built once per holder around the click callback; bindState hands it the holder, state and
     * option on every bind.
     */
    private val selectionHandler = ColorOptionDelegate(onColorSelectionCallback)

    fun bind(productOptionsUiModel: ProductOptionsUIModel, itemCount: Int, showBorder: Boolean = true) {
        // Selection handling is bound before any visuals, so it always follows the option's
        // current state.
        bindState(this, productOptionsUiModel.state, productOptionsUiModel)
        binding.colorPatternImage.contentDescription = productOptionsUiModel.label
        // Stroke and image are reset on every bind; without Glide's clear, a recycled holder whose
        // new option has a null url would keep the previous swatch image or a pending load.
        binding.colorPatternImage.strokeWidth = 0f
        Glide.with(itemView.context).clear(binding.colorPatternImage)
        productOptionsUiModel.url?.let {
            binding.colorPatternImage.run {
                // The border is only added when showBorder is true. It is cleared above on each bind.
                if (showBorder) {
                    setStrokeColorResource(R.color.borderColor)
                    setStrokeWidthResource(R.dimen.stroke_width_1dp)
                }

                Glide.with(itemView.context)
                    .load(it)
                    .into(this)
            }
        }
        // The ring on divider appears only for the two selected states, each with its own
        // drawable. Any other state sets null, removing a ring left by a recycled item.
        binding.divider.foreground = when (productOptionsUiModel.state) {
            OptionState.SELECTED -> ContextCompat.getDrawable(itemView.context, R.drawable.border_filled_circle)
            OptionState.SELECTED_OUT_OF_STOCK -> ContextCompat.getDrawable(itemView.context, R.drawable.border_filled_circle_out_of_stock)
            else -> null
        }
        // Both out-of-stock states get the pattern fill, so a selected out-of-stock option shows
        // its ring and the fill together.
        binding.fill.foreground = when (productOptionsUiModel.state) {
            OptionState.SELECTED_OUT_OF_STOCK,
            OptionState.OUT_OF_STOCK -> ContextCompat.getDrawable(itemView.context, R.drawable.circle_pattern_fill)
            else -> null
        }
        // adapterPosition is zero-based, so the third of five swatches reads as option 3 of 5; an
        // unattached holder reports -1, which gives 0.
        itemView.contentDescription = describeOption(productOptionsUiModel, adapterPosition + 1, itemCount)
    }

    fun bindState(viewHolder: RecyclerView.ViewHolder, adapterState: OptionState, option: ProductOptionsUIModel) {
        selectionHandler.bind(viewHolder, adapterState, option)
    }

    fun describeOption(option: ProductOptionsUIModel, optionNumber: Int, totalOptions: Int): String {
        return descriptionBuilder.buildDescription(option, optionNumber, totalOptions)
    }
}
