/*
 * Lists pickup options, each shown by a PickupOptionViewHolder. A light or dark layout is picked
 * by isDarkTheme, which is fixed at construction. Both callbacks and the theme flag go to each
 * holder as it is created. Rows are matched by ship address, and on detach the adapter clears its
 * store-locator callback while keeping onOptionSelected.
 */
package app.productoptions

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.pdp.option.PickupOptionViewHolder
import app.view.util.inflateLayout
import com.valvirex.bronga.R

internal class StoreLocatorAdapter(
    private val onOptionSelected: (Int) -> Unit,
    private var onStoreLocatorSelected: (() -> Unit)?,
    private val isDarkTheme: Boolean
) : ListAdapter<ProductPickupOption, RecyclerView.ViewHolder>(StoreLocatorDiffCallback()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val productPickupOptionsModel = getItem(position)
        (holder as PickupOptionViewHolder).bind(productPickupOptionsModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        PickupOptionViewHolder(
            parent.inflateLayout(
                if (isDarkTheme) R.layout.item_pickup_option_dark else R.layout.item_pickup_option
            ),
            onOptionSelected,
            onStoreLocatorSelected,
            isDarkTheme
        )

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Holders created earlier still hold the callback object they were given; only holders
        // created after this get null.
        onStoreLocatorSelected = null
    }

    private class StoreLocatorDiffCallback : DiffUtil.ItemCallback<ProductPickupOption>() {

        override fun areItemsTheSame(
            oldItem: ProductPickupOption,
            newItem: ProductPickupOption
        ): Boolean {
            // Options are matched by shipAddress, so two options sharing one address count as the
            // same row.
            return oldItem.shipAddress == newItem.shipAddress
        }

        override fun areContentsTheSame(
            oldItem: ProductPickupOption,
            newItem: ProductPickupOption
        ): Boolean {
            return oldItem == newItem
        }
    }
}
