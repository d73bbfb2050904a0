/*
 * Renders a chosen row whose radio button is always checked, with header, description, footer and
 * content description taken from the item. The edit button shows only when the item is editable.
 * Its handler, registered once in init, calls the launch callback with no arguments, so this
 * holder keeps no item id.
 */
package chooserlist.holders

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.onDebouncedClick
import app.ui.underlineText
import app.ui.widget.AppConfig
import com.valvirex.bronga.databinding.ItemChooserListUpsCheckedAcceleratedItemBinding
import com.valvirex.bronga.presentation.home.buy.checkout.chooserlist.model.ChooserItem
import brand2.Brand

class CheckedAcceleratedUpsViewHolder(
    private val binding: ItemChooserListUpsCheckedAcceleratedItemBinding,
    private val onGoToLaunchUPSAccess: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.buttonEditAddress.onDebouncedClick {
            notifyUpsAccessClick()
        }
    }

    private fun notifyUpsAccessClick() {
        onGoToLaunchUPSAccess.invoke()
    }

    fun bind(item: ChooserItem.ChooserItemCheckedAcceleratedUPS) {
        // The brand is read again on every bind. For one brand value the button's existing text is
        // underlined; for any other brand the text is set back unchanged.
        val brand = AppConfig.getInstance().currentBrand()

        binding.radioButton.isChecked = true
        binding.textHeader.text = item.header
        binding.textDescription.text = item.description
        binding.textFooter.text = item.footer

        binding.root.contentDescription = item.contentDescription

        binding.buttonEditAddress.isVisible = item.isEditable
        binding.buttonEditAddress.text = if (brand == Brand.Athleta) {
            binding.buttonEditAddress.text.underlineText()
        } else {
            binding.buttonEditAddress.text
        }
    }
}
