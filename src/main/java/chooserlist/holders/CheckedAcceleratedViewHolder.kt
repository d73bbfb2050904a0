/*
 * Renders a chosen item row whose radio button is always checked, filling header, description,
 * footer and content description from the item. bind also stores the item id. The edit button's
 * handler, registered once in init, passes that id to onGoToEditAddress, and the button shows only
 * when the item is editable.
 */
package chooserlist.holders

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.onDebouncedClick
import app.ui.underlineText
import app.ui.widget.AppConfig
import com.valvirex.bronga.databinding.ItemChooserListCheckedAcceleratedItemBinding
import com.valvirex.bronga.presentation.home.buy.checkout.chooserlist.model.ChooserItem
import brand2.Brand

class CheckedAcceleratedViewHolder(
    private val binding: ItemChooserListCheckedAcceleratedItemBinding,
    private val onGoToEditAddress: (String) -> Unit)
: RecyclerView.ViewHolder(binding.root) {

    /**
     * Must be set by bind before any edit tap, because reading an unset lateinit property throws.
     */
    private lateinit var itemId: String

    init {
        binding.buttonEditAddress.onDebouncedClick {
            notifyEditAddressClick()
        }
    }

    private fun notifyEditAddressClick() {
        onGoToEditAddress.invoke(itemId)
    }

    fun bind(item: ChooserItem.ChooserItemCheckedAccelerated) {
        itemId = item.id
        binding.radioButton.isChecked = true
        binding.textHeader.text = item.header
        binding.textDescription.text = item.description
        binding.textFooter.text = item.footer

        binding.root.contentDescription = item.contentDescription

        binding.buttonEditAddress.isVisible = item.isEditable
        // For one brand value the label already on the button is underlined; for any other brand
        // it is assigned back as it was.
        binding.buttonEditAddress.text = if (AppConfig.getInstance().currentBrand() == Brand.Athleta) binding.buttonEditAddress.text.underlineText() else binding.buttonEditAddress.text
    }
}
