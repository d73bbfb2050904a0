/*
 * Binds an unchecked accelerated row whose edit button calls a no-argument launch callback. The
 * header, description, footer, accessibility text and the edit button's visibility and label all
 * come from the item.
 */
package chooserlist.holders

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.onDebouncedClick
import com.valvirex.bronga.databinding.ItemChooserListUpsUncheckedAcceleratedItemBinding
import com.valvirex.bronga.presentation.home.buy.checkout.chooserlist.model.ChooserItem

class UncheckedAcceleratedUpsViewHolder(
    private val binding: ItemChooserListUpsUncheckedAcceleratedItemBinding,
    private val onGoToLaunchUPSAccess: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.buttonEditAddress.onDebouncedClick {
            notifyLaunchUpsAccessClicked()
        }

        // The radio is cleared only once, when the holder is created. bindUps never sets it, so
        // the radio stays unchecked only as long as no other code changes it.
        binding.radioButton.isChecked = false
    }

    private fun notifyLaunchUpsAccessClicked() {
        onGoToLaunchUPSAccess.invoke()
    }

    fun bindUps(item: ChooserItem.ChooserItemUncheckedAcceleratedUPS) {
        with(binding) {
            textHeader.text = item.header
            textDescription.text = item.description
            textFooter.text = item.footer
            root.contentDescription = item.contentDescription
            buttonEditAddress.isVisible = item.isEditable
            buttonEditAddress.text = item.editButtonText
        }
    }
}
