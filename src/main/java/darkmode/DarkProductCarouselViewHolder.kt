/*
 * Binds one product card of a dark-theme carousel and turns taps into callbacks. bind stores the
 * current product, and both click listeners read it, so a tap before the first bind does nothing.
 * The heart flips isFavorite on that shared model, asks the adapter to redraw this row, then
 * passes the model to onFavoriteClicked.
 */
package darkmode

import androidx.recyclerview.widget.RecyclerView
import app.image.loadFitCenter
import app.price.buildStyledPrice
import app.ui.hide
import app.ui.onDebouncedClick
import app.ui.show
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.RecyclerDarkProductCarouselBinding
import com.valvirex.bronga.framework.home.browse.shop.departments.shared.model.ProductUiModel

/**
 * A product card of a carousel on the dark theme: image, name, price and the favorite heart. A tap
 * reports the product with its favorite state and the carousel's index; the heart toggles the favorite.
 */
class DarkProductCarouselViewHolder(
    private val binding: RecyclerDarkProductCarouselBinding,
    private val onProductCarouselItemSelected: (productId: String, isFavoriteSelected: Boolean, carouselIndex: Int?) -> Unit,
    private val onFavoriteClicked: (ProductUiModel.ProductItemUiModel) -> Unit,
    private val carouselIndex: Int?,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set by bind, so the same holder can be rebound to another product without new listeners.
     */
    private var product: ProductUiModel.ProductItemUiModel? = null

    /**
     * Listeners are attached once, here, and they read the product at tap time, so a recycled
     * holder reports whatever product was bound last.
     */
    init {
        binding.root.onDebouncedClick {
            product?.let { onProductCarouselItemSelected(it.id, it.isFavorite, carouselIndex) }
        }
        binding.favoriteButton.onDebouncedClick {
            product?.let {
                it.isFavorite = !it.isFavorite
                // The redraw runs bind again, which picks the heart icon from the flipped flag.
                // When the holder has no bindingAdapter, the row is not redrawn, but the callback
                // still runs.
                bindingAdapter?.notifyItemChanged(bindingAdapterPosition)
                onFavoriteClicked(it)
            }
        }
    }

    fun bind(productUiModel: ProductUiModel.ProductItemUiModel, showPrice: Boolean?) {
        product = productUiModel
        productUiModel.imageUrl?.let { binding.imgProduct.loadFitCenter(it) }
        binding.txtName.text = productUiModel.name
        // The price shows only when showPrice is true and a range exists; a null or false
        // showPrice hides it.
        if (showPrice == true && productUiModel.priceRange != null) {
            binding.txtPrice.show()
            binding.txtPrice.text = productUiModel.priceRange!!.buildStyledPrice(binding.root.context)
        } else {
            binding.txtPrice.hide()
        }
        binding.favoriteButton.setImageResource(
            if (productUiModel.isFavorite) R.drawable.ic_heart_filled else R.drawable.ic_heart_outline,
        )
    }
}
