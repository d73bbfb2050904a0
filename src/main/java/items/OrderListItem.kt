/*
 * Defines the two kinds of row in the recent-orders list: an active order with its display-ready
 * strings, or the view-all-orders link.
 */
package items

import android.text.Spannable
import com.valvirex.bronga.presentation.home.profile.account.newAccountDesign.model.ActiveOrderProductImage

/** A row of the account screen's recent orders. */
sealed class OrderListItem {
    /**
     * trackingUrl may be null while trackingText is always given.
     */
    data class ActiveOrder(
        val orderId: String,
        val productImage: ActiveOrderProductImage,
        val status: String,
        val orderDate: String,
        val trackingUrl: String?,
        val trackingText: Spannable,
        val quantity: String,
        val orderPurchaseType: String,
    ) : OrderListItem()

    data class ViewAllOrders(val text: Spannable) : OrderListItem()
}
