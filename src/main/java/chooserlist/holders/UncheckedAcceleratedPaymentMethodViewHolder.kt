/*
 * Binds an unchecked accelerated payment-method row. bindPaymentMethod stores the item's id, and
 * the row tap and the remove button each pass that id to their own callback. Both go through
 * debounced listeners that are set once in init.
 */
package chooserlist.holders

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.hide
import app.ui.onDebouncedClick
import app.ui.show
import com.valvirex.bronga.databinding.ItemChooserListUncheckedAcceleratedPaymentMethodItemBinding
import com.valvirex.bronga.presentation.home.buy.checkout.chooserlist.model.ChooserItem

class UncheckedAcceleratedPaymentMethodViewHolder(
    private val binding: ItemChooserListUncheckedAcceleratedPaymentMethodItemBinding,
    private val onItemClick: (itemId: String) -> Unit,
    private val onRemoveAction: (itemId: String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Holds the id from the latest bind, so a recycled holder reports the item it currently shows.
     * A click before any bind throws.
     */
    private lateinit var itemId: String

    init {
        binding.buttonRemove.onDebouncedClick { notifyRemoveClicked() }
        binding.root.onDebouncedClick { notifyItemClicked() }
    }

    private fun notifyRemoveClicked() {
        onRemoveAction.invoke(itemId)
    }

    private fun notifyItemClicked() {
        onItemClick.invoke(itemId)
    }

    fun bindPaymentMethod(item: ChooserItem.ChooserItemUncheckedAcceleratedPaymentMethod) {
        itemId = item.id
        with(binding) {
            // The item carries no checked state, so the radio is cleared on every bind and a
            // recycled view cannot keep an old check.
            radioButton.isChecked = false
            textHeader.text = item.header
            // An empty expiry string hides the view instead of showing blank text. A non-empty one
            // shows the view again, which undoes a hide left over from earlier use of the holder.
            if (item.expiredDate.isEmpty()) {
                expiredDate.hide()
            } else {
                expiredDate.show()
                expiredDate.text = item.expiredDate
            }
            imageCard.background = ContextCompat.getDrawable(root.context, item.iconCard)
            root.contentDescription = item.contentDescription
            // The remove button appears only for editable items, and the tender-shift message
            // follows its own flag.
            buttonRemove.isVisible = item.isEditable
            tenderShiftView.isVisible = item.isTenderShiftMessageVisible
        }
    }
}
