package com.valvirex.bronga.presentation.home.browse.shop.departments.category.cdp

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.image.loadFitCenter
import com.valvirex.bronga.R
import com.valvirex.bronga.framework.home.browse.shop.departments.shared.model.ProductUiModel

/**
 * Paged product tiles of the product list: image, name and price; a tap on a tile gives its product
 * and position to [onProductClick].
 */
class ProductTileAdapter(
    private val onProductClick: (ProductUiModel.ProductItemUiModel, Int) -> Unit,
) : PagingDataAdapter<ProductUiModel, ProductTileAdapter.TileViewHolder>(DIFF) {

    class TileViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.product_tile_image)
        val name: TextView = view.findViewById(R.id.product_tile_name)
        val price: TextView = view.findViewById(R.id.product_tile_price)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TileViewHolder =
        TileViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_product_tile, parent, false))

    override fun onBindViewHolder(holder: TileViewHolder, position: Int) {
        val product = getItem(position) as? ProductUiModel.ProductItemUiModel ?: return
        holder.name.text = product.name
        holder.price.text = priceText(product)
        holder.image.contentDescription = product.name
        product.imageUrl?.takeIf { it.isNotBlank() }?.let { holder.image.loadFitCenter(it) }
        holder.itemView.setOnClickListener { onProductClick(product, holder.bindingAdapterPosition) }
    }

    private fun priceText(product: ProductUiModel.ProductItemUiModel): String {
        val range = product.priceRange ?: return ""
        val regular = range.regular?.value?.takeIf { it != range.current.value }
        return if (regular == null) range.current.value else "${range.current.value} (was $regular)"
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<ProductUiModel>() {
            override fun areItemsTheSame(oldItem: ProductUiModel, newItem: ProductUiModel) =
                oldItem == newItem || (oldItem is ProductUiModel.ProductItemUiModel && newItem is ProductUiModel.ProductItemUiModel && oldItem.id == newItem.id)
            override fun areContentsTheSame(oldItem: ProductUiModel, newItem: ProductUiModel) = oldItem == newItem
        }
    }
}
