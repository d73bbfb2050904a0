/*
 * Binds one product to a light row and forwards taps to the adapter's callbacks. bind stores the
 * item that the click listeners, set up once in init, read at tap time, so a recycled holder
 * always acts on its current item.
 */
package ui.productrecommendation

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import app.image.loadFitCenter
import app.ui.onDebouncedClick
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.RowProductLightBinding
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.Item

/** A product on a light row: image, name, current price and favourite toggle; taps report the item. */
class ProductViewHolder(
    private val binding: RowProductLightBinding,
    private val onItemClick: (Item) -> Unit,
    private val onFavoriteClick: (Item) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    private lateinit var product: Item

    /**
     * The listeners read product when tapped, so bind must run before the first tap.
     */
    init {
        itemView.onDebouncedClick { onItemClick(product) }
        binding.favoriteButton.onDebouncedClick {
            // Toggles in place: null or false becomes true, and true becomes false.
            product.isFavorite = product.isFavorite?.not() ?: true
            // Rebinding the row makes bind redraw the heart from the changed flag.
            bindingAdapter?.notifyItemChanged(bindingAdapterPosition)
            onFavoriteClick(product)
        }
    }

    fun bind(item: Item) {
        product = item
        binding.imgProduct.loadFitCenter("https://www.store.example${item.imageURL}")
        binding.txtProductName.text = HtmlCompat.fromHtml(item.productName, 0).toString()
        // A literal dollar sign followed by the price, e.g. 12.5 shows as $12.5.
        binding.txtProductPrice.text = "$${item.currentPrice}"
        binding.favoriteButton.setImageResource(
            if (item.isFavorite == true) R.drawable.ic_favorite_red_16dp else R.drawable.ic_favorite_16dp
        )
    }
}
