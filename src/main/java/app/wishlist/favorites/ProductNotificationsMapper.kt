/*
 * Builds the notification items for one wishlist favorite: an out-of-stock message made here from
 * a string resource, and a cardmember-exclusive item obtained from CardmemberExclusiveUiMapper.
 * Both use the one color value read from uiMapperUtils.redColor() when the mapper is built. The
 * context is held only weakly, so if it is gone the out-of-stock text falls back to an empty
 * string instead of failing.
 */
package app.wishlist.favorites

import android.content.Context
import android.text.SpannableString
import com.valvirex.bronga.R
import com.valvirex.bronga.presentation.home.shared.dropship.mapper.CardmemberExclusiveUiMapper
import com.valvirex.bronga.presentation.home.shared.dropship.mapper.ProductNotificationUiMapperStrategy
import com.valvirex.bronga.presentation.home.shared.dropship.model.ProductNotificationItem
import uimapper.UiMapperUtils
import resources.toStringResourceColor
import java.lang.ref.WeakReference

class ProductNotificationsMapper(
    context: Context,
    private val productNotificationCardmemberExclusiveUiMapper: CardmemberExclusiveUiMapper,
    uiMapperUtils: UiMapperUtils
) {
    private val contextRef = WeakReference(context)
    private val exclusiveIconRes = uiMapperUtils.redColor()

    /**
     * The item uses the NOTIFICATION type id as its localId, has no second line, and is marked
     * isOutOfStock so it can be told apart from the exclusive item.
     */
    private fun createOutOfStockNotification() = ProductNotificationItem(
        localId = ProductNotificationUiMapperStrategy.ProductNotificationType.NOTIFICATION.id,
        firstLine = SpannableString(contextRef.get()?.getString(R.string.noton_out_of_stock_global_web_fix).orEmpty()),
        secondLine = null,
        isOutOfStock = true,
        messageColor = contextRef.toStringResourceColor(exclusiveIconRes)
    )

    fun buildNotificationItems(
        isOutOfStock: Boolean,
        isCardmemberExclusiveItem: Boolean
    ): List<ProductNotificationItem> {
        // Items are added in a fixed order, out-of-stock first. Both flags true gives two items,
        // one flag gives one, and both false gives an empty list.
        val notificationItems = mutableListOf<ProductNotificationItem>()
        if (isOutOfStock) notificationItems.add(createOutOfStockNotification())
        if (isCardmemberExclusiveItem) notificationItems.add(
            productNotificationCardmemberExclusiveUiMapper.createCardmemberExclusiveItem(
                exclusiveIconRes
            )
        )
        return notificationItems
    }
}
