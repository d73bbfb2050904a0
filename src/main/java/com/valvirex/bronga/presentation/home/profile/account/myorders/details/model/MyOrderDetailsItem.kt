/*
 * Defines the rows an order's detail list is built from and the small values those rows hold. Each
 * MyOrderDetailsItem subclass is one kind of row. Rows carry text that is ready to show, drawable
 * ids and flags, so formatting and choices are made before a row is built. Payment rows form their
 * own sealed family, nested inside the payment-detail row.
 */
package com.valvirex.bronga.presentation.home.profile.account.myorders.details.model

import android.text.SpannableString
import androidx.annotation.DrawableRes
import com.valvirex.bronga.domain.home.profile.account.myorders.model.MyOrderDetailsStoreAddress
import com.valvirex.bronga.presentation.home.profile.account.myorders.OrdersVisualTrackerButtonType

/** The rows of an order's detail screen; [id] tells rows apart when the list changes. */
sealed class MyOrderDetailsItem {
    /**
     * The default id is the subclass's simple name, so every row of one kind gets the same id;
     * each MyOrderDetailsVisualTrackerAddress, for example, has the id
     * "MyOrderDetailsVisualTrackerAddress". Two rows of one kind are told apart only when the
     * subclass overrides id.
     */
    open val id: String get() = javaClass.simpleName

    data class MyOrderDetailsSummaryVisualTracker(
        val orderIdLabel: String,
        val purchaseDate: String,
        val originOrderId: String?
    ) : MyOrderDetailsItem()

    data class MyOrderDetailsVisualTrackerSelfService(
        val cancelOrderText: String,
        val cancellationTime: String,
        val changeShippingAddressWindowLimit: String,
        val cancellationWindowLimit: String,
        val canChangeShippingAddress: Boolean
    ) : MyOrderDetailsItem()

    data class MyOrderDetailsVisualTrackerCtas(
        val showLinks: Boolean,
        val hideReturnItemCta: Boolean
    ) : MyOrderDetailsItem()

    /** One status group: its lines, status, icon, tracking and button. */
    data class MyOrderDetailsVisualTrackerBoughtProduct(
        val itemCountText: String,
        val statusDescription: String,
        @DrawableRes val iconRes: Int,
        val trackingInfo: MyOrderDetailsTrackingInfo?,
        val products: List<MyOrderDetailsProductItem>,
        val trackButtonType: OrdersVisualTrackerButtonType,
        val storeAddress: MyOrderDetailsStoreAddress?,
        val isChangeShippingAddress: Boolean,
        val isInterimItem: Boolean = false
    ) : MyOrderDetailsItem() {
        /**
         * The id joins the status text with each product's id, using joinToString's default ", "
         * separator. Status "Shipped" with products "p1" and "p2" gives "Shippedp1, p2". An empty
         * product list gives just the status, and two groups with the same status and the same
         * lines share one id.
         */
        override val id: String get() = statusDescription + products.joinToString { it.id }
    }

    /**
     * Every amount here is already text. Each optional charge has a show flag of its own beside
     * its text, so hiding a row does not depend on what the text holds.
     */
    data class MyOrderDetailsVisualTrackerSummaryOfCharges(
        val originalOrderId: String,
        val itemCount: Int,
        val subTotal: String,
        val totalAdjustment: String,
        val retailDeliveryFee: String,
        val shipping: String,
        val tax: String,
        val total: String,
        val totalReturned: String,
        val homePickUpFee: String,
        val showHomePickUpFee: Boolean,
        val showRetailDeliveryFee: Boolean,
        val showTotalReturned: Boolean,
        val merchandiseCredit: String?,
        val showMerchandiseCredit: Boolean
    ) : MyOrderDetailsItem()

    data class MyOrderDetailsVisualTrackerAddress(
        val name: String,
        val address1: String?,
        val cityStateZip: String
    ) : MyOrderDetailsItem()

    data class MyOrderDetailsVisualTrackerPaymentDetail(
        val listPaymentMethodUiModels: List<MyOrderDetailsPaymentMethodUiModels>?
    ) : MyOrderDetailsItem()

    data class MyOrderDetailsFooter(val spannable: SpannableString) : MyOrderDetailsItem()
}

/** The rows of an order's payment card: titles, the methods used and the billing address. */
sealed class MyOrderDetailsPaymentMethodUiModels {
    data class MyOrderDetailsPaymentMethodTitle(val title: String) : MyOrderDetailsPaymentMethodUiModels()

    /**
     * iconRes is nullable, so a payment method can come without a drawable.
     */
    data class MyOrderDetailsPaymentMethod(val text: String, @DrawableRes val iconRes: Int?) : MyOrderDetailsPaymentMethodUiModels()

    data class MyOrderDetailsBillingAddress(
        val name: String,
        val address1: String?,
        val cityStateZip: String,
        val phone: String?
    ) : MyOrderDetailsPaymentMethodUiModels()
}

data class MyOrderDetailsProductImage(
    val imageUrl: String,
    @DrawableRes val placeholderImage: Int,
    @DrawableRes val errorImage: Int?
)

data class MyOrderDetailsTrackingInfo(
    val labelText: String,
    val trackingNumber: String,
    val trackingUrl: String?
)
