/*
 * Builds, once at construction, the complete list of confirmation rows from the checkout, the
 * order id, the optional email and the store map. Nothing is reloaded after that. Rows come in a
 * fixed order: spacer, header, thank-you, the shipping group, one group per pickup store, totals,
 * an optional savings breakdown and the push-notification row. Store-detail taps are passed to the
 * fragment as events through a shared flow. Thumbnails use the app's current brand unless another
 * brand is given.
 */
package com.valvirex.bronga.presentation.home.buy.checkout.neworder

import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import app.ui.formatPrice
import app.brand.DomainToPresentationBrandMapper
import app.checkout.mapping.ThumbnailProductMapper
import app.ui.widget.AppConfig
import brand2.Brand
import checkout.card.OrderItem
import com.valvirex.bronga.domain.home.buy.cart.model.CartItem
import com.valvirex.bronga.domain.home.buy.checkout.model.Checkout
import com.valvirex.bronga.domain.home.shared.account.store.model.PickupType
import com.valvirex.bronga.presentation.home.buy.checkoutpromise.common.model.ThumbnailProduct
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import thumbnails.ThumbnailUtils

/**
 * The order confirmation: the rows the screen lists for the order [orderId] placed from [checkout]
 * (the thank-you, the shipped and picked-up lines, the savings, the points redeemed and the totals). Lines sent to a store in
 * [stores] are listed under that store; the others under the shipping address. A tap on a store's
 * details hands the store's address on through [storeDetailsRequests].
 */
