/*
 * Binds the row that toggles showing or hiding all accelerated entries. The item supplies the icon
 * and the label, and a debounced tap anywhere on the row calls the constructor callback with no
 * item data.
 */
package chooserlist.holders

import androidx.recyclerview.widget.RecyclerView
import app.ui.onDebouncedClick
import com.valvirex.bronga.databinding.ItemAcceleratedShowOrHideAllBinding
import com.valvirex.bronga.presentation.home.buy.checkout.chooserlist.model.ChooserItem

class ShowOrHideAllViewHolder(
    private val binding: ItemAcceleratedShowOrHideAllBinding,
    private val onShowOrHideAllClicked: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.root.onDebouncedClick { notifyShowOrHideAllClicked() }
    }

    private fun notifyShowOrHideAllClicked() {
        onShowOrHideAllClicked.invoke()
    }

    fun bindShowOrHideAll(item: ChooserItem.ChooserItemShowOrHideAllAccelerated) {
        binding.imageShowOrHide.setImageResource(item.icon)
        binding.textShowOrHide.text = item.description
    }
}
