/*
 * Packs one whole order into a Parcelable. Parcelize generates the write and read code from the
 * constructor properties, so every nested type must itself be Parcelable. Amounts stay as Double
 * here, unlike the text-only rows of the detail list.
 */
package com.valvirex.bronga.presentation.home.profile.account.myorders.details.model

import android.os.Parcelable
import com.valvirex.bronga.presentation.home.profile.account.myorders.tracking.model.MyOrderDetailItemParcelable
import kotlinx.parcelize.Parcelize

/** One order, carried from its details screen to the cancel and update screens. */
@Parcelize
data class MyOrderDetailsParcelable(
    val id: String,
    val orderDate: String,
    val status: String,
    val orderPurchaseType: String?,
    val cancellationWindowLimit: String?,
    val changeShippingAddressWindowLimit: String?,
    val subTotal: Double,
    val shippingAmount: Double,
    val tax: Double,
    val totalAdjustment: Double,
    val total: Double,
    val orderItems: List<MyOrderDetailItemParcelable>?,
    val etag: String?,
    val groupedStatuses: List<MyOrderDetailGroupParcelable>?,
    val lastFour: String,
    val cardType: String,
    val appliedGiftCards: List<AppliedGiftCardParcelable>?,
) : Parcelable

/**
 * amount is nullable, so a gift card can be carried without one.
 */
@Parcelize
data class AppliedGiftCardParcelable(val lastFour: String, val amount: Double?) : Parcelable
