/*
 * Shows the add-new row of the chooser list: bind puts the item's description into the primary
 * text, and a tap anywhere on the row calls onAddNewItemClicked with no argument, since this row
 * carries no id.
 */
package chooserlist.holders

import androidx.recyclerview.widget.RecyclerView
import app.ui.onDebouncedClick
import com.valvirex.bronga.databinding.ItemAcceleratedAddNewItemBinding
import com.valvirex.bronga.presentation.home.buy.checkout.chooserlist.model.ChooserItem

class AddNewItemViewHolder(
    private val binding: ItemAcceleratedAddNewItemBinding,
    private val onAddNewItemClicked: () -> Unit) :
    RecyclerView.ViewHolder(binding.root) {

    init {
        binding.root.onDebouncedClick {
            notifyAddNewClick()
        }
    }

    private fun notifyAddNewClick() {
        onAddNewItemClicked.invoke()
    }

    fun bind(item: ChooserItem.ChooserItemAddNewAccelerated) {
        binding.textPrimary.text = item.description
    }
}
