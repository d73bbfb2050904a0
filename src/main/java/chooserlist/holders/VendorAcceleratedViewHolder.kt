/*
 * Renders a vendor card whose image, radio state, background drawable and content description all
 * come from the item. Unlike the checked rows, the radio follows item.isChecked. A tap on the row
 * reports the card id saved by bind through the callback that init captures.
 */
package chooserlist.holders

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.onDebouncedClick
import com.valvirex.bronga.databinding.ItemChooserListVendorAcceleratedBinding
import com.valvirex.bronga.presentation.home.buy.checkout.chooserlist.model.ChooserItem

class VendorAcceleratedViewHolder(
    private val binding: ItemChooserListVendorAcceleratedBinding,
    onItemClick: (String) -> Unit
) :
    RecyclerView.ViewHolder(binding.root) {

    private lateinit var vendorCardId: String

    init {
        binding.root.onDebouncedClick {
            notifyVendorClick(onItemClick)
        }
    }

    /**
     * Takes the callback as a parameter because the constructor argument is not kept as a
     * property; the init lambda holds it instead.
     */
    private fun notifyVendorClick(onItemClick: (String) -> Unit) {
        onItemClick.invoke(vendorCardId)
    }

    fun bind(itemVendor: ChooserItem.ChooserItemVendorAccelerated) {
        vendorCardId = itemVendor.id
        binding.imageVendor.setImageResource(itemVendor.image)
        binding.radioButton.isChecked = itemVendor.isChecked
        binding.cardContainer.background =
            ContextCompat.getDrawable(binding.root.context, itemVendor.background)
        binding.root.contentDescription = itemVendor.contentDescription
    }
}
