/*
 * Each bind gives the list a new adapter holding the item's notifications and the callback for
 * opening or dismissing them.
 */
package app.home.featured

import androidx.recyclerview.widget.RecyclerView
import app.featured.adapters.NotificationsAdapter
import com.valvirex.bronga.databinding.ItemFeaturedNotificationsContentBinding
import com.valvirex.bronga.domain.home.browse.shop.featured.model.Notification
import com.valvirex.bronga.presentation.home.browse.shop.featured.model.FeaturedItem

/** The notifications row: the shopper's notifications side by side; each can be opened or dismissed. */
class NotificationsContentViewHolder(
    private val binding: ItemFeaturedNotificationsContentBinding,
    private val onNotificationClicked: (Notification, Boolean) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: FeaturedItem.NotificationsContentItem) {
        // The adapter gets its own ArrayList, separate from the item's list.
        binding.recyclerViewNotifications.adapter = NotificationsAdapter(ArrayList(item.notifications), onNotificationClicked)
    }
}
