package com.valvirex.bronga.presentation.store.shared.model

import androidx.annotation.DrawableRes
import java.io.Serializable

/** The stock line of a store row: status, its icon and message, and for several items the names listed. */
data class StockIndicator(
    val isMultipleItems: Boolean,
    val itemStatus: ItemStatus,
    @DrawableRes val icon: Int,
    val message: String,
    val description: String? = null
) : Serializable
