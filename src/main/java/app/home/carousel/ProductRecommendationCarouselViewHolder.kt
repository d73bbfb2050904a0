/*
 * Binding keeps only the product entries of a carousel and builds a fresh adapter around them,
 * capturing both that list and the carousel's name. The adapter reports taps by position, which is
 * mapped back into the same list. The brand is read only when a product is tapped.
 */
package app.home.carousel

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.recommendations.ProductRecommendationsAdapter
import app.ui.widget.AppConfig
import brand.ProductBrand
import com.valvirex.bronga.databinding.ItemCarouselProductRecommendationBinding
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.Item
import com.valvirex.bronga.presentation.home.shared.model.ProductRecommendationCarouselUiModel
import com.valvirex.bronga.presentation.home.shared.model.ProductRecommendationUiModel
import experiments.PriceVariant

/**
 * One recommendation row: its title over a horizontal list of its products. A product tap gives
 * the product, the current brand and the row's name; a heart tap gives the product and the row's name.
 */
class ProductRecommendationCarouselViewHolder(
    private val binding: ItemCarouselProductRecommendationBinding,
    private val onProductClick: (Item, ProductBrand, String?) -> Unit,
    private val onFavoriteClick: ((Item, String?) -> Unit)?,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(carousel: ProductRecommendationCarouselUiModel) {
        binding.txtCarouselTitle.text = carousel.carouselName
        // Entries of other kinds are dropped, so adapter positions match indices here: for [other,
        // A, B] the list is [A, B] and position 1 is B.
        val products = carousel.products
            .filterIsInstance<ProductRecommendationUiModel.ProductRecommendationContentsUiModel>()
            .map { it.product }
        val adapter = ProductRecommendationsAdapter(
            showSpecialTile = false,
            specialTile = null,
            activeVariant = PriceVariant.PRODUCTNAME_PRICE,
            onProductIdAndPositionSelected = { _, position ->
                products.getOrNull(position)?.let { onProductClick(it, currentBrand(), carousel.carouselName) }
            },
            onFavoriteClicked = { item -> onFavoriteClick?.invoke(item, carousel.carouselName) },
        )
        // A new layout manager and adapter are set on every bind, so a recycled row starts at its
        // first product.
        binding.recyclerCarouselProducts.layoutManager =
            LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerCarouselProducts.adapter = adapter
        adapter.submitList(products)
    }

    /**
     * Read on each tap, so a brand changed after binding is the one reported.
     */
    private fun currentBrand(): ProductBrand =
        ProductBrand.fromAbbrName(AppConfig.getInstance().currentBrand().code)
}
