/*
 * Each bind sets the tile's text, accessible description and image, then replaces its click
 * listener so a tap reports this tile's id.
 */
package app.home.featured

import androidx.recyclerview.widget.RecyclerView
import app.image.loadFitCenter
import app.ui.onDebouncedClick
import com.valvirex.bronga.databinding.RecyclerFullWidthProductCarouselBinding
import com.valvirex.bronga.presentation.home.browse.shop.featured.model.FeaturedItem

/** One tile of a full-width product carousel: its image and name; a tap opens the tile's target. */
class FullWidthProductCarouselItemViewHolder(
    private val binding: RecyclerFullWidthProductCarouselBinding,
    private val onCarouselSelected: (title: String) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(carouselItem: FeaturedItem.CuratedCarouselModel) {
        // A null name shows as empty text.
        binding.textFullWidthProduct.text = carouselItem.name.orEmpty()
        binding.imageFullWidthProduct.contentDescription = carouselItem.name
        binding.imageFullWidthProduct.loadFitCenter(carouselItem.imageUrl)
        // The id, not the name, is passed to the callback.
        binding.root.onDebouncedClick { onCarouselSelected(carouselItem.id) }
    }
}
