/*
 * Backs a RecyclerView list of order items being updated, each bound by an UpdateOrderViewHolder
 * that receives onItemChange to report edits. Assigning items diffs the new list against the
 * previous one through DiffDelegate. The query helpers read the current list to tell which items
 * are ready or backordered.
 */
package app.order.update

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.order.update.holder.UpdateOrderViewHolder
import app.order.update.model.OrderItem
import app.view.diff.DiffDelegate
import app.view.util.layoutInflaterOf
import com.valvirex.bronga.databinding.ItemUpdateOrderBinding
import kotlin.properties.Delegates

internal class UpdateOrderAdapter(
    private val onItemChange: () -> Unit
) : RecyclerView.Adapter<UpdateOrderViewHolder>(), DiffDelegate {

    var items: List<OrderItem> by Delegates.observable(emptyList()) { _, oldItems, newItems ->
        // Items with equal hash codes are treated as unchanged
        diffItems(oldItems, newItems) { ov, nv -> ov.hashCode() == nv.hashCode() }
    }

    /**
     * Returns true for an empty list; an item counts as settled when it is either ready or
     * backordered.
     */
    fun allItemsReady() = items.all { it.isReady || it.isBackordered }

    fun getReadyItems() = items.filter { it.isReady }

    fun getBackorderedItems() = items.filter { it.isBackordered }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: UpdateOrderViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UpdateOrderViewHolder {
        val binding = ItemUpdateOrderBinding.inflate(
            parent.layoutInflaterOf(),
            parent,
            false
        )

        return UpdateOrderViewHolder(binding, onItemChange)
    }
}
