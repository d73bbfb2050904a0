/*
 * Turns an order's details into what the cancel screen shows, and turns the shopper's choices back
 * into a cancel request. Order lines become selectable rows, the order's amounts become the
 * summary and payment rows, and the chosen rows become the request body. The class holds no state,
 * so its methods can be called in any order.
 */
package cancelmapper

import app.ui.PriceFormatter
import com.valvirex.bronga.domain.home.profile.account.myorders.model.ItemCancelBody
import com.valvirex.bronga.domain.home.profile.account.myorders.model.ItemCancellation
import com.valvirex.bronga.domain.home.profile.account.myorders.model.MyOrderDetailItem
import com.valvirex.bronga.domain.home.profile.account.myorders.model.MyOrderDetails
import com.valvirex.bronga.presentation.home.profile.account.myorders.cancel.model.CancelItemsItem
import com.valvirex.bronga.presentation.home.profile.account.myorders.cancel.model.CancelPaymentDetailsUiModel
import com.valvirex.bronga.presentation.home.profile.account.myorders.cancel.model.CancelSummaryRelease

/** Order lines to cancel-screen rows, the order's charges and payments to its summary, and the chosen rows to the cancel request. */
class CancelItemMapper {

    /**
     * Lines already cancelled are dropped. A discounted price counts only when it is strictly
     * below the line total, so a total of 40.0 with a discounted 40.0 shows no discount.
     */
    fun toCancelItems(items: List<MyOrderDetailItem>): List<CancelItemsItem> =
        items.filter { it.status != MyOrderDetails.CANCELLED }.map { item ->
            val discounted = item.totalDiscountedPrice?.takeIf { it < item.totalPrice }
            CancelItemsItem(
                productId = item.product.id,
                productName = item.product.name,
                brand = item.product.brand.abbrName,
                productImage = item.product.imageResources.zero.firstOrNull()?.url,
                productColor = item.sku.color,
                productSize = item.sku.size,
                productQuantity = item.quantity,
                productTotalPrice = PriceFormatter.format(item.totalPrice),
                discountedPriceFormatted = discounted?.let { PriceFormatter.format(it) },
                isDiscountedPriceVisible = discounted != null,
            )
        }

    /**
     * The four amounts go in by position: subtotal, shipping, tax, then total.
     */
    fun toSummary(details: MyOrderDetails): CancelSummaryRelease =
        CancelSummaryRelease(details.subTotal, details.shippingAmount, details.tax, details.total)

    /** The card (when one was used), each gift card, the promotions when there are any, then the refund message. */
    fun toPaymentDetails(details: MyOrderDetails): List<CancelPaymentDetailsUiModel> {
        val rows = mutableListOf<CancelPaymentDetailsUiModel>()
        val card = details.paymentMethod.paymentObject
        val giftCardTotal = details.appliedGiftCards.orEmpty().sumOf { it.amount ?: 0.0 }
        if (card.lastFour.isNotEmpty()) {
            // The card pays what the gift cards do not: a total of 100.0 with gift cards of 30.0
            // and 20.0 leaves 50.0 on the card. trim drops the leading space when the card type is
            // empty.
            rows += CancelPaymentDetailsUiModel.PaymentCreditCard(details.total - giftCardTotal, "${card.cardType} ${card.lastFour}".trim())
        }
        details.appliedGiftCards.orEmpty().forEach {
            rows += CancelPaymentDetailsUiModel.PaymentGiftCard(it.amount ?: 0.0, it.lastFour)
        }
        // A zero adjustment gets no row; any other value, a negative one included, gets one.
        if (details.totalAdjustment != 0.0) rows += CancelPaymentDetailsUiModel.PaymentPromotions(details.totalAdjustment)
        rows += CancelPaymentDetailsUiModel.Message
        return rows
    }

    /** Only the selected rows, each with its whole quantity; the reason of the first selected row stands for the request. */
    fun toItemCancelBody(items: List<CancelItemsItem>, reason: String): ItemCancelBody {
        // When no row is selected, every row is sent. Each row keeps its own reason unless that
        // reason is empty, and an empty request reason is sent as null.
        val selected = items.filter { it.isSelected }.ifEmpty { items }
        return ItemCancelBody(
            items = selected.map { ItemCancellation(it.productId, it.productQuantity, it.reasonForCancellation.ifEmpty { reason }) },
            reason = reason.ifEmpty { null },
        )
    }
}
