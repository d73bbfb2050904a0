package app.pricing

import com.valvirex.bronga.domain.ams.model.ContentModel
import com.valvirex.bronga.domain.home.browse.search.model.ProductModel
import com.valvirex.bronga.framework.home.browse.shop.departments.shared.model.ProductUiModel

/**
 * Maps the products of each loaded page to tiles. It remembers the ids already given since the
 * last [reset] (the paging source resets it on the first page), so a product the server repeats
 * on a later page is shown once.
 */
class ProductListMapper(
    private val getBigImageFromBingUseCase: Boolean,
    private val priceRangeBuilder: PriceRangeBuilder,
) {
    private val seenIds = mutableSetOf<String>()

    fun reset() {
        synchronized(seenIds) { seenIds.clear() }
    }

    /**
     * [favorites] holds favorite product or style ids. [modelSizePlacements] lists the ids whose
     * tile shows the model-size image. [amsList] is not placed into the tiles here.
     */
    fun mapProducts(
        products: List<ProductModel>,
        favorites: Set<String>,
        isFirstPage: Boolean,
        modelSizePlacements: List<String>,
        brandName: String,
        amsList: List<ContentModel>?,
    ): List<ProductUiModel.ProductItemUiModel> = synchronized(seenIds) {
        if (isFirstPage) seenIds.clear()
        products.filter { it.id.isNotEmpty() && seenIds.add(it.id) }.map { product ->
            val regular = product.price ?: product.salePrice ?: 0.0
            val current = product.salePrice ?: regular
            val reviewCount = product.reviewCount ?: 0
            ProductUiModel.ProductItemUiModel(
                id = product.id,
                styleId = product.styleId,
                name = product.name.orEmpty(),
                brandName = product.brand ?: brandName,
                imageUrl = product.image?.let { if (getBigImageFromBingUseCase) bigImage(it) else it },
                priceRange = priceRangeBuilder.buildPriceRange(current, current, regular, regular),
                reviewScore = (product.rating ?: 0.0).toFloat(),
                reviewCount = reviewCount.toString(),
                isReviewScoreAvailable = product.rating != null && reviewCount > 0,
                isFavorite = product.id in favorites || product.styleId in favorites,
                outOfStock = product.inStock == false,
                showModelSize = product.id in modelSizePlacements,
            )
        }
    }

    // The large rendition of an image sits beside it with a "_large" suffix before the extension.
    private fun bigImage(url: String): String {
        val dot = url.lastIndexOf('.')
        return if (dot > url.lastIndexOf('/')) url.substring(0, dot) + "_large" + url.substring(dot) else url + "_large"
    }
}
