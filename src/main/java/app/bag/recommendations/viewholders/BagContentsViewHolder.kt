package app.bag.recommendations.viewholders

import androidx.recyclerview.widget.RecyclerView
import app.brand.toProductBrand
import app.image.loadRounded
import app.ui.hide
import app.ui.onDebouncedClick
import app.ui.show
import app.ui.widget.AppConfig
import app.util.formatCurrencyString
import brand.ProductBrand
import com.valvirex.bronga.databinding.RowCartProductRecommendationBinding
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.Item
import com.valvirex.bronga.presentation.home.buy.bag.model.BagRecommendationUIModel

/**
 * A recommended product of the bag's carousel: image, name, price (when the row shows prices),
 * its marketing flag and a favourite badge. A tap on the row opens the product (id, the app's
 * brand, the scheme it came from); a tap on the badge reports the product and its position.
 */
class BagContentsViewHolder(
    private val binding: RowCartProductRecommendationBinding,
    private val onProductClick: (String, ProductBrand, String) -> Unit,
    private val onFavoriteClick: (Item, String) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bindContent(model: BagRecommendationUIModel.BagRecommendationContentsUIModel) {
        val item = model.item
        binding.nameText.text = item.productName
        if (model.showProductPrice) {
            binding.priceText.text = item.currentPrice.formatCurrencyString()
            binding.priceText.show()
        } else {
            binding.priceText.hide()
        }
        val flag = model.marketingFlag.ifBlank { item.marketingFlag }
        binding.detailText.text = flag
        if (flag.isBlank()) binding.detailText.hide() else binding.detailText.show()
        binding.badgeIcon.isSelected = model.isFavorite
        if (item.imageURL.isNotBlank()) binding.productImage.loadRounded(item.imageURL) else binding.productImage.setImageDrawable(null)
        binding.root.onDebouncedClick {
            onProductClick(item.id, AppConfig.getInstance().getBrand().toProductBrand(), model.schemeTitle)
        }
        binding.badgeIcon.onDebouncedClick { onFavoriteClick(item, bindingAdapterPosition.toString()) }
    }
}
