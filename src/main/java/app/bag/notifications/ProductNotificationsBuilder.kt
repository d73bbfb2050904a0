/*
 * Wraps a non-empty list of product notification items, with a spacing decorator, into the
 * notifications model for either a shipping or an out-of-stock product card in the bag. Both
 * builder methods apply the same brand rule: Brand.Athleta gets the small item offset dimension
 * and every other brand gets the large one, read through a weak reference to the context. An empty
 * list yields null instead of a model.
 */
package app.bag.notifications

import android.content.Context
import com.valvirex.bronga.R
import com.valvirex.bronga.presentation.home.shared.dropship.model.MyBagUIModel
import com.valvirex.bronga.presentation.home.shared.dropship.model.ProductNotificationItem
import com.valvirex.bronga.presentation.utils.adapter.SpaceDecorator
import resources.StringResources
import brand2.Brand
import java.lang.ref.WeakReference

class ProductNotificationsBuilder(
    context: Context,
    private val currentBrand: Brand
) {

    /**
     * Held weakly so the builder does not keep the context from being collected;
     * StringResources.getDimension receives the reference itself, not the context.
     */
    private val contextRef: WeakReference<Context> = WeakReference(context)

    /**
     * Returns null for an empty list, so callers can omit the notifications section; otherwise the
     * items are passed through unchanged.
     */
    fun createShippingNotifications(productNotificationItems: List<ProductNotificationItem>): MyBagUIModel.MyBagShippingNorthStarProductCardItem.ProductNotifications? {
        return when {
            productNotificationItems.isNotEmpty() -> {
                // The dimension is truncated to whole pixels by toInt, so a value of 12.7 becomes
                // an offset of 12.
                val productNotificationMarginDecorator = if (currentBrand == Brand.Athleta) {
                    SpaceDecorator(
                        StringResources.getDimension(contextRef, R.dimen.shipping_product_card_small_item_offset).toInt()
                    )
                } else {
                    SpaceDecorator(
                        StringResources.getDimension(contextRef, R.dimen.shipping_product_card_large_item_offset).toInt()
                    )
                }
                return MyBagUIModel.MyBagShippingNorthStarProductCardItem.ProductNotifications(
                    productNotificationItems,
                    productNotificationMarginDecorator
                )
            }
            else -> null
        }
    }

    /**
     * Same brand rule and null on empty input as createShippingNotifications, but builds the
     * out-of-stock card's model type.
     */
    fun createOutOfStockNotifications(productNotificationItems: List<ProductNotificationItem>): MyBagUIModel.MyBagOutOfStockNorthStarProductCardItem.ProductNotifications? {
        return when {
            productNotificationItems.isNotEmpty() -> {
                val productNotificationMarginDecorator = if (currentBrand == Brand.Athleta) {
                    SpaceDecorator(
                        StringResources.getDimension(contextRef, R.dimen.shipping_product_card_small_item_offset).toInt()
                    )
                } else {
                    SpaceDecorator(
                        StringResources.getDimension(contextRef, R.dimen.shipping_product_card_large_item_offset).toInt()
                    )
                }
                return MyBagUIModel.MyBagOutOfStockNorthStarProductCardItem.ProductNotifications(
                    productNotificationItems,
                    productNotificationMarginDecorator
                )
            }
            else -> null
        }
    }
}
