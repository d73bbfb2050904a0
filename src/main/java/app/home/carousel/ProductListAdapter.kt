/*
 * Shows a list of Item values as product rows. Lists passed to ListAdapter's submitList are
 * compared with ProductDiffCallback, and every row gets a ProductViewHolder that receives the two
 * click callbacks given to the constructor.
 */
package app.home.carousel

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.view.util.layoutInflaterOf
import com.valvirex.bronga.databinding.RowProductLightBinding
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.Item
import ui.productrecommendation.ProductViewHolder

class ProductListAdapter(
    private val onItemClick: (Item) -> Unit,
    private val onFavoriteClick: (Item) -> Unit
) : ListAdapter<Item, RecyclerView.ViewHolder>(
    ProductDiffCallback()
) {

    override fun getItemCount(): Int = currentList.size

    /**
     * The cast depends on onCreateViewHolder, which only ever builds ProductViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val entity = currentList[position]

        (holder as ProductViewHolder).bind(entity)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RowProductLightBinding.inflate(parent.layoutInflaterOf(), parent, false)
        return ProductViewHolder(binding, onItemClick, onFavoriteClick)
    }

    /**
     * Rows are matched by id. An item that keeps its id but changes other fields is rebound in
     * place rather than removed and inserted again.
     */
    class ProductDiffCallback : DiffUtil.ItemCallback<Item>() {

        override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean {
            // Relies on Item's equals. A false result makes the row bind again.
            return oldItem == newItem
        }
    }

}
