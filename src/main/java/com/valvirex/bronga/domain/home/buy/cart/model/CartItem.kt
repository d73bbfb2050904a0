package com.valvirex.bronga.domain.home.buy.cart.model

import java.io.Serializable

/** One line of the bag: a product in one size, how many, and how many more the store has. */
data class CartItem(
    val id: String,
    val product: CartProduct,
    val sku: CartSku,
    val quantity: Int,
    val maxAllowedQuantity: Int,
    /** The store a pickup line is picked up at; null for a line shipped home. */
    val shipToNode: String? = null,
    val adjustments: List<AdjustmentData> = emptyList(),
    val isRestrictedItem: Boolean = false,
    val thirdPartyDetails: ThirdPartyDetailsData? = null,
    val factoryWebViewUrl: String? = null,
    val savings: SavingsData? = null,
    val itemSavings: ItemSavingsData? = null,
    /** The checkout group (shipment) a shipped line goes out with. */
    val groupId: String? = null,
) : Serializable {
    /** The line's price: unit price times quantity, rounded to cents. */
    val totalPrice: Double get() = Math.round(product.price * quantity * 100) / 100.0

    /** Regular prices from the list price; the discounted total only when the line costs less than that. */
    val prices: ItemPrices
        get() {
            val regular = Math.round(product.listPrice * quantity * 100) / 100.0
            return ItemPrices(product.listPrice, regular, totalPrice.takeIf { it < regular })
        }

    val canIncrease: Boolean get() = quantity < maxAllowedQuantity
    val canDecrease: Boolean get() = quantity > 1

    data class CartProduct(
        val id: String,
        val styleId: String?,
        val name: String,
        val brandName: String?,
        /** What one piece costs now (the sale price when there is one). */
        val price: Double,
        val listPrice: Double,
        val salePrice: Double?,
        val imageUrl: String?,
        val discountedPrice: Double? = null,
        val productFlags: List<ProductFlagData>? = null,
        val isGiftCard: Boolean = false,
        val bopisEligible: Boolean = false,
    ) : Serializable {
        val isOnSale: Boolean get() = salePrice != null && salePrice < listPrice

        /** The brand as the server names it; its abbreviation is the brand name given. */
        val brand: BrandData get() = BrandData(brandName.orEmpty(), brandName.orEmpty())

        val imageResources: ImageResourcesData
            get() = ImageResourcesData(listOfNotNull(imageUrl?.let { ImageResourceData(it, "main") }))
    }

    data class CartSku(
        val id: String,
        val size: String?,
        val color: String? = null,
    ) : Serializable

    companion object {
        /** Lines are capped at this many pieces whatever the stock. */
        const val MAX_QUANTITY_PER_LINE = 10
    }
}
