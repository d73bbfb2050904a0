/*
 * Turns purchase-history orders into the flat list of rows shown on a my-orders screen.
 * buildOrderItems finds the first in-process order. It then either hands the whole list and the
 * recommendations to the base class unchanged, or splits the list around that order. The
 * addOrderSection override expands each order into spacers, a header and one row per grouped
 * status. Store orders and other orders take different builders for the status, the details text,
 * the tracker button and the image thumbnails.
 */
package app.home.myorders

import android.content.Context
import androidx.annotation.DrawableRes
import app.image.SizeConverter
import app.search.items.ListItem
import app.search.items.SeparatorItem
import app.image.TextFormatter
import app.ui.widget.AppConfig
import brand2.Brand
import brand.ProductBrand
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.Item
import com.valvirex.bronga.domain.home.profile.account.myorders.model.PurchaseHistory
import com.valvirex.bronga.domain.home.profile.account.myorders.model.PurchaseHistoryGroup
import com.valvirex.bronga.domain.home.profile.account.myorders.model.PurchaseHistoryGroupProduct
import com.valvirex.bronga.presentation.home.profile.account.myorders.MyOrderStatus
import com.valvirex.bronga.presentation.home.profile.account.myorders.MyOrdersItem
import com.valvirex.bronga.presentation.home.profile.account.myorders.OrdersVisualTrackerButtonType
import com.valvirex.bronga.presentation.home.profile.account.myorders.model.PurchaseHistoryItemImage
import myorders.mapper.BaseOrdersMapper
import myorders.mapper.CustomerServiceFooterMapper
import myorders.mapper.OrderStatusMapper
import resources.StringResources

/**
 * The context and footer mapper go to BaseOrdersMapper. The status mapper and AppConfig are used
 * only by the row builders here.
 */
