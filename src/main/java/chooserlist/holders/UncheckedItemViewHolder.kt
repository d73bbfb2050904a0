/*
 * Renders a row that is not chosen, so the radio button is cleared and the item's header,
 * description and footer are shown. A tap anywhere on the row passes the id saved by the latest
 * bind to onItemClick. As with the other lateinit ids, a tap before the first bind would throw.
 */
package chooserlist.holders

import androidx.recyclerview.widget.RecyclerView
import app.ui.onDebouncedClick
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ItemChooserListUncheckedItemBinding
import com.valvirex.bronga.presentation.home.buy.checkout.chooserlist.model.ChooserItem

class UncheckedItemViewHolder(
    private val binding: ItemChooserListUncheckedItemBinding,
    private val onItemClick: (String) -> Unit) :
    RecyclerView.ViewHolder(binding.root) {

    private lateinit var itemId: String
    /**
     * Read from resources once per holder; bind puts it before the header, description and footer,
     * separated by single spaces.
     */
    private val contentLabel = binding.root.context.getString(R.string.content_description_option)

    init {
        binding.root.onDebouncedClick {
            notifyItemClick()
        }
    }

    private fun notifyItemClick() {
        onItemClick.invoke(itemId)
    }

    fun bind(item: ChooserItem.ChooserItemUnchecked) {
        itemId = item.id
        binding.radioButton.isChecked = false
        binding.textHeader.text = item.header
        binding.textDescription.text = item.description
        binding.textFooter.text = item.footer
        binding.root.contentDescription = "$contentLabel ${item.header} ${item.description} ${item.footer}"
    }
}
