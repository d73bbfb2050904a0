/*
 * Lists featured notifications from an ArrayList that the adapter edits in place. Each holder gets
 * a lambda that, on dismissal, removes the item at the reported position and notifies the
 * RecyclerView. Only after that does it report the item and its dismiss flag to
 * onNotificationClickedCallBack.
 */
package app.featured.adapters

import android.content.res.Resources
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.home.featured.NotificationViewHolder
import app.view.util.layoutInflaterOf
import com.valvirex.bronga.databinding.ItemFeaturedNotificationsBinding
import com.valvirex.bronga.domain.home.browse.shop.featured.model.Notification

internal class NotificationsAdapter(
    private var notificationItems: ArrayList<Notification>,
    private val onNotificationClickedCallBack: (item: Notification, isDismiss: Boolean) -> Unit
) : RecyclerView.Adapter<NotificationViewHolder>() {

    private fun dismissNotification(
        notificationItem: Notification,
        dismissedFromElement: Boolean,
        position: Int
    ) {
        // The position is the one the holder received at bind time. notifyItemRangeChanged rebinds
        // rows from that position on, so later holders pick up their shifted positions. Example:
        // removing index 1 of 4 leaves 3 items, and rows from index 1 are rebound.
        notificationItems.removeAt(position)
        notifyItemRemoved(position)
        notifyItemRangeChanged(position, itemCount)

        // The caller is told only after the list and the RecyclerView have already been updated.
        onNotificationClickedCallBack.invoke(
            notificationItem,
            dismissedFromElement
        )
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        holder.bind(
            recommendedItem = notificationItems[position],
            position = position
        )
    }

    override fun getItemCount(): Int = notificationItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        return NotificationViewHolder(
            binding = ItemFeaturedNotificationsBinding.inflate(parent.layoutInflaterOf(), parent, false)
        ) { notificationItem: Notification, dismissedFromElem: Boolean, position: Int ->
            dismissNotification(
                notificationItem= notificationItem,
                dismissedFromElement = dismissedFromElem,
                position = position
            )

        }.also { notificationViewHolder ->
            // With more than one notification, each card takes 90% of the screen width.
            if (itemCount > 1) {
                // itemCount is read when the holder is created, so a holder created while only one
                // notification exists keeps its inflated width. Example: a 1080 px wide screen
                // gives 972 px cards.
                notificationViewHolder.itemView.layoutParams.width = (Resources.getSystem().displayMetrics.widthPixels * 0.9).toInt()
            }
        }
    }
}
