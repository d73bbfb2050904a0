package com.valvirex.bronga.presentation.store.shared.model

import java.io.Serializable

/** What one row of the store list shows. */
data class StoreListUiModel(
    val id: Int,
    val name: String?,
    val distance: String?,
    val address: String,
    val availabilityLabel: String,
    val stockIndicator: StockIndicator?,
    val pickupTypeDescription: String
) : Serializable
