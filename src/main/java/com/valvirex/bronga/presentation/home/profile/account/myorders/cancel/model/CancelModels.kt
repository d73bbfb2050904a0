package com.valvirex.bronga.presentation.home.profile.account.myorders.cancel.model

/** One cancellable line of an order as the cancel screen shows it; selection and reason change as the shopper picks. */
data class CancelItemsItem(
    val productId: String,
    val productName: String,
    val brand: String,
    val productImage: String?,
    val productColor: String?,
    val productSize: String?,
    val productQuantity: Int,
    val productTotalPrice: String,
    val discountedPriceFormatted: String?,
    val isDiscountedPriceVisible: Boolean,
    val normalTextColor: Int? = null,
    var isSelected: Boolean = false,
    var reasonForCancellation: String = "",
)

/** The charges of the order being cancelled. */
data class CancelSummaryRelease(
    val subTotal: Double,
    val shipping: Double,
    val tax: Double,
    val total: Double,
)

/** One row of the cancel screen's payment section. */
sealed class CancelPaymentDetailsUiModel {
    data class PaymentCreditCard(val total: Double, val textBrandCard: String) : CancelPaymentDetailsUiModel()
    data class PaymentGiftCard(val amount: Double, val textGiftCard: String) : CancelPaymentDetailsUiModel()
    data class PaymentPromotions(val amount: Double) : CancelPaymentDetailsUiModel()
    object Message : CancelPaymentDetailsUiModel()
}

/** Whether the cancellation window has closed, with its closing time as display text. */
data class TimeoutExpired(val isTimeoutExpired: Boolean, val time: String)
