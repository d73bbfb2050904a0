/*
 * Shows one order line and lets the shopper choose ship now or backordered. The choice is written
 * straight into the bound OrderItem, and the owner is then told through onItemChange.
 */
package app.order.update.holder

import androidx.recyclerview.widget.RecyclerView
import app.image.loadOriginalSize
import app.order.update.model.OrderItem
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ItemUpdateOrderBinding

/** One line of the order being updated; choosing "ship now" or "keep backordered" marks the item and reports the change. */
class UpdateOrderViewHolder(
    private val binding: ItemUpdateOrderBinding,
    private val onItemChange: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Null until the first bind, so clicks before then do nothing; after a rebind they act on the
     * new item.
     */
    private var item: OrderItem? = null

    init {
        binding.radioReady.setOnClickListener { choose(ready = true) }
        binding.radioBackordered.setOnClickListener { choose(ready = false) }
    }

    private fun choose(ready: Boolean) {
        val item = item ?: return
        // The two flags are always written as opposites, so a choice leaves exactly one of them
        // true.
        item.isReady = ready
        item.isBackordered = !ready
        onItemChange()
    }

    fun bind(item: OrderItem) {
        this.item = item
        with(binding) {
            imageProduct.loadOriginalSize(item.imageUrl, placeHolder = R.drawable.placeholder_product_detail_corner_radius)
            imageLogo.loadOriginalSize(item.logoUrl)
            textTitle.text = item.title
            textSubtitle.text = item.subtitle
            textColor.text = root.context.getString(R.string.color_item_holder, item.color)
            textSize.text = root.context.getString(R.string.size_item_holder, item.size)
            textQuantity.text = root.context.getString(R.string.quantity_item_holder, item.quantity)
            textPrice.text = item.price
            // Setting isChecked in code does not fire the click listeners, so binding never calls
            // onItemChange.
            radioReady.isChecked = item.isReady
            radioBackordered.isChecked = item.isBackordered
        }
    }
}
