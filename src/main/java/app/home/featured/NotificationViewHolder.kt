/*
 * Shows one featured notification row and reports taps through one callback, which gets the
 * notification, a flag that is true for a close tap and false for a body tap, and the position
 * given to bind. The listeners set in init read the notification and position fields that bind
 * fills. A click before the first bind would read the uninitialized lateinit and throw. bind sets
 * the three texts, scales them against one dimension, and picks the image from the notification's
 * id type.
 */
package app.home.featured

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.image.loadCenterCropWithShimmer
import app.image.scaleTextSize
import app.ui.onDebouncedClick
import app.ui.show
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ItemFeaturedNotificationsBinding
import com.valvirex.bronga.domain.home.browse.shop.featured.model.Notification
import com.valvirex.bronga.domain.home.browse.shop.featured.model.NotificationViewType

class NotificationViewHolder(
    private val binding: ItemFeaturedNotificationsBinding,
    private val onItemClick: (Notification, Boolean, Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    private lateinit var notification: Notification
    /**
     * Comes from bind and not from the adapter, so it stays the same until the row is bound again,
     * even if items move.
     */
    private var position: Int = 0

    init {
        itemView.onDebouncedClick {
            dispatchItemClick()
        }

        binding.notificationClose.onDebouncedClick {
            dispatchCloseClick()
        }
    }

    private fun dispatchItemClick() {
        onItemClick(notification, false, position)
    }

    private fun dispatchCloseClick() {
        onItemClick(notification, true, position)
    }

    fun bind(recommendedItem: Notification, position: Int) {
        notification = recommendedItem
        this.position = position
        binding.run {
            notificationTitle.text = recommendedItem.title
            notificationDescription.text = recommendedItem.description
            notificationBottomText.text = recommendedItem.bottomContent

            // All three text views scale against the same dp_12 dimension.
            notificationBottomText.scaleTextSize(root.context.resources.getDimension(R.dimen.dp_12))
            notificationTitle.scaleTextSize(root.context.resources.getDimension(R.dimen.dp_12))
            notificationDescription.scaleTextSize(root.context.resources.getDimension(R.dimen.dp_12))

            // The cash types share one fixed drawable. The general type loads its image from a
            // URL.
            when (notification.id) {
                NotificationViewType.SuperCashViewType,
                NotificationViewType.GapCashViewType -> {
                    notificationImage.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_corner_without_text))
                }
                NotificationViewType.GeneralViewType -> {
                    // Clears the image a recycled view may still show from an earlier row; with no
                    // imageUrl the image stays empty and the shimmer isn't started.
                    notificationImage.setImageDrawable(null)
                    recommendedItem.imageUrl?.let { imageUrl ->
                        notificationShimmer.apply {
                            // The shimmer is shown and started before the load and then handed to
                            // the loader together with the corner radius.
                            show()
                            startShimmer()
                        }
                        notificationImage.loadCenterCropWithShimmer(
                            imageUrl,
                            notificationShimmer,
                            R.dimen.notification_image_radius
                        )
                    }
                }
            }
        }
    }
}
