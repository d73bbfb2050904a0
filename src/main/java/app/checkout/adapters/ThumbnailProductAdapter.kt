/*
 * Shows checkout product thumbnails in a RecyclerView. For each row it creates a
 * ProductCardViewHolder from its binding and binds the ThumbnailProduct at that position, and
 * ThumbnailProductDiffCallback drives the updates when a new list is submitted.
 */
package app.checkout.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.view.util.layoutInflaterOf
import com.valvirex.bronga.databinding.ItemProductCardAcceleratedBinding
import com.valvirex.bronga.presentation.home.buy.checkoutpromise.common.model.ThumbnailProduct
import product.card.ProductCardViewHolder

internal class ThumbnailProductAdapter : ListAdapter<ThumbnailProduct, RecyclerView.ViewHolder>(
    ThumbnailProductDiffCallback()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding =
            ItemProductCardAcceleratedBinding.inflate(
                parent.layoutInflaterOf(),
                parent,
                false
            )
        return ProductCardViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any other holder type is left unbound.
        when (holder) {
            is ProductCardViewHolder -> holder.bind(currentList[position])
        }
    }

    private class ThumbnailProductDiffCallback : DiffUtil.ItemCallback<ThumbnailProduct>() {
        override fun areItemsTheSame(
            oldCarouselItem: ThumbnailProduct,
            newCarouselItem: ThumbnailProduct
        ) = oldCarouselItem.imageURL == newCarouselItem.imageURL

        override fun areContentsTheSame(
            oldCarouselItem: ThumbnailProduct,
            newCarouselItem: ThumbnailProduct
        ) = oldCarouselItem == newCarouselItem
    }
}
