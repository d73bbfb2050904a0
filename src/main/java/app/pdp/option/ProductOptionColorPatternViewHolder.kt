/*
 * Binds one color or pattern swatch in a product option list. Each bind hands the option and its
 * state to the click delegate, then loads the swatch URL with Glide or clears the image, sets the
 * two overlay views from the OptionState, and finally builds the row's accessibility description.
 * The description uses the 1-based position and the list size. Every state branch sets both
 * overlays, so a recycled holder shows nothing left over from its previous option.
 */
package app.pdp.option

import androidx.recyclerview.widget.RecyclerView
import app.productoptions.ProductOptionsAdapter2.OptionState
import app.ui.hide
import app.ui.invisible
import app.ui.show
import com.bumptech.glide.Glide
import com.valvirex.bronga.databinding.ViewholderProductColorPatternSquareBinding
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.model.ProductOptionsUIModel

class ProductOptionColorPatternViewHolder(
    private val binding: ViewholderProductColorPatternSquareBinding,
    private val onColorSelectionCallback: (Int, String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    private val contentDescriptionBuilder = OptionDescriptionBuilder(binding.root.context)
    /**
     * Built once per holder from the constructor callback. setUpSelection forwards each bind to
     * it, so the same callback serves every option this holder displays.
     */
    private val clickImpl = ColorOptionDelegate(onColorSelectionCallback)

    fun setUpSelection(viewHolder: RecyclerView.ViewHolder, adapterState: OptionState, option: ProductOptionsUIModel) {
        clickImpl.bind(viewHolder, adapterState, option)
    }

    fun bind(productOptionsUiModel: ProductOptionsUIModel, itemCount: Int) {
        setUpSelection(this, productOptionsUiModel.state, productOptionsUiModel)
        binding.item.contentDescription = productOptionsUiModel.label
        // A null URL takes the clear path, which stops any pending load and empties the view so a
        // recycled row does not keep the previous option's swatch.
        productOptionsUiModel.url?.let {
            Glide.with(itemView.context)
                .load(it)
                .into(binding.item)
        } ?: Glide.with(itemView.context).clear(binding.item)
        // SELECTED_OUT_OF_STOCK shows both the selection and the disabled overlays. Every other
        // branch clears the overlays it does not show.
        when (productOptionsUiModel.state) {
            OptionState.SELECTED -> {
                binding.viewSelected.show()
                binding.viewDisabled.hide()
            }
            OptionState.SELECTED_OUT_OF_STOCK -> {
                binding.viewSelected.show()
                binding.viewDisabled.show()
            }
            OptionState.OUT_OF_STOCK -> {
                binding.viewSelected.invisible()
                binding.viewDisabled.show()
            }
            else -> {
                binding.viewSelected.invisible()
                binding.viewDisabled.hide()
            }
        }
        // adapterPosition is zero-based, so the row at position 0 is announced as option 1 of
        // itemCount.
        val optionNumber = adapterPosition + 1
        itemView.contentDescription = getContentDescription(productOptionsUiModel, optionNumber, itemCount)
    }

    fun getContentDescription(option: ProductOptionsUIModel, optionNumber: Int, totalOptions: Int): String =
        contentDescriptionBuilder.buildDescription(option, optionNumber, totalOptions)
}
