/*
 * Binds one category tile of a carousel: each bind stores the item's id and, when it has an image
 * URL, shows and starts the shimmer while the image loads center-cropped. The debounced click on
 * the tile root is set once in the constructor and reports whatever id the latest bind stored.
 */
package app.home.featured

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.databinding.RecyclerCategoryCarouselBinding
import com.valvirex.bronga.presentation.home.browse.shop.featured.model.FeaturedItem
import app.image.loadCenterCropWithShimmer
import app.ui.onDebouncedClick

class CategoryCarouselViewHolder(
    private val binding: RecyclerCategoryCarouselBinding,
    private val onCategorySelected: (String) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Null until the first bind, so a click before then calls nothing.
     */
    private var selectedCategoryId: String?  = null

    init {
        binding.root.onDebouncedClick { notifySelected() }
    }

    private fun notifySelected() {
        selectedCategoryId?.let(onCategorySelected)
    }

    fun bind(item: FeaturedItem.CuratedCarouselModel) {
        selectedCategoryId = item.id
        item.imageUrl?.let { imageUrl ->
            binding.imageCategory.loadCenterCropWithShimmer(imageUrl, binding.shimmerImg)
            binding.shimmerImg.visibility = View.VISIBLE
            binding.shimmerImg.startShimmer()
        }
    }
}
