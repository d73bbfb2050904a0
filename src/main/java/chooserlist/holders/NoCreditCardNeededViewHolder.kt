/*
 * Shows the chooser-list row for the no-credit-card-needed entry. Binding only copies the item's
 * divider visibility, so the item decides whether a divider separates this row.
 */
package chooserlist.holders

import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.databinding.ItemChooserListNoCreditCardNeededBinding
import com.valvirex.bronga.presentation.home.buy.checkout.chooserlist.model.ChooserItem

class NoCreditCardNeededViewHolder(
    private val binding: ItemChooserListNoCreditCardNeededBinding
) : RecyclerView.ViewHolder(
    binding.root
) {

    fun bindNoCreditCardNeeded(item: ChooserItem.ChooserItemNoCreditCardNeeded) {
        binding.divider.visibility = item.dividerVisibility
    }
}
