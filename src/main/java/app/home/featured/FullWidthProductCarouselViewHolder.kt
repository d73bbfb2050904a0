/*
 * Every bind makes a new adapter with the row's selection callback and submits the item's tiles to
 * it.
 */
package app.home.featured

import androidx.recyclerview.widget.RecyclerView
import app.featured.adapters.FullWidthProductCarouselAdapter
import com.valvirex.bronga.databinding.ItemFeaturedFullWidthProductCarouselBinding
import com.valvirex.bronga.presentation.home.browse.shop.featured.model.FeaturedItem

/** The full-width product carousel row: its tiles in a horizontal list. */
class FullWidthProductCarouselViewHolder(
    private val binding: ItemFeaturedFullWidthProductCarouselBinding,
    private val onItemSelected: (String) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: FeaturedItem.FullWidthProductCarouselItem) {
        // A new adapter each bind, so a recycled row never keeps the previous item's tiles.
        val adapter = FullWidthProductCarouselAdapter(onItemSelected)
        binding.recyclerViewFullWidthCarousel.adapter = adapter
        adapter.submitList(item.items)
    }
}
