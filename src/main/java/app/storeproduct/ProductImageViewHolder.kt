/*
 * Holds one product image row: bind loads the item's URL fit-center with a placeholder, and a
 * debounced click reports the current adapter position with the zoom list given at construction.
 */
package app.storeproduct

import androidx.recyclerview.widget.RecyclerView
import app.image.loadFitCenter
import app.ui.onDebouncedClick
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ItemInStoreProductHorizontalImageBinding
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.model.ProductViewPagerItem
import productimages.ProductImageItem

class ProductImageViewHolder(
    private val binding: ItemInStoreProductHorizontalImageBinding,
    private val urlZoomList: List<ProductViewPagerItem>,
    private val onItemClick: (position:Int, zoomList: List<ProductViewPagerItem>) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.root.onDebouncedClick {
            // The position is read at click time, so it reflects the holder's current place and
            // may be NO_POSITION if it is detached.
            onItemClick(bindingAdapterPosition, urlZoomList)
        }
    }

    fun bind(item: ProductImageItem) {
        binding.imageProduct.loadFitCenter(item.url, placeHolder = R.drawable.no_image_loaded)
    }
}
