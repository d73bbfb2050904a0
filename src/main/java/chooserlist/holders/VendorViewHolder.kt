/*
 * Binds a vendor row. The radio and an accessibility description follow the item's checked state,
 * and a debounced tap passes the stored vendor id to the callback.
 */
package chooserlist.holders

import app.ui.onDebouncedClick
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ItemChooserListVendorItemBinding
import com.valvirex.bronga.presentation.home.buy.checkout.chooserlist.model.ChooserItem

class VendorViewHolder(private val binding: ItemChooserListVendorItemBinding, onItemClick: (String) -> Unit) : RecyclerView.ViewHolder(binding.root) {

    private lateinit var vendorCardId: String

    /**
     * Both state strings are looked up once per holder from its context, not on every bind.
     */
    private val uncheckedDescription =
        binding.root.context.getString(R.string.a11y_unchecked_item)
    private val checkedDescription =
        binding.root.context.getString(R.string.a11y_checked_item)

    init {
        binding.root.onDebouncedClick { notifyVendorClicked(onItemClick) }
    }

    private fun notifyVendorClicked(onItemClick: (String) -> Unit) {
        onItemClick.invoke(vendorCardId)
    }

    fun bindVendor(itemVendor: ChooserItem.ChooserItemVendor) {
        vendorCardId = itemVendor.id
        binding.imageVendor.setImageResource(itemVendor.image)
        binding.radioButton.isChecked = itemVendor.isChecked
        val state = if (itemVendor.isChecked) checkedDescription else uncheckedDescription
        // Gives the state text, a space, then the item's description, so a screen reader hears
        // whether the vendor is selected before its description.
        binding.root.contentDescription = "$state ${itemVendor.contentDescription}"
    }
}
