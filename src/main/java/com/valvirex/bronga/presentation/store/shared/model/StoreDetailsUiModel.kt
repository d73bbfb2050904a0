package com.valvirex.bronga.presentation.store.shared.model

import java.io.Serializable

/** What the store details screen shows. */
data class StoreDetailsUiModel(
    val id: Int,
    val name: String?,
    val distance: String?,
    val stockIndicator: StockIndicator?,
    val pickupTypeLabel: String,
    val closeTime: String,
    val openingDays: String,
    val openingTimings: String,
    val address: String,
    val phoneNumber: String,
    val latitude: Double,
    val longitude: Double
) : Serializable
