/*
 * Binds a recommended product to a dark row. bind keeps the item so the favourite listener set up
 * in init can flip it later, while a row tap reports only the position. Whether the price shows
 * depends on the price variant, which is fixed when the holder is created, so every row from one
 * holder follows the same rule.
 */
package ui.productrecommendation

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import app.image.loadFitCenter
import app.ui.hide
import app.ui.onDebouncedClick
import app.ui.show
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ViewHolderProductRecommendationsDarkBinding
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.Item
import experiments.PriceVariant

/**
 * A recommended product on a dark row: image, name, favourite toggle and, for the price variants,
 * its current price. A tap reports the row's position; a favourite tap flips the item and reports it.
 */
class RecommendedProductViewHolder(
    private val binding: ViewHolderProductRecommendationsDarkBinding,
    private val activeVariant: PriceVariant,
    private val onItemClick: (position: Int) -> Unit,
    private val onFavoriteClicked: (item: Item) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    private lateinit var product: Item

    init {
        // Sends bindingAdapterPosition at tap time rather than the item, so the receiver must look
        // the item up by position.
        itemView.onDebouncedClick { onItemClick(bindingAdapterPosition) }
        binding.favoriteButton.onDebouncedClick {
            // Toggles in place: null or false becomes true, and true becomes false. The row is
            // then rebound so bind swaps the heart icon before the callback sees the item.
            product.isFavorite = product.isFavorite?.not() ?: true
            bindingAdapter?.notifyItemChanged(bindingAdapterPosition)
            onFavoriteClicked(product)
        }
    }

    fun bind(item: Item) {
        product = item
        binding.imgProductRecommendation.loadFitCenter("https://www.store.example${item.imageURL}")
        binding.txtProductRecommendation.text = HtmlCompat.fromHtml(item.productName, 0).toString()
        binding.favoriteButton.setImageResource(
            if (item.isFavorite == true) R.drawable.ic_favorite_red_16dp else R.drawable.ic_favorite_16dp
        )
        // Only these two variants show a price, written as a dollar sign and the current price.
        // Every other variant hides the view, which keeps it hidden on reused rows too.
        if (activeVariant == PriceVariant.PRODUCTNAME_PRICE || activeVariant == PriceVariant.PRODUCTNAME_PRICE_MARKETINGFLAG) {
            binding.txtProductRecommendationPrice.show()
            binding.txtProductRecommendationPrice.text = "$${item.currentPrice}"
        } else {
            binding.txtProductRecommendationPrice.hide()
        }
    }
}
