/*
 * Models each row of the placed-order summary as one closed set of types, so a renderer can handle
 * every case in one exhaustive when. Data rows carry ready-to-show strings, resource ids and
 * product thumbnails; object rows carry no data and act as markers.
 */
package summaryitems

import androidx.compose.ui.unit.Dp
import belnolix.BelnolixProduct
import com.valvirex.bronga.presentation.home.buy.checkoutpromise.common.model.ThumbnailProduct

/** One row of the order summary after an order is placed, top to bottom. Money is already formatted. */
sealed class OrderSummaryItem {
    /**
     * The height is a Compose Dp, so the row's gap is given in density-independent pixels.
     */
    data class Spacer(val height: Dp) : OrderSummaryItem()

    object SectionDivider : OrderSummaryItem()

    /**
     * logoRes is nullable, so a header can come without a logo resource.
     */
    data class OrderHeader(val orderId: String, val greeting: String, val email: String, val logoRes: Int?) : OrderSummaryItem()

    data class PushNotificationItem(
        val iconRes: Int,
        val messageRes: Int,
        val isEnabled: Boolean,
        val isClickable: Boolean,
    ) : OrderSummaryItem()

    /**
     * Shipping group rows take thumbnails and an already formatted item count, so they do no
     * counting themselves.
     */
    data class ShippingGroup(
        val getItBy: String,
        val thirdPartyStoreName: String?,
        val shippingAddress: String,
        val products: List<ThumbnailProduct>,
        val itemCountFormatted: String,
        val editButtonText: CharSequence,
        val iconSize: Float,
        val iconColor: Int,
    ) : OrderSummaryItem()

    data class PickUpStore(
        val storeName: String,
        val fullName: String,
        val phoneNumber: String?,
        val storeCode: String,
        val storeAddress: String,
        val storePhoneNumber: String,
        val itemCountFormatted: String,
        val thumbnailProducts: List<ThumbnailProduct>,
    ) : OrderSummaryItem()

    /**
     * The fuller totals layout: markdown, promo and reward values each get their own field, where
     * OrderTotalSimple has a single savings value.
     */
    data class OrderTotalDetailed(
        val orderTotalLabel: String,
        val orderTotalIconRes: Int?,
        val orderTotalPaymentLabel: String,
        val orderTotalLength: String,
        val subtotalValue: String,
        val markdownValue: String?,
        val markdownLabel: String?,
        val promoEarnedLabel: String,
        val promoValue: String?,
        val rewardValue: String?,
        val shippingLabel: String?,
        val stateRegulatoryFeeValue: String?,
        val estimatedTaxValue: String,
        val totalWithAppliedGiftCardsValue: String?,
        val giftCardLabel: String,
        val giftCardValue: String?,
        val orderTotalValue: String,
    ) : OrderSummaryItem()

    /**
     * Carries the same labels and totals as OrderTotalDetailed, but its subtotal and tax fields
     * are named subTotalValue and estimatedTax.
     */
    data class OrderTotalSimple(
        val orderTotalLabel: String,
        val orderTotalIconRes: Int?,
        val orderTotalPaymentLabel: String,
        val orderTotalLength: String,
        val subTotalValue: String,
        val savingsValue: String?,
        val promoLabel: String,
        val promoValue: String?,
        val shippingLabel: String?,
        val stateRegulatoryFeeValue: String?,
        val estimatedTax: String,
        val totalWithAppliedGiftCardsValue: String?,
        val giftCardLabel: String,
        val giftCardValue: String?,
        val orderTotalValue: String,
    ) : OrderSummaryItem()

    /**
     * SignedIn and SignedOut carry no data; as objects each is a single instance, so all uses
     * compare equal.
     */
    object SignedIn : OrderSummaryItem()

    object SignedOut : OrderSummaryItem()

    /**
     * A titled list of products shown as one section.
     */
    data class BelnolixSection(val title: String, val products: List<BelnolixProduct>) : OrderSummaryItem()
}