class PurchaseHistoryMapper(
  context: Context,
  myOrdersFooterMapper: CustomerServiceFooterMapper,
  private val myOrdersStatusUiMapper: OrderStatusMapper,
  private val brandManager: AppConfig
) : BaseOrdersMapper(context, myOrdersFooterMapper) {

    override fun buildOrderItems(myOrders: List<PurchaseHistory>, productRecommendations: List<Item>): List<ListItem> {
        val purchaseHistoryItems = mutableListOf<ListItem>()

        val indexOfInProcessOrder = findInProcessIndex(myOrders)

        // Example: with five orders and the first in-process order at index 2, orders 0 to 2 form
        // the first section, then the recommendations follow, and orders 3 and 4 form the second
        // section. With no in-process order, or one at index 0, the whole list goes to
        // addOrdersAroundRecommendations.
        if (indexOfInProcessOrder == -1 || indexOfInProcessOrder == 0) {
            addOrdersAroundRecommendations(myOrders, purchaseHistoryItems, productRecommendations)
        } else {
            // subList treats its end index as exclusive, so index + 1 keeps the in-process order
            // as the last order of the first section.
            addOrderSections(
                purchaseHistoryItems,
                myOrders.subList(0, indexOfInProcessOrder + 1),
                productRecommendations,
                myOrders.subList(indexOfInProcessOrder + 1, myOrders.size)
            )
        }

        return purchaseHistoryItems
    }

    /**
     * Returns the index of the first order whose status matches the in-process status text,
     * ignoring case, or -1 when none matches. Later in-process orders do not affect the split.
     */
    private fun findInProcessIndex(myOrders: List<PurchaseHistory>): Int {
        for (i in myOrders.indices) {
            if (myOrders[i].status.equals(MyOrderStatus.OrderStatus.IN_PROCESS.status, true)) {
                return i
            }
        }
        return -1
    }

    /**
     * Each order adds two spacers around a header, plus one row per groupedStatuses entry, so an
     * order with two groups adds five items. An order with no groups still adds its spacers and
     * header.
     */
    override fun addOrderSection(myOrders: List<PurchaseHistory>, purchaseHistoryItems: MutableList<ListItem>) {
        for (myOrder in myOrders) {
            // Spacer
            purchaseHistoryItems.add(SeparatorItem.SpaceSeparatorItem(SizeConverter.dpToPx(spacing)))

            // Order metadata
            purchaseHistoryItems.add(buildOrderHeader(myOrder))

            // Store orders pass the whole order so its store address and checkout provider can be
            // used, while other orders pass only the group's own fields plus the order id,
            // cancellation limit and purchase type.
            if (myOrder.isStoreOrder()) {
                for (groupedOrder in myOrder.groupedStatuses) {
                    purchaseHistoryItems.add(buildGroupedOrderItem(myOrder, groupedOrder))
                }
            } else {
                for (orderGroups in myOrder.groupedStatuses) {
                    purchaseHistoryItems.add(
                        buildOrderGroupItem(
                            orderId = myOrder.id,
                            orderGroup = orderGroups,
                            orderCancellationWindowLimitString = myOrder.cancellationWindowLimit,
                            products = orderGroups.products,
                            orderPurchaseType = myOrder.orderPurchaseType
                        )
                    )
                }
            }

            // Spacer
            purchaseHistoryItems.add(SeparatorItem.SpaceSeparatorItem(SizeConverter.dpToPx(spacing)))
        }
    }

    override fun addFooter(purchaseHistoryItems: MutableList<ListItem>) {
        // No footer items are added
    }

    /**
     * Builds the order header item: order number, formatted creation date,
     * raw creation date and purchase type.
     */
    fun buildOrderHeader(order: PurchaseHistory): MyOrdersItem =
        MyOrdersItem.OrderHeader(
            id = "#${order.id}",
            date = formatOrderDate(order.createdAt),
            label = order.createdAt,
            orderPurchaseType = order.orderPurchaseType
        )

    /**
     * Builds the item for one grouped status of a store order.
     *
     * Maps the status label and icon via [OrderStatusMapper], shows the store name
     * (or the store address as fallback) and the item thumbnails.
     */
    fun buildGroupedOrderItem(order: PurchaseHistory, groupedOrder: PurchaseHistoryGroup): MyOrdersItem {
        // mapStatusLabel returns a pair whose first value is the status text and whose second is
        // the icon used below.
        val uiMapped = myOrdersStatusUiMapper.mapStatusLabel(groupedOrder.status, getContextRef())
        // The store name label wins. If the name is missing or cannot be formatted, the address
        // line is used, which is an empty string when there is no store address.
        val orderDetails = buildStoreNameLabel(order) ?: buildStoreAddressLabel(order)

        // Store group rows never carry a tracking URL or a tracker button.
        return MyOrdersItem.OrderGroup(
            id = "#${order.id}",
            trackUrl = null,
            status = uiMapped.first,
            icon = uiMapped.second,
            details = orderDetails,
            trackerButtonType = OrdersVisualTrackerButtonType.NONE,
            imageUrls = buildItemImages(groupedOrder.products),
            orderPurchaseType = order.orderPurchaseType
        )
    }

    /**
     * Builds a row for a non-store order group. The group's status description is mapped to an
     * order status and icon. The tracker button depends on that status and the cancellation
     * window, and the details come from the shipment label.
     */
    private fun buildOrderGroupItem(
        orderId: String,
        orderGroup: PurchaseHistoryGroup,
        orderCancellationWindowLimitString: String?,
        products: List<PurchaseHistoryGroupProduct>,
        orderPurchaseType: String?
    ): MyOrdersItem {
        val uiMapped = myOrdersStatusUiMapper.mapStatus(orderGroup.statusDescription)
        val trackerButtonType = resolveTrackerButtonType(uiMapped.orderStatus, orderCancellationWindowLimitString)

        return MyOrdersItem.OrderGroup(
            id = "#$orderId",
            trackUrl = orderGroup.trackingUrl,
            status = uiMapped.orderStatus.status,
            icon = uiMapped.iconRes,
            details = buildShipmentLabel(orderGroup),
            trackerButtonType = trackerButtonType,
            imageUrls = buildItemImages(products),
            orderPurchaseType = orderPurchaseType
        )
    }

    /**
     * Shows the pickup store when its name is set, lowercasing it before
     * TextFormatter.capitalizeWords. Otherwise it falls back to the shipment method, which may be
     * null.
     */
    private fun buildShipmentLabel(orderGroup: PurchaseHistoryGroup): String? {
        val pickupStoreName = orderGroup.pickupStoreName
        return if (!pickupStoreName.isNullOrEmpty()) {
            StringResources.getString(getContextRef(), R.string.order_pickup_details, TextFormatter.capitalizeWords(pickupStoreName.lowercase()))
        } else {
            orderGroup.shipmentMethod
        }
    }

    /**
     * Returns null when the store name is missing or formatName yields null, which lets the caller
     * fall back to the address. With a checkout provider, that provider's abbreviation label and a
     * space are prefixed.
     */
    private fun buildStoreNameLabel(order: PurchaseHistory): String? {
        val storeName = order.storeAddress?.name ?: return null
        val formattedName = TextFormatter.formatName(storeName) ?: return null
        return order.checkoutProvider?.let { brand ->
            "${ProductBrand.Abbreviation.fromValue(brand).label} $formattedName"
        } ?: formattedName
    }

    /**
     * Uses the same provider prefix as the name label, but returns an empty string instead of null
     * when there is no address line.
     */
    private fun buildStoreAddressLabel(order: PurchaseHistory): String {
        val address1 = order.storeAddress?.address1 ?: return ""
        return order.checkoutProvider?.let { brand ->
            "${ProductBrand.Abbreviation.fromValue(brand).label} $address1"
        } ?: address1
    }

    /**
     * Shipped or partially shipped is checked first, so such an order never gets a cancel button.
     * A missing cancellation limit reaches isCancellable as an empty string.
     */
    private fun resolveTrackerButtonType(
        orderStatus: MyOrderStatus.OrderStatus,
        cancellationWindowLimit: String?
    ): OrdersVisualTrackerButtonType = when {
        orderStatus.isOrderShippedOrPartiallyShipped() -> OrdersVisualTrackerButtonType.TRACK_ORDER
        isCancellable(orderStatus.status, cancellationWindowLimit ?: "") -> OrdersVisualTrackerButtonType.CANCEL_ORDER
        else -> OrdersVisualTrackerButtonType.NONE
    }

    private fun buildItemImages(products: List<PurchaseHistoryGroupProduct>): List<PurchaseHistoryItemImage> {
        val images = mutableListOf<PurchaseHistoryItemImage>()
        // For three brands no fallback icon is set, and every other brand uses the hanger
        // placeholder. The same value is attached to every image entry built below.
        @DrawableRes val defaultIcon = when (brandManager.currentBrand) {
            Brand.BananaRepublic, Brand.Athleta, Brand.GAP -> null
            else -> R.drawable.ic_icon_placeholder_hanger
        }

        var missingImageCount = 0
        for (product in products) {
            val productImageUrl = product.imageUrl
            // Products whose image URL is null, empty or equal to the fixed placeholder URL are
            // only counted, never added individually.
            if (productImageUrl.isNullOrEmpty() || productImageUrl == "https://placeholder.example/1.jpeg") {
                missingImageCount++
            } else {
                product.imageUrl?.let {
                    images.add(PurchaseHistoryItemImage(it, defaultIcon, product.quantity))
                }
            }
        }

        // Missing images collapse into one trailing entry with an empty URL, and its count is the
        // number of such products, not their quantities. Example: A has a URL and quantity 2, B
        // has no URL and quantity 3, C has the placeholder URL. The result is A with quantity 2,
        // then one empty entry with count 2.
        if (missingImageCount > 0) {
            images.add(PurchaseHistoryItemImage("", defaultIcon, missingImageCount))
        }

        return images
    }

    companion object {
        private const val spacing = 8 // spacer between sections
    }
}
