package com.valvirex.bronga.presentation.store.shared.model

/** An item's stock at one store; in stock and low stock can be picked up. */
enum class ItemStatus {
    IN_STOCK,
    OUT_OF_STOCK,
    LOW_STOCK,
    ON_ORDER;

    fun isAvailable(): Boolean = this == IN_STOCK || this == LOW_STOCK
}
