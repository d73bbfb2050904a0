package com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model

/** Product detail answer of the catalog aggregation service: the product's styles. */
data class ProductDetailCapiModel(
    val styles: List<Style> = emptyList()
)

/** One style of a product with its price bounds, variants and copy headers. */
data class Style(
    val styleNumber: String,
    val styleDescription: String? = null,
    val price: StylePrice? = null,
    val variants: List<Variant> = emptyList(),
    val copyHeaders: List<CopyHeader>? = null,
    val webProductType: String? = null,
    val sizeChartId: String? = null,
    val isGiftCard: Boolean = false,
    val productPageMaxQuantity: Int? = null,
    val mergeType: String? = null,
    val isExcludedFromPromotion: Boolean = false
)

/** Effective (current) and regular price bounds of a style. */
data class StylePrice(
    val minEffectivePrice: Double? = null,
    val maxEffectivePrice: Double? = null,
    val minRegularPrice: Double? = null,
    val maxRegularPrice: Double? = null
)

/** A variant (fit) of a style: its size dimensions and customer choices (colors). */
data class Variant(
    val variantNumber: String,
    val variantName: String? = null,
    val styleDescription: String? = null,
    val marketingFlags: List<MarketingFlags>? = null,
    val customerChoices: List<CustomerChoice> = emptyList(),
    val sizeDimension1LabelName: String = "Size",
    val sizeDimension1List: List<SizeDimension> = emptyList(),
    val sizeDimension2LabelName: String? = null,
    val sizeDimension2List: List<SizeDimension>? = null,
    val bopisExclusionStartDate: String? = null,
    val bopisExclusionEndDate: String? = null
)

/** One value of a size dimension and its display order. */
data class SizeDimension(
    val dimension: String,
    val sortOrder: Int? = null
)

/** A color of a variant with its images, videos and skus. */
data class CustomerChoice(
    val customerChoiceNumber: String,
    val colorDescription: String,
    val vendorName: String? = null,
    val vendorNumber: String? = null,
    val colorPaletteSeasonCode: String? = null,
    val images: List<ProductImage> = emptyList(),
    val videos: List<ProductVideo> = emptyList(),
    val marketingFlags: List<MarketingFlags>? = null,
    val badges: List<Badge>? = null,
    val sortOrder: Int? = null,
    val isBopisEligible: Boolean = false,
    val skus: List<Sku> = emptyList()
)

/** An image of a customer choice in several crops. */
data class ProductImage(
    val sequenceNumber: Int? = null,
    val legacyPlacement: String = "",
    val crops: List<Crop> = emptyList()
)

/** One crop of an image: its type ("ZOOM", "SWATCH", ...) and relative url. */
data class Crop(
    val type: String,
    val url: String
)

/** A video of a customer choice with its poster image. */
data class ProductVideo(
    val type: String,
    val url: String,
    val image: ProductImage
)

/** A sku of a customer choice. */
data class Sku(
    val skuNumber: String,
    val sizeDimension1: String? = null,
    val sizeDimension2: String? = null,
    val inventoryStatus: SkuInventoryStatus,
    val price: SkuPrice
)

/** "IN_STOCK", "OUT_OF_STOCK" or "ON_ORDER" with the estimated ship time of an on-order sku. */
data class SkuInventoryStatus(
    val status: String,
    val estimatedShipTs: String? = null
)

data class SkuPrice(
    val effectivePrice: Double? = null,
    val regularPrice: Double? = null,
    val discountPercentage: Double? = null
)

data class MarketingFlags(
    val flagContent: String,
    val positionNumber: Int? = null
)

data class Badge(
    val type: String? = null,
    val dynamicId: String? = null,
    val content: String? = null,
    val positionNumber: Int? = null
)

/** A copy header of a style (details, fabric, fit...) as sent by the service. */
data class CopyHeader(
    val label: String,
    val name: String? = null,
    val description: String? = null,
    val bullets: List<String> = emptyList()
)
