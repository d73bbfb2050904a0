/*
 * Shows the bag's out-of-stock items in a RecyclerView with a single card layout, so no view type
 * is computed and every position gets a NorthStarOutOfStockItemViewHolder. The three constructor
 * callbacks are handed to each holder when it is created. Each bind passes the holder the item at
 * its position in currentList. Submitted lists are diffed with OutOfStockDiffCallback.
 */
package presentation.mybag.adapters

import app.view.util.layoutInflaterOf
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.valvirex.bronga.databinding.ItemNorthStarOutOfStockBinding
import com.valvirex.bronga.presentation.home.buy.bagnorthstar.mapper.ProductCardMenuOptionsUIMapper
import com.valvirex.bronga.presentation.home.shared.dropship.model.MyBagUIModel
import app.mybag2.NorthStarOutOfStockItemViewHolder

/**
 * The popup and shop-similar callbacks receive the out-of-stock item type, while onProductClick
 * takes the general MyBagUIProductItem.
 */
class OutOfStockAdapter(
    private val onProductCardPopUpMenuClick: (
        View,
        MyBagUIModel.MyBagOutOfStockNorthStarProductCardItem,
        menuOptions: List<ProductCardMenuOptionsUIMapper.ProductCardMenuOption>
    ) -> Unit,
    private val onProductClick: (MyBagUIModel.MyBagUIProductItem) -> Unit,
    private val onShopSimilarClick: (MyBagUIModel.MyBagOutOfStockNorthStarProductCardItem) -> Unit
) : ListAdapter<
    MyBagUIModel.MyBagOutOfStockNorthStarProductCardItem,
    NorthStarOutOfStockItemViewHolder
>(OutOfStockDiffCallback()) {

    override fun onBindViewHolder(holder: NorthStarOutOfStockItemViewHolder, position: Int) {
        // Reads currentList, the list committed after the last diff finished.
        holder.bind(currentList[position])
    }

    override fun getItemCount(): Int = currentList.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): NorthStarOutOfStockItemViewHolder {
        return NorthStarOutOfStockItemViewHolder(
            binding = ItemNorthStarOutOfStockBinding
                .inflate(parent.layoutInflaterOf(), parent, false),
            onProductCardPopUpMenuClick = onProductCardPopUpMenuClick,
            onProductClick = onProductClick,
            onShopSimilarClick = onShopSimilarClick
        )
    }

    private class OutOfStockDiffCallback :
        DiffUtil.ItemCallback<MyBagUIModel.MyBagOutOfStockNorthStarProductCardItem>() {

        /**
         * Items count as the same when their hash codes are equal. Only those pairs then go on to
         * the equals check below.
         */
        override fun areItemsTheSame(
            oldItem: MyBagUIModel.MyBagOutOfStockNorthStarProductCardItem,
            newItem: MyBagUIModel.MyBagOutOfStockNorthStarProductCardItem
        ): Boolean = oldItem.hashCode() == newItem.hashCode()

        override fun areContentsTheSame(
            oldItem: MyBagUIModel.MyBagOutOfStockNorthStarProductCardItem,
            newItem: MyBagUIModel.MyBagOutOfStockNorthStarProductCardItem
        ): Boolean = oldItem == newItem
    }
}
