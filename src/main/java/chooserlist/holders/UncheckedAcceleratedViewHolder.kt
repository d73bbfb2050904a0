/*
 * Binds an unchecked accelerated address row. The bound item's id is stored so that the debounced
 * row tap and the edit-address button can each pass it to their own callback.
 */
package chooserlist.holders

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.onDebouncedClick
import app.ui.underlineText
import app.ui.widget.AppConfig
import brand2.Brand
import com.valvirex.bronga.databinding.ItemChooserListUncheckedAcceleratedItemBinding
import com.valvirex.bronga.presentation.home.buy.checkout.chooserlist.model.ChooserItem

class UncheckedAcceleratedViewHolder(
    private val binding: ItemChooserListUncheckedAcceleratedItemBinding,
    private val onItemClick: (itemId: String) -> Unit,
    private val onGoToEditAddress: (itemId: String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Replaced on each bind. Clicking before the first bind throws because the lateinit value has
     * not been set.
     */
    private lateinit var itemId: String

    init {
        binding.buttonEditAddress.onDebouncedClick { notifyEditAddressClicked() }
        binding.root.onDebouncedClick { notifyItemClicked() }
    }

    private fun notifyEditAddressClicked() {
        onGoToEditAddress.invoke(itemId)
    }

    private fun notifyItemClicked() {
        onItemClick.invoke(itemId)
    }

    fun bindUnchecked(item: ChooserItem.ChooserItemUncheckedAccelerated) {
        itemId = item.id
        with(binding) {
            // Reset on every bind so a recycled view never shows a checked radio.
            radioButton.isChecked = false
            textHeader.text = item.header
            textDescription.text = item.description
            textFooter.text = item.footer
            root.contentDescription = item.contentDescription
            buttonEditAddress.isVisible = item.isEditable
            // For the brand compared here, the button's current text is underlined. That text
            // comes from the layout or an earlier bind, not from the item. Other brands keep the
            // text unchanged.
            buttonEditAddress.text = if (AppConfig.get.brand() == Brand.Athleta) buttonEditAddress.text.underlineText() else buttonEditAddress.text
        }
    }
}
