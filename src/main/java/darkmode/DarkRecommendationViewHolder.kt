/*
 * Binds a recommended product on the dark theme. bind keeps the Item that the heart listener
 * changes, while a row tap reports only the position, and the caller finds the item from it.
 */
package darkmode

import androidx.recyclerview.widget.RecyclerView
import app.image.loadFitCenter
import app.ui.onDebouncedClick
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ViewHolderFeaturedProductRecommendationsDarkBinding
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.Item

/**
 * A recommended product on the dark theme: image, name, current price and the favorite heart. A tap
 * reports the row's position; the heart toggles the item's favorite state.
 */
class DarkRecommendationViewHolder(
    private val binding: ViewHolderFeaturedProductRecommendationsDarkBinding,
    private val onItemSelected: (position: Int) -> Unit,
    private val onFavoriteClicked: (Item) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    private var item: Item? = null

    init {
        // The position is read at tap time, so it follows moves; it is RecyclerView.NO_POSITION
        // when the row has no adapter position.
        binding.root.onDebouncedClick { onItemSelected(bindingAdapterPosition) }
        binding.favoriteButton.onDebouncedClick {
            item?.let {
                // isFavorite is nullable and null counts as not a favorite, so a tap turns null or
                // false into true and turns true into false.
                it.isFavorite = it.isFavorite != true
                bindingAdapter?.notifyItemChanged(bindingAdapterPosition)
                onFavoriteClicked(it)
            }
        }
    }

    fun bind(product: Item) {
        item = product
        binding.imgProductRecommendation.loadFitCenter(product.imageURL)
        binding.txtProductRecommendationName.text = product.productName
        binding.txtProductRecommendationPrice.text = product.currentPrice
        binding.favoriteButton.setImageResource(if (product.isFavorite == true) R.drawable.ic_heart_filled else R.drawable.ic_heart_outline)
    }
}
