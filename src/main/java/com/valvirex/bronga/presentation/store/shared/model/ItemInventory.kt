package com.valvirex.bronga.presentation.store.shared.model

import java.io.Serializable

/** One item's stock at one store (its name is null when the item is not among the shopper's products). */
data class ItemInventory(
    val skuId: String,
    val itemName: String?,
    val itemStatus: ItemStatus
) : Serializable
