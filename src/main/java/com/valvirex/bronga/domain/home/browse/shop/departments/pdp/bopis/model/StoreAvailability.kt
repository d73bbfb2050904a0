package com.valvirex.bronga.domain.home.browse.shop.departments.pdp.bopis.model

/** Availability of skus in stores: one entry per sku. */
data class StoreAvailability(
    val skuIdAvailability: List<SkuIdAvailability> = emptyList()
)

/** Whether one sku can be picked up, and its inventory per store. */
data class SkuIdAvailability(
    val skuId: String,
    val isAvailable: Boolean = false,
    val storeInventory: List<StoreInventory>? = null
)

/** Inventory status of a sku in one store. */
data class StoreInventory(
    val storeId: String,
    val status: InventoryStatus
)
