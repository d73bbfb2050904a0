/*
 * Renders a chosen row with no click handling: the radio button is checked and three texts come
 * from the item. The content description joins the label, read once at construction, with those
 * texts using single spaces, so label L with texts A, B and C gives "L A B C".
 */
package chooserlist.holders

import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ItemChooserListCheckedItemBinding
import com.valvirex.bronga.presentation.home.buy.checkout.chooserlist.model.ChooserItem

class CheckedViewHolder(
    private val binding: ItemChooserListCheckedItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private val checkedLabel = binding.root.context.getString(R.string.content_description_option_checked)

    fun bind(item: ChooserItem.ChooserItemChecked) {
        binding.radioButton.isChecked = true
        binding.textHeader.text = item.header
        binding.textDescription.text = item.description
        binding.textFooter.text = item.footer
        binding.root.contentDescription = "$checkedLabel ${item.header} ${item.description} ${item.footer}"
    }
}
