/*
 * Shows the in-store product info items as rows whose open or closed state lives in the adapter,
 * keyed by title, not in the items. submitList seeds that state from each item's isExpanded,
 * binding reads it, and a title tap toggles it. DiffUtil also matches rows by title, so titles act
 * as row keys.
 */
package instoreadapter

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.databinding.ItemInStoreProductInfoDetailBinding
import com.valvirex.bronga.presentation.home.browse.shop.drarelor.InStoreProductItemsInfo

/**
 * The info tabs of the in-store product page as expandable rows. Tapping a title opens or closes
 * its text; opening reports the title. Where a text holds [hyperlinkContent], that part is a link
 * that reports it.
 */
class InStoreProductInfoDetailsAdapter(
    private val onProductInfoExpandedSection: (listValue: String) -> Unit,
    private val hyperlinkContent: String,
    private val onHyperLinkClick: (String) -> Unit,
) : ListAdapter<InStoreProductItemsInfo, InStoreProductInfoDetailsAdapter.InfoViewHolder>(DIFF) {

    /** Titles of the rows whose text is open; rows start as their item says. */
    private val expandedTitles = mutableSetOf<String>()

    override fun submitList(list: List<InStoreProductItemsInfo>?) {
        // Clearing first means a new list resets every row to what its item says, dropping the
        // user's own opens and closes; items with the same title share one open state.
        expandedTitles.clear()
        list?.filter { it.isExpanded }?.mapTo(expandedTitles) { it.title }
        super.submitList(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoViewHolder =
        InfoViewHolder(ItemInStoreProductInfoDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: InfoViewHolder, position: Int) = holder.bind(getItem(position))

    inner class InfoViewHolder(private val binding: ItemInStoreProductInfoDetailBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: InStoreProductItemsInfo) {
            binding.textInfoTitle.text = item.title
            binding.textInfoDescription.text = withLink(item.description ?: "")
            // Without LinkMovementMethod the ClickableSpan would get no taps.
            binding.textInfoDescription.movementMethod = LinkMovementMethod.getInstance()
            // A rebind, such as after scrolling, restores the row from expandedTitles, not from
            // item.isExpanded.
            binding.textInfoDescription.isVisible = item.title in expandedTitles
            binding.textInfoTitle.setOnClickListener {
                // remove returns false only when the row was closed, so this one call both closes
                // an open row and detects a closed one; only opening calls back.
                if (!expandedTitles.remove(item.title)) {
                    expandedTitles.add(item.title)
                    onProductInfoExpandedSection(item.title)
                }
                binding.textInfoDescription.isVisible = item.title in expandedTitles
            }
        }

        private fun withLink(text: CharSequence): CharSequence {
            // An empty hyperlinkContent gives no link, and only the first occurrence is linked;
            // for example "See Terms here" with "Terms" finds 4 and spans 4 to 9.
            val start = if (hyperlinkContent.isEmpty()) -1 else text.indexOf(hyperlinkContent)
            if (start < 0) return text
            return SpannableString(text).apply {
                setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) = onHyperLinkClick(hyperlinkContent)
                }, start, start + hyperlinkContent.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<InStoreProductItemsInfo>() {
            override fun areItemsTheSame(oldItem: InStoreProductItemsInfo, newItem: InStoreProductItemsInfo) = oldItem.title == newItem.title
            // Descriptions are compared through toString, so spanned and plain text with the same
            // characters count as equal, and a null description is "null" on both sides.
            override fun areContentsTheSame(oldItem: InStoreProductItemsInfo, newItem: InStoreProductItemsInfo) =
                oldItem.title == newItem.title && oldItem.description.toString() == newItem.description.toString() &&
                    oldItem.isExpanded == newItem.isExpanded
        }
    }
}
