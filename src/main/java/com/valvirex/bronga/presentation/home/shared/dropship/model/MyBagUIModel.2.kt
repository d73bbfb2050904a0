package com.valvirex.bronga.presentation.home.shared.dropship.model

/**
 * Sealed, so a `when` over this type is exhaustive without an else branch, and every new subtype
 * must be handled there.
 */
sealed interface MyBagUIModel {

    data class MyBagNorthStarHeaderItem(
        val header: String,
        val itemCountText: String? = null,
    ) : MyBagUIModel

    data class MyBagNorthStarHeaderSavingsSections(
        val textBagCounts: String,
        val textSavings: String,
    ) : MyBagUIModel

    data class MyBagNorthStarOutOfStockItem(
        val header: String,
        val items: List<MyBagOutOfStockNorthStarProductCardItem>,
    ) : MyBagUIModel

    sealed interface ProductsItemsPickupNorthStar : ProductsItemsGeneralNorthStar

    sealed interface NorthStarContentProducts {
        val shippingHeader: CharSequence
        val items: List<ProductsItemsShippingNorthStar>
    }

    sealed interface NorthStarContentPickupProducts {
        val storeBrand: String
        val storeName: CharSequence
        val message: String
        val items: List<ProductsItemsPickupNorthStar>
    }

    /**
     * Narrowing items to a concrete card list relies on List being covariant, so the card type
     * must implement ProductsItemsShippingNorthStar.
     */
    data class MyBagNorthStarShippingItem(
        override val shippingHeader: CharSequence,
        override val items: List<MyBagShippingNorthStarProductCardItem>,
    ) : MyBagUIModel, NorthStarContentProducts

    data class MyBagNorthStarPickupItem(
        override val storeBrand: String,
        override val storeName: CharSequence,
        override val message: String,
        override val items: List<ProductsItemsPickupNorthStar>,
    ) : MyBagUIModel, NorthStarContentPickupProducts

    data class MyBagNorthStarBagPriceCornItem(
        override val shippingHeader: CharSequence,
        override val items: List<MyBagShippingNorthStarBagPriceCornProductCardItem>,
    ) : MyBagUIModel, NorthStarContentProducts

    /**
     * The shipping price-corn card list can only fill the pickup items slot if that card type also
     * implements ProductsItemsPickupNorthStar.
     */
    data class MyBagNorthStarPickupBagPriceCornItem(
        override val storeBrand: String,
        override val storeName: CharSequence,
        override val message: String,
        override val items: List<MyBagShippingNorthStarBagPriceCornProductCardItem>,
    ) : MyBagUIModel, NorthStarContentPickupProducts

}
