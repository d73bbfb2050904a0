/*
 * Lists product notifications with one holder type. Each holder is told how many notifications
 * there are and whether it is the last one. Across submissions, items are matched by localId and
 * rebound only when one of the compared display fields changes. The optional info callback, null
 * by default, is given to every holder.
 */
package presentation.mybag.adapters

import app.view.util.layoutInflaterOf
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.valvirex.bronga.databinding.ItemNorthStarProductNotificationBinding
import com.valvirex.bronga.presentation.home.shared.dropship.model.ProductNotificationItem
import mybag.viewholders.ProductNotificationViewHolder

class ProductNotificationAdapter(
    private val onInfoActionClicked: (() -> Unit)? = null
) : ListAdapter<ProductNotificationItem, ProductNotificationViewHolder>(
    ProductNotificationDiffCallback()
) {

    override fun onBindViewHolder(holder: ProductNotificationViewHolder, position: Int) {
        val notificationItem = getItem(position)
        // The last flag is position == itemCount - 1. With three notifications, position 2 is
        // flagged last and positions 0 and 1 are not.
        holder.bind(notificationItem, itemCount, position == itemCount - 1)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ProductNotificationViewHolder =
        ProductNotificationViewHolder(
            ItemNorthStarProductNotificationBinding
                .inflate(parent.layoutInflaterOf(), parent, false), onInfoActionClicked
        )

    class ProductNotificationDiffCallback : DiffUtil.ItemCallback<ProductNotificationItem>() {
        override fun areItemsTheSame(
            oldItem: ProductNotificationItem,
            newItem: ProductNotificationItem
        ): Boolean =
            oldItem.localId == newItem.localId

        // firstLine is compared by its string form rather than by equals, so two values with the
        // same text count as unchanged.
        override fun areContentsTheSame(
            oldItem: ProductNotificationItem,
            newItem: ProductNotificationItem
        ): Boolean =
            oldItem.generalBackground == newItem.generalBackground &&
                oldItem.leftBackgroundColor == newItem.leftBackgroundColor &&
                oldItem.imageIcon == newItem.imageIcon &&
                oldItem.firstLine.toString() == newItem.firstLine.toString() &&
                oldItem.secondLine == newItem.secondLine
    }
}
