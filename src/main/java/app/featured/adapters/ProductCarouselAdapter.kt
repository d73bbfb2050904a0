/*
 * Shows a product carousel followed by one trailing view-all cell. getItemCount adds one slot past
 * currentList. getItemViewType maps product positions to type 2 for the dark brand or 0 otherwise,
 * and maps the extra slot to type 1. onCreateViewHolder builds the holder for each type. Product
 * holders get the selection, favorite and carouselIndex values, while the trailing holder gets
 * only onProductCarouselLastSelected.
 */
package app.featured.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.home.featured.ProductCarouselItemViewHolder
import app.home.featured.ProductCarouselViewAllViewHolder
import app.ui.widget.AppConfig
import app.view.util.layoutInflaterOf
import com.valvirex.bronga.databinding.ProductCarouselViewAllBinding
import com.valvirex.bronga.databinding.RecyclerDarkProductCarouselBinding
import com.valvirex.bronga.databinding.RecyclerProductCarouselBinding
import com.valvirex.bronga.framework.home.browse.shop.departments.shared.model.ProductUiModel
import com.valvirex.bronga.framework.home.browse.shop.departments.shared.model.ProductUiModel.ProductItemUiModel
import brand2.Brand
import darkmode.DarkProductCarouselViewHolder

internal class ProductCarouselAdapter(
    private val onProductCarouselItemSelected: (String, Boolean, Int?) -> Unit,
    private val onProductCarouselLastSelected: () -> Unit,
    private val onFavoriteClicked: (ProductUiModel.ProductItemUiModel) -> Unit,
    private val showPrice: Boolean?,
    private val carouselIndex: Int?,
) : ListAdapter<ProductUiModel.ProductItemUiModel, RecyclerView.ViewHolder>(ProductItemDiffCallback()) {

    @Suppress("MagicNumber")
    override fun getItemCount(): Int = currentList.size + 1

    @Suppress("MagicNumber")
    override fun getItemViewType(position: Int): Int = when {
        // lastIndex is -1 for an empty list, so position 0 falls to the else branch and becomes
        // the view-all cell.
        position <= currentList.lastIndex && isDarkTheme -> 2 // DarkProductCarouselViewHolder
        position <= currentList.lastIndex -> 0 // ProductCarouselItemViewHolder
        else -> 1 // ProductCarouselViewAllViewHolder
    }

    @Suppress("MagicNumber")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The view-all holder matches neither branch and is never bound. Product holders only sit
        // at product positions, so currentList[position] stays in range.
        when (holder) {
            is ProductCarouselItemViewHolder -> holder.bind(
                productItem = currentList[position],
                showPrice = showPrice
            )
            is DarkProductCarouselViewHolder -> holder.bind(
                productUiModel = currentList[position],
                showPrice = showPrice
            )
        }
    }

    @Suppress("MagicNumber")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        0 -> ProductCarouselItemViewHolder(
            binding = RecyclerProductCarouselBinding.inflate(parent.layoutInflaterOf(), parent, false),
            onProductCarouselItemSelected = this@ProductCarouselAdapter.onProductCarouselItemSelected,
            onFavoriteClicked = this@ProductCarouselAdapter.onFavoriteClicked,
            carouselIndex = carouselIndex
        )
        2 -> DarkProductCarouselViewHolder(
            binding = RecyclerDarkProductCarouselBinding.inflate(parent.layoutInflaterOf(), parent, false),
            onProductCarouselItemSelected = this@ProductCarouselAdapter.onProductCarouselItemSelected,
            onFavoriteClicked = this@ProductCarouselAdapter.onFavoriteClicked,
            carouselIndex = carouselIndex
        )
        else -> ProductCarouselViewAllViewHolder(
            binding = ProductCarouselViewAllBinding.inflate(parent.layoutInflaterOf(), parent, false),
            onProductCarouselLastSelected = this@ProductCarouselAdapter.onProductCarouselLastSelected
        )
    }

    /**
     * Read once, while the adapter is being constructed. It is the class's only body property, so
     * it is set before any view type is requested.
     */
    private val isDarkTheme: Boolean = AppConfig.get().currentBrand() == Brand.BananaRepublic

    /**
     * Matches products by id and compares their contents with equals. The view-all slot lies
     * outside currentList and is never diffed.
     */
    private class ProductItemDiffCallback : DiffUtil.ItemCallback<ProductItemUiModel>() {
        override fun areItemsTheSame(
            oldItem: ProductItemUiModel,
            newItem: ProductItemUiModel,
        ): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(
            oldItem: ProductItemUiModel,
            newItem: ProductItemUiModel,
        ): Boolean = oldItem == newItem
    }
}
