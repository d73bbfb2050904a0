/*
 * Renders the row for an already chosen payment method, so its radio button is always checked.
 * bind stores the item id, fills the header, date, card icon and content description, and toggles
 * the remove button and tender shift view from item flags. The remove handler, registered once in
 * init, passes that stored id to onRemoveAction.
 */
package chooserlist.holders

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.hide
import app.ui.onDebouncedClick
import app.ui.show
import com.valvirex.bronga.databinding.ItemChooserListCheckedAcceleratedPaymentMethodItemBinding
import com.valvirex.bronga.presentation.home.buy.checkout.chooserlist.model.ChooserItem

class CheckedAcceleratedPaymentMethodViewHolder(
    private val binding: ItemChooserListCheckedAcceleratedPaymentMethodItemBinding,
    private val onRemoveAction: (String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set by bind and read on each remove tap; because it is lateinit, a tap before the first bind
     * would throw.
     */
    private lateinit var itemId: String

    init {
        binding.buttonRemove.onDebouncedClick {
            notifyRemoveClick()
        }
    }

    private fun notifyRemoveClick() {
        onRemoveAction.invoke(itemId)
    }

    fun bind(item: ChooserItem.ChooserItemCheckedAcceleratedPaymentMethod) {
        itemId = item.id
        binding.radioButton.isChecked = true
        binding.textHeader.text = item.header

        // An empty date hides the view, so a recycled holder does not keep showing an earlier
        // date.
        if (item.expiredDate.isEmpty()) {
            binding.expiredDate.hide()
        } else {
            binding.expiredDate.show()
            binding.expiredDate.text = item.expiredDate
        }

        val context = binding.root.context
        binding.imageCard.background = ContextCompat.getDrawable(context, item.iconCard)
        binding.root.contentDescription = item.contentDescription
        binding.buttonRemove.isVisible = item.isEditable
        binding.tenderShiftView.isVisible = item.isTenderShiftMessageVisible
    }
}