class OrderConfirmationViewModel(
    private val checkout: Checkout,
    private val orderId: String,
    private val email: String? = null,
    private val stores: Map<String, PickupType.SimpleStoreInfo> = emptyMap(),
    private val currentBrand: Brand = AppConfig.instance.brand,
    private val thumbnailUtils: ThumbnailUtils = ThumbnailUtils(),
    private val thumbnailProductMapper: ThumbnailProductMapper =
        ThumbnailProductMapper(thumbnailUtils, DomainToPresentationBrandMapper(), currentBrand),
) : ViewModel() {

    /**
     * Starts as null but is replaced in `init`, and nothing shown here changes it afterwards.
     */
    private val _items = MutableStateFlow<List<OrderItem>?>(null)
    val items: StateFlow<List<OrderItem>?> get() = _items

    /**
     * There is no replay, so a tap while nothing collects is lost. The buffer of one lets
     * `tryEmit` succeed while the collector is still busy. Under the default suspend overflow, a
     * second tap in that window makes `tryEmit` return false and is dropped.
     */
    private val _storeDetailsRequests = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val storeDetailsRequests: SharedFlow<String> get() = _storeDetailsRequests

    /**
     * This block must stay below `_items`. Property initializers and `init` blocks run in source
     * order, so above it `_items` would still be null.
     */
    init {
        _items.value = buildItems()
    }

    fun onStoreDetailsTapped(storeDetails: String) {
        _storeDetailsRequests.tryEmit(storeDetails)
    }

    private fun buildItems(): List<OrderItem> = buildList {
        val lines = checkout.cartItems.orEmpty()
        // A line is picked up only if its `shipToNode` is a key in `stores`. For example, with
        // `stores = {"12"}` and lines at `"12"`, null and `"99"`, only the first is picked up. The
        // other two are listed as shipped.
        val (picked, shipped) = lines.partition { it.shipToNode != null && stores.containsKey(it.shipToNode) }
        // Null when no method is selected or there are no methods. The delivery date is then empty
        // and the shipping subtitle null.
        val method = checkout.shippingMethods?.firstOrNull { it.selected }
        val summary = checkout.orderSummary

        add(OrderItem.Spacer(20.dp))
        add(OrderItem.Header("Thanks for shopping with us", email))
        add(OrderItem.ThankYou(
            orderId = orderId,
            message = "Thank you for your order",
            deliveryDates = method?.getItByDate.orEmpty(),
        ))
        add(OrderItem.Separator(16.dp))
        if (shipped.isNotEmpty()) {
            // Uses the selected address, else the first address. With no addresses the header is
            // an empty string.
            val address = checkout.shippingAddresses?.let { all -> all.firstOrNull { it.selected } ?: all.firstOrNull() }
            add(OrderItem.Shipping(
                title = "Shipping",
                subtitle = method?.name,
                header = address?.let { "${it.firstName} ${it.lastName}, ${it.address1}, ${it.city}, ${it.state} ${it.zip}" }.orEmpty(),
                changeText = "Details",
                recommendationsTitle = itemsLabel(shipped),
                recommendations = thumbnails(shipped),
            ))
            add(OrderItem.Separator(16.dp))
        }
        // `groupBy` keeps the stores in the order their first line appears. `partition` placed
        // only lines with a non-null `shipToNode` that is in `stores` here, so `!!` and `getValue`
        // find a value.
        picked.groupBy { it.shipToNode!! }.forEach { (storeId, storeLines) ->
            val store = stores.getValue(storeId)
            // The checkout has a single pickup person, shown under every store.
            val person = checkout.pickUp?.person
            // The address lines are followed by "city, state zip", all joined with ", ". For
            // example, `["1 Main St"]` with city Springfield, state IL and zip 62701 gives `"1
            // Main St, Springfield, IL 62701"`. A store without an address gives an empty string.
            val storeAddress = store.address?.let { (it.addressLines + "${it.city}, ${it.stateProvince} ${it.postalCode}").joinToString(", ") }.orEmpty()
            // The store name falls back to the store id. The same address string serves as the
            // store details passed back on a tap.
            add(OrderItem.PickupStore(
                storeId = storeId,
                storeName = store.storeName ?: storeId,
                pickupPersonName = listOfNotNull(person?.firstName, person?.lastName).joinToString(" "),
                pickupPersonDetails = person?.phone,
                storeAddress = storeAddress,
                storePhone = null,
                storeDetails = storeAddress,
                productsLabel = itemsLabel(storeLines),
                products = thumbnails(storeLines),
            ))
            add(OrderItem.Separator(16.dp))
        }
        // `listOfNotNull` drops the null pairs, so the savings, rewards and gift-card rows appear
        // only when their amount is above zero. Shipping of zero or less reads "Free".
        add(OrderItem.Totals(
            rows = listOfNotNull(
                "Subtotal" to summary.subTotal.formatPrice(),
                summary.savings.takeIf { it > 0 }?.let { "Savings" to "-" + it.formatPrice() },
                summary.savingsSummary.rewards.takeIf { it > 0 }?.let { "Rewards" to "-" + it.formatPrice() },
                "Shipping" to if (summary.shipping > 0) summary.shipping.formatPrice() else "Free",
                "Estimated tax" to summary.estimatedTax.formatPrice(),
                summary.giftCards.takeIf { it > 0 }?.let { "Gift cards" to "-" + it.formatPrice() },
            ),
            total = summary.total.formatPrice(),
            stateRegulatoryFee = summary.stateRegulatoryFee?.formatPrice(),
        ))
        // The breakdown is added only when savings are above zero, the same condition as the
        // savings row in the totals.
        if (summary.savings > 0) {
            add(OrderItem.Separator(16.dp))
            add(OrderItem.SavingsBreakdown(
                paymentMethod = "Paid " + summary.total.formatPrice(),
                paymentInstrument = "Order",
                paymentName = orderId,
                breakdownLabel = "Savings",
                breakdownValue = summary.savings.formatPrice(),
                thisOrderSavings = summary.savings.formatPrice(),
                thankYouMessage = "You saved " + summary.savings.formatPrice(),
            ))
        }
        // The push-notification row is always last.
        add(OrderItem.Spacer(16.dp))
        add(OrderItem.PushNotification)
    }

    /**
     * Counts units, not lines. Quantities 2 and 1 give "3 items", a single unit gives "1 item",
     * and 0 gives "0 items".
     */
    private fun itemsLabel(lines: List<CartItem>): String {
        val count = lines.sumOf { it.quantity }
        return if (count == 1) "1 item" else "$count items"
    }

    /** A bag of the app's brand alone shows no brand logos on its thumbnails. */
    private fun thumbnails(lines: List<CartItem>): List<ThumbnailProduct> {
        // Checked across every line of the checkout, not only the group passed in, so all groups
        // make the same choice. A line without a brand name counts as the app's brand.
        val singleBrand = checkout.cartItems.orEmpty().all { line ->
            line.product.brandName == null || thumbnailUtils.toBrandKey(line.product.brandName) == currentBrand.getBrandCode()
        }
        // The utility's thumbnails are mapped one for one into the screen's thumbnail model.
        return thumbnailUtils.getThumbnailProducts(lines, singleBrand).map(thumbnailProductMapper::toThumbnailProduct)
    }
}
