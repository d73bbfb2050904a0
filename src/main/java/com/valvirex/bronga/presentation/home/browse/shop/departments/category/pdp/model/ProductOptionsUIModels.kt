package com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.model

import app.productoptions.ProductOptionsAdapter
import app.productoptions.ProductOptionsAdapter2
import com.valvirex.bronga.domain.home.browse.shop.departments.cdp.model.PriceRange

/** One option (color, size, inseam, fit) as the option lists draw it. */
data class ProductOptionsUIModel(
    val id: String = "",
    val label: String? = null,
    val state: ProductOptionsAdapter2.OptionState = ProductOptionsAdapter2.OptionState.NORMAL,
    val imageUrl: String? = null,
    val hex: String? = null,
    val currentPrice: Double? = null,
    val priceRange: PriceRange? = null,
    val discount: Int? = null
) {
    /** Written by ProductDetailMapper.groupColorOptionsByPrice. */
    internal var priceType: ProductOptionsAdapter.Alignment? = null

    /** The swatch image, as the swatch holders read it. */
    val url: String? get() = imageUrl
}

/** A group of color options sharing one current price, or the marker item before a new group. */
class ColorByPriceUIModel internal constructor(
    internal var priceType: ProductOptionsAdapter.Alignment,
    val priceRange: PriceRange?,
    var productOptions: MutableList<ProductOptionsUIModel>,
    val isEmptyItem: Boolean,
    val discount: Int?
)

/** Ids of the option groups of ProductDetailModel.personalizationOptions. */
enum class PersonalizationOptions(val id: String) {
    COLOR("color"),
    SIZE("size"),
    MERGEVARIANT("mergeVariant")
}

/** A page of the image pager: an image or a video url. */
data class ProductViewPagerItem(
    val url: String,
    val isVideo: Boolean
)
