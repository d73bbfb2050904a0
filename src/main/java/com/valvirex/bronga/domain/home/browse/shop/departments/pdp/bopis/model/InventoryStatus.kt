package com.valvirex.bronga.domain.home.browse.shop.departments.pdp.bopis.model

/**
 * Represents the inventory status of a product.
 */
enum class InventoryStatus {
    /**
     * Reordering these cases changes their ordinal and compareTo results.
     */
    IN_STOCK,
    LOW_STOCK,
    OUT_OF_STOCK,
    ON_ORDER,
}
