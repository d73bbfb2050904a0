/*
 * Shows an out-of-stock section of the bag: a header plus a nested list of product cards. The
 * nested OutOfStockAdapter is created once per holder, on its first access in init. It receives
 * the three click callbacks unchanged, so clicks on each card reach the handlers given to this
 * holder. bind only sets the header and submits the section's items to that adapter.
 */
package app.mybag2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.databinding.ItemNorthStarOutOfStockSectionBinding
import com.valvirex.bronga.presentation.home.buy.bagnorthstar.mapper.ProductCardMenuOptionsUIMapper
import com.valvirex.bronga.presentation.home.shared.dropship.model.MyBagUIModel.MyBagNorthStarOutOfStockItem
import com.valvirex.bronga.presentation.home.shared.dropship.model.MyBagUIModel.MyBagOutOfStockNorthStarProductCardItem
import com.valvirex.bronga.presentation.home.shared.dropship.model.MyBagUIModel.MyBagUIProductItem
import presentation.mybag.adapters.OutOfStockAdapter

class NorthStarOutOfStockSectionViewHolder(
    private val binding: ItemNorthStarOutOfStockSectionBinding,
    private val onProductCardPopUpMenuClick: (View, MyBagOutOfStockNorthStarProductCardItem, List<ProductCardMenuOptionsUIMapper.ProductCardMenuOption>) -> Unit,
    private val onProductClick: (MyBagUIProductItem) -> Unit,
    private val onShopSimilarClick: (MyBagOutOfStockNorthStarProductCardItem) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    private val itemsAdapter by lazy {
        OutOfStockAdapter(onProductCardPopUpMenuClick, onProductClick, onShopSimilarClick)
    }

    init {
        binding.rvOutOfStockItems.adapter = itemsAdapter
    }

    fun bind(item: MyBagNorthStarOutOfStockItem) {
        binding.tvHeader.text = item.header

        itemsAdapter.submitList(item.items)
    }
}
