/*
 * Sorts order detail groups by status rank, with any other status at 0, RETURNED at 1 and
 * CANCELLED at 2. compareValues then puts lower ranks first.
 */
package myorders.mapping

import com.valvirex.bronga.domain.home.profile.account.myorders.model.MyOrderDetailGroup
import com.valvirex.bronga.presentation.home.profile.account.myorders.MyOrderStatus.OrderStatus
import java.util.Comparator

// Orders groups so that returned ones follow the rest and cancelled ones come last.
class OrderGroupComparator : Comparator<MyOrderDetailGroup> {
    override fun compare(o1: MyOrderDetailGroup, o2: MyOrderDetailGroup): Int {
        // The match is exact and case-sensitive, so other spellings rank 0. Groups of equal rank
        // compare as equal.
        val d1 = when (o1.statusDescription) {
            OrderStatus.CANCELLED.status -> 2
            OrderStatus.RETURNED.status -> 1
            else -> 0
        }
        val d2 = when (o2.statusDescription) {
            OrderStatus.CANCELLED.status -> 2
            OrderStatus.RETURNED.status -> 1
            else -> 0
        }
        return compareValues(d1, d2)
    }
}
