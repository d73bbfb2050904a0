/*
 * Binds one favorites row: the product image with a shimmer while loading, the uppercased name,
 * the styled price and an accessibility description built from name, prices, description and
 * reviews. Click listeners are attached once in init, and at click time they read whichever
 * product the last bindProduct call stored. That makes bindProduct a precondition for any click.
 * Row taps pass id, brand and the constructor's carousel tag, and badge taps pass only the id.
 */
package app.favorites

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import brand2.Brand
import app.home.shell.ProductDescriptionBuilder
import app.image.loadTransformedWithShimmer
import app.price.buildStyledPrice
import brand.ProductBrand
import app.ui.onDebouncedClick
import app.ui.hide
import app.ui.show
import app.ui.widget.AppConfig
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.RowFavoriteProductBinding
import com.valvirex.bronga.framework.home.browse.shop.favorites.model.FavoritesUiItemModel
import java.util.Locale

class FavoriteProductViewHolder(
    private val binding: RowFavoriteProductBinding,
    private val onProductClick: (productId: String, brand: ProductBrand, productSourceCarousel: String) -> Unit,
    private val onFavoriteIconClick: (productId: String) -> Unit,
    private val productSourceCarousel: String
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Replaced on every bind; a click delivered before the first bindProduct would throw because
     * the lateinit is still unset.
     */
    private lateinit var product: FavoritesUiItemModel

    init {
        // Registered once per holder rather than per bind, which works for recycled rows because
        // the handler looks up the current product only when tapped.
        binding.root.onDebouncedClick { invokeProductClick() }
        // The badge is always shown with the favorites icon, whatever product is bound.
        binding.badgeIcon.visibility = View.VISIBLE
        binding.badgeIcon.setImageResource(R.drawable.icon_favorites)
        binding.badgeIcon.onDebouncedClick { invokeFavoriteIconClick() }
    }

    private fun invokeProductClick(){
        val productId = product.id
        val productBrand = product.brand
        onProductClick(productId, productBrand, productSourceCarousel)
    }

    private fun invokeFavoriteIconClick(){
        onFavoriteIconClick(product.id)
    }

    fun bindProduct(
        product: FavoritesUiItemModel,
        contentDescriptor: ProductDescriptionBuilder,
        appLocale: Locale
    ) {
        this.product = product
        val context = itemView.context
        product.imageUrl?.let { imageUrl ->
            val brand = AppConfig.getInstance().getBrand()
            // Only the OldNavy and GAP brands pass a corner-roundness dimen for the loading
            // shimmer; every other brand passes null.
            binding.productImage.loadTransformedWithShimmer(imageUrl, binding.shimmerLayout, cornerRoundness = if (brand == Brand.OldNavy || brand == Brand.GAP) R.dimen.shimmer_favorite_cards_loading else null)
        }
        // Clears the image when there is no URL, so a recycled row does not keep showing the
        // previous product's picture.
        if (product.imageUrl == null) binding.productImage.setImageDrawable(null)
        binding.root.contentDescription =
            contentDescriptor.buildDescription(
                productName = product.name,
                originalPrice = product.priceRange.regular?.value,
                salePrice = product.priceRange.current.value,
                description = product.description,
                reviewScore = product.reviewScore,
                reviewCount = product.reviewCount,
                context = context
            )
        binding.nameText.text = product.name.uppercase(appLocale)
        // The price is blanked only when the current value is exactly the string "$0.00"; the
        // comparison is on text, not on a number.
        binding.priceText.text =
            if (product.priceRange.current.value == "$0.00")
                ""
            else
                product.priceRange.buildStyledPrice(context)
        // The shimmer runs only when an image URL exists; otherwise it is hidden and stopped so a
        // recycled row does not keep animating.
        if (product.imageUrl != null) {
            binding.shimmerLayout.show()
            binding.shimmerLayout.startShimmer()
        } else {
            binding.shimmerLayout.hide()
            binding.shimmerLayout.stopShimmer()
        }
    }
}
