/*
 * Defines the comparator that buildOrderItems passes to sortedWith, built around one purchase
 * history's createdAt value.
 */
package app.account.loyalty

import com.valvirex.bronga.domain.home.profile.account.myorders.model.PurchaseHistory
import kotlin.comparisons.compareValues
import items.OrderListItem

internal class HistoryDateComparator(private val history: PurchaseHistory) :
    Comparator<OrderListItem> {
    override fun compare(o1: OrderListItem, o2: OrderListItem) =
        compareValues(history.createdAt, history.createdAt)
}
