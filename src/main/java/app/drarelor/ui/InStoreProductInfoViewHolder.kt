/*
 * Shows a product info title and a vertical list of detail rows with dividers. A new
 * InStoreProductInfoDetailsAdapter is built on each bind from the constructor's callbacks and
 * hyperlink content, and then receives the item's rows.
 */
package app.drarelor.ui

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.databinding.ItemInStoreProductDetailProductInfoBinding
import com.valvirex.bronga.presentation.home.browse.shop.drarelor.adapter.model.InStoreProductDetailItem
import instoreadapter.InStoreProductInfoDetailsAdapter

class InStoreProductInfoViewHolder(
    private val binding: ItemInStoreProductDetailProductInfoBinding,
    private val hyperlinkContent: String,
    private val onProductInfoExpandedSection: (listValue: String) -> Unit,
    private val onHyperLinkClick: (String) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(inStoreProductInfo: InStoreProductDetailItem.InStoreProductInfo) {

        binding.textProductInfoTitle.text = inStoreProductInfo.title

        with(binding.recyclerViewProductInfo) {
            // The layout manager and adapter are set again on each bind, and the adapter
            // is replaced. The divider is added only once.
            layoutManager = LinearLayoutManager(context)
            adapter = InStoreProductInfoDetailsAdapter(
                onProductInfoExpandedSection,
                hyperlinkContent,
                onHyperLinkClick,
            )
            // The count check stops rebinds from stacking dividers. If any other decoration is
            // already attached, no divider is added.
            if (itemDecorationCount == 0) addItemDecoration(
                DividerItemDecoration(
                    context,
                    DividerItemDecoration.VERTICAL,
                ),
            )
        }
        (binding.recyclerViewProductInfo.adapter as InStoreProductInfoDetailsAdapter).submitList(
            inStoreProductInfo.items,
        )
    }
}
