/*
 * Shows recommended items in a RecyclerView, where row 0 can instead show a special tile.
 * Submitted lists are diffed by ItemDiffCallback; getItemViewType picks the view type for each
 * row, onCreateViewHolder inflates the matching dark binding, and onBindViewHolder binds either
 * the item at that position or the tile. Item clicks come back as positions through
 * selectProductAt, which looks up the item id before calling onProductIdAndPositionSelected.
 */
package app.ui.recommendations

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.view.util.layoutInflaterOf
import com.valvirex.bronga.databinding.ViewHolderProductRecommendationsDarkBinding
import com.valvirex.bronga.databinding.ViewHolderSpecialProductRecommendationsTileDarkBinding
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.Item
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.SpecialProductTile
import experiments.PriceVariant
import ui.productrecommendation.RecommendedProductViewHolder

class ProductRecommendationsAdapter(
    private val showSpecialTile: Boolean,
    private val specialTile: SpecialProductTile?,
    private val activeVariant: PriceVariant,
    private val onProductIdAndPositionSelected: (String, Int) -> Unit,
    private val onFavoriteClicked: (Item) -> Unit
) : androidx.recyclerview.widget.ListAdapter<Item, RecyclerView.ViewHolder>(ItemDiffCallback()) {

    override fun getItemCount(): Int {
        return currentList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Only position 0 can be the tile, and only when showSpecialTile is true; in that case
        // currentList[0] is bound to no row, while item rows still read currentList at their own
        // position, so position 3 binds currentList[3].
        return if (position == 0 && showSpecialTile) {
            VIEW_TYPE_SPECIAL_TILE_DARK
        } else {
            VIEW_TYPE_ITEM
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        return when (getItemViewType(position)) {
            VIEW_TYPE_ITEM -> {
                // A holder of another type is left unbound rather than throwing.
                val viewHolder = holder as? RecommendedProductViewHolder ?: return
                val item = currentList[position]
                viewHolder.bind(item)
            }
            VIEW_TYPE_SPECIAL_TILE_DARK -> {
                val viewHolder = holder as? ui.productrecommendation.SpecialTileViewHolder ?: return
                // A null specialTile binds a default SpecialProductTile().
                viewHolder.bind(specialTile ?: SpecialProductTile())
            }
            else -> {}
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_SPECIAL_TILE_DARK) {
            val binding = ViewHolderSpecialProductRecommendationsTileDarkBinding.inflate(
                parent.layoutInflaterOf(),
                parent,
                false
            )
            ui.productrecommendation.SpecialTileViewHolder(binding)
        } else {
            val binding = ViewHolderProductRecommendationsDarkBinding.inflate(
                parent.layoutInflaterOf(),
                parent,
                false
            )
            // The holder gets selectProductAt rather than the raw callback, so the id is read from
            // currentList at click time, not from the item bound earlier.
            RecommendedProductViewHolder(
                binding,
                activeVariant,
                ::selectProductAt,
                onFavoriteClicked
            )
        }
    }

    /**
     * The holder passes its adapter position; a position outside currentList (no position while the
     * item is being removed) selects nothing.
     */
    private fun selectProductAt(position: Int) {
        currentList.getOrNull(position)?.let { onProductIdAndPositionSelected(it.id, position) }
    }

    private class ItemDiffCallback : DiffUtil.ItemCallback<Item>() {
        /**
         * Same id means the same row, so DiffUtil can move it; areContentsTheSame then decides
         * whether it is rebound.
         */
        override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean {
            return oldItem == newItem
        }
    }

    companion object {
        private const val VIEW_TYPE_ITEM = 0
        private const val VIEW_TYPE_SPECIAL_TILE_DARK = 1
    }
}
