/*
 * Loads the header image at its original size when the item has a URL; a null URL skips loading
 * and does not clear the image already shown.
 */
package app.home.featured

import androidx.recyclerview.widget.RecyclerView
import app.image.loadOriginalSize
import com.valvirex.bronga.databinding.ItemFeaturedBrazeHeaderBinding
import com.valvirex.bronga.presentation.home.browse.shop.featured.model.FeaturedItem

class BrazeHeaderViewHolder(
    private val binding: ItemFeaturedBrazeHeaderBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: FeaturedItem.BrazeHeaderItem) {

        item.imageUrl?.let {
            binding.image.loadOriginalSize(it)
        }
    }
}
