package com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.model

import app.productoptions.ProductOptionsAdapter2.OptionState
import app.util.formatCurrency
import com.valvirex.bronga.domain.home.browse.shop.departments.cdp.model.Price
import com.valvirex.bronga.domain.home.browse.shop.departments.cdp.model.PriceRange
import com.valvirex.bronga.domain.home.browse.shop.departments.cdp.model.PriceStyle
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.SkuModel
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.ProductDetailModel

/** Price and stock of the shopper's current choice: the chosen sku, else the chosen color's range. */
data class SelectionSummary(
    val currentPrice: Double?,
    val regularPrice: Double?,
    val isInStock: Boolean,
    val skuId: String?
) {
    val isOnSale: Boolean get() = currentPrice != null && regularPrice != null && currentPrice < regularPrice
}

/**
 * The option rules of the product page: which colors and sizes exist for a product, which are
 * out of stock for the current choice, and what the choice costs.
 */
object ProductOptionSelection {

    /** Color ids in the product's order (the color group of its personalization options). */
    fun colorIds(product: ProductDetailModel): List<String> =
        product.personalizationOptions?.firstOrNull { it.id == PersonalizationOptions.COLOR.id }?.options?.map { it.id }
            ?.ifEmpty { null }
            ?: product.skus.orEmpty().mapNotNull { it.colorId }.distinct()

    /** Size ids of the first size dimension in display order, else the sizes the skus name. */
    fun sizeIds(product: ProductDetailModel): List<String> =
        product.personalizationOptions?.firstOrNull { it.id == PersonalizationOptions.SIZE.id }
            ?.options?.firstOrNull()?.options?.firstOrNull()?.options?.map { it.id }
            ?.ifEmpty { null }
            ?: product.skus.orEmpty().mapNotNull { it.sizeId }.distinct()

    /** The requested color when the product has it, else the first color with a sku in stock, else the first color. */
    fun initialColor(product: ProductDetailModel, requestedColorId: String?): String? {
        val colors = colorIds(product)
        if (requestedColorId != null && requestedColorId in colors) return requestedColorId
        val skus = product.skus.orEmpty()
        return colors.firstOrNull { color -> skus.any { it.colorId == color && it.isAvailable == true } } ?: colors.firstOrNull()
    }

    fun colorOptions(product: ProductDetailModel, selectedColorId: String?): List<ProductOptionsUIModel> {
        val skus = product.skus.orEmpty()
        val colorOptions = product.personalizationOptions?.firstOrNull { it.id == PersonalizationOptions.COLOR.id }?.options
            ?.associateBy { it.id }.orEmpty()
        return colorIds(product).map { color ->
            val inStock = skus.any { it.colorId == color && it.isAvailable == true }
            val colorSkus = skus.filter { it.colorId == color }
            ProductOptionsUIModel(
                id = color,
                label = colorOptions[color]?.label ?: color,
                state = stateOf(color == selectedColorId, inStock),
                imageUrl = colorOptions[color]?.imagePattern?.url,
                currentPrice = colorSkus.mapNotNull { it.minEffectiveSku }.minOrNull(),
                priceRange = colorSkus.mapNotNull { it.minEffectiveSku }.minOrNull()?.let { PriceRange(Price(it.formatCurrency(), PriceStyle.NORMAL)) }
            )
        }
    }

    /** Sizes of the chosen color: out of stock when that color has no sku of the size in stock. */
    fun sizeOptions(product: ProductDetailModel, selectedColorId: String?, selectedSizeId: String?): List<ProductOptionsUIModel> {
        val colorSkus = skusOf(product, selectedColorId)
        return sizeIds(product).map { size ->
            val sku = colorSkus.firstOrNull { it.sizeId == size }
            ProductOptionsUIModel(
                id = size,
                label = size,
                state = stateOf(size == selectedSizeId, sku?.isAvailable == true),
                currentPrice = sku?.minEffectiveSku
            )
        }
    }

    /**
     * With a size chosen, the price and stock of that sku (a size the color lacks is out of stock
     * and keeps the color's price). Without one, the color's lowest prices and whether any of its
     * sizes is in stock.
     */
    fun summary(product: ProductDetailModel, selectedColorId: String?, selectedSizeId: String?): SelectionSummary {
        val colorSkus = skusOf(product, selectedColorId)
        val sku = selectedSizeId?.let { size -> colorSkus.firstOrNull { it.sizeId == size } }
        if (sku != null) {
            return SelectionSummary(sku.minEffectiveSku ?: product.currentMinPrice, sku.minRegularSku ?: product.regularMinPrice,
                sku.isAvailable == true, sku.id)
        }
        val current = colorSkus.mapNotNull { it.minEffectiveSku }.minOrNull() ?: product.currentMinPrice
        val regular = colorSkus.mapNotNull { it.minRegularSku }.minOrNull() ?: product.regularMinPrice
        val inStock = if (selectedSizeId != null) false else colorSkus.any { it.isAvailable == true }
        return SelectionSummary(current, regular, inStock, null)
    }

    private fun skusOf(product: ProductDetailModel, colorId: String?): List<SkuModel> =
        product.skus.orEmpty().filter { colorId == null || it.colorId == colorId }

    private fun stateOf(selected: Boolean, inStock: Boolean): OptionState = when {
        selected && inStock -> OptionState.SELECTED
        selected -> OptionState.SELECTED_OUT_OF_STOCK
        inStock -> OptionState.NORMAL
        else -> OptionState.OUT_OF_STOCK
    }
}
