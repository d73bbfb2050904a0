/*
 * Turns one MyOrderDetails order into the items of the visual-tracker order details screen by
 * overriding the four builder hooks of BaseMyOrderDetailsMapper. The summary hook gives an
 * optional shipping address and a payment detail. The action hook gives an optional self-service
 * block, the order summary and the CTA item, and the status hook gives the charges summary. The
 * product hook gives one bought-product block for each non-empty status group, sorted by
 * OrderGroupComparator. isStoreOrder splits most builders: store orders skip the shipping address,
 * shipping charge, billing address, brand badges and track button, and may show a store address
 * instead.
 */
package myorders.mapping

import android.content.Context
import brand.ProductBrand
import app.datetime.formatUtcDate
import resources.StringResources
import brand.BrandResolver
import app.timelimit.isLimitDatePassed
import app.ui.LocaleProvider
import app.ui.PriceFormatter
import app.image.TextFormatter
import app.ui.parseDate
import app.ui.shiftToTimeZone
import com.valvirex.bronga.R
import com.valvirex.bronga.common.forms.validations.card.CardValidatorImpl
import com.valvirex.bronga.domain.home.profile.account.myorders.model.MyOrderAddress
import com.valvirex.bronga.domain.home.profile.account.myorders.model.MyOrderDetailGroupedStatusProduct
import com.valvirex.bronga.domain.home.profile.account.myorders.model.MyOrderDetails
import com.valvirex.bronga.domain.home.profile.account.myorders.model.MyOrderDetailsAppliedGiftCards
import com.valvirex.bronga.domain.home.profile.account.myorders.model.MyOrderDetailsStoreAddress
import com.valvirex.bronga.domain.home.profile.account.myorders.model.MyOrderPaymentTransactions
import com.valvirex.bronga.presentation.home.profile.account.myorders.MyOrderStatus
import com.valvirex.bronga.presentation.home.profile.account.myorders.MyOrderStatus.OrderStatus
import com.valvirex.bronga.presentation.home.profile.account.myorders.OrdersVisualTrackerButtonType
import com.valvirex.bronga.presentation.home.profile.account.myorders.details.model.MyOrderDetailsItem
import com.valvirex.bronga.presentation.home.profile.account.myorders.details.model.MyOrderDetailsItem.MyOrderDetailsVisualTrackerAddress
import com.valvirex.bronga.presentation.home.profile.account.myorders.details.model.MyOrderDetailsItem.MyOrderDetailsVisualTrackerPaymentDetail
import com.valvirex.bronga.presentation.home.profile.account.myorders.details.model.MyOrderDetailsItem.MyOrderDetailsVisualTrackerSelfService
import com.valvirex.bronga.presentation.home.profile.account.myorders.details.model.MyOrderDetailsPaymentMethodUiModels
import com.valvirex.bronga.presentation.home.profile.account.myorders.details.model.MyOrderDetailsProductImage
import com.valvirex.bronga.presentation.home.profile.account.myorders.details.model.MyOrderDetailsProductItem
import com.valvirex.bronga.presentation.home.profile.account.myorders.details.model.MyOrderDetailsTrackingInfo
import myorders.mapper.CustomerServiceFooterMapper
import myorders.mapper.OrderStatusMapper
import java.text.SimpleDateFormat

/**
 * context goes only to the base class; contextRef and cardValidator are not declared here.
 * currentBrand is read only by buildProductImage, and orderStatusMapper only by
 * buildBoughtProductItem.
 */
class OrderDetailsVisualTrackerMapper(
    private val context: Context,
    cardValidatorImpl: CardValidatorImpl,
    myOrdersFooterMapper: CustomerServiceFooterMapper,
    private val orderStatusMapper: OrderStatusMapper,
    private val currentBrand: ProductBrand
) : BaseMyOrderDetailsMapper(context, cardValidatorImpl, myOrdersFooterMapper) {
    /**
     * Store orders have no shipping address, so they get only the payment detail. Online orders
     * list the address before the payment, and the screen shows the items in that order.
     */
    override fun buildSummaryItems(order: MyOrderDetails): List<MyOrderDetailsItem> {
        val paymentDetail = buildPaymentDetail(order)
        val items = mutableListOf<MyOrderDetailsItem>()
        if (order.isStoreOrder) {
            items.add(paymentDetail)
        } else {
            items.add(buildShippingAddress(order.shippingAddress))
            items.add(paymentDetail)
        }
        return items
    }

    override fun buildActionItems(
        order: MyOrderDetails,
        isChangeShippingAddressEnabled: Boolean
    ): List<MyOrderDetailsItem> {
        val items: MutableList<MyOrderDetailsItem> = ArrayList()
        // This is null when the order is cancelled or its cancellation window is missing or
        // passed. That null flows into buildCtaItem below as shouldHideSelfService, so the CTA
        // links appear only when the self-service block does not.
        val selfService = buildSelfServiceItem(order, isChangeShippingAddressEnabled)
        if (selfService != null) {
            items.add(selfService)
        }
        items.add(buildSummaryItem(order))
        items.add(
            buildCtaItem(
                order.isStoreOrder,
                order.status,
                selfService == null,
                allProductsDropship(order)
            )
        )
        return items
    }

    /**
     * The charges summary is the only status item; its rows are switched on and off by the flags
     * built in buildChargesItem.
     */
    override fun buildStatusItems(order: MyOrderDetails): List<MyOrderDetailsItem.MyOrderDetailsVisualTrackerSummaryOfCharges> =
        listOf(buildChargesItem(order))

    override fun buildProductItems(order: MyOrderDetails): List<MyOrderDetailsItem> {
        val myOrderDetailsItems = mutableListOf<MyOrderDetailsItem>()
        addGroupedStatusItems(myOrderDetailsItems, order)
        return myOrderDetailsItems
    }

    /**
     * showLinks is true only when all three hold: an online order, a status that is not CANCELLED
     * (compared ignoring case) and no self-service block. For example, an online "shipped" order
     * past its cancellation window gets links, while a store order never does. hideReturnItemCta
     * is the same in both branches.
     */
    fun buildCtaItem(
        isStoreOrder: Boolean,
        status: String,
        shouldHideSelfService: Boolean,
        allProductsDropship: Boolean
    ) =

        if (
            !isStoreOrder &&
            status.equals(MyOrderStatus.OrderStatus.CANCELLED.status, ignoreCase = true).not() &&
            shouldHideSelfService
        )
            MyOrderDetailsItem.MyOrderDetailsVisualTrackerCtas(
                showLinks = true,
                hideReturnItemCta = allProductsDropship
            )
        else
            MyOrderDetailsItem.MyOrderDetailsVisualTrackerCtas(
                showLinks = false,
                hideReturnItemCta = allProductsDropship
            )

    private fun allProductsDropship(order: MyOrderDetails): Boolean {
        // A null groupedStatuses gives false. Because all() is true on an empty list, an empty
        // group list, or a group with no products, counts as all dropship.
        val groups = order.groupedStatuses ?: return false
        return groups.all { group -> group.products.all { it.isDropship } }
    }

    /**
     * The summary is filled by position, so the argument order must match the constructor. Null
     * fee amounts count as 0.0 both in the text and in the show flags, so a row shows only for a
     * non-zero value. totalAdjustment gets a "-" in front: 5.0 becomes "-" followed by the
     * formatted 5.0. merchandiseCredit text stays null when there is no credit.
     */
    private fun buildChargesItem(order: MyOrderDetails): MyOrderDetailsItem.MyOrderDetailsVisualTrackerSummaryOfCharges {
        return MyOrderDetailsItem.MyOrderDetailsVisualTrackerSummaryOfCharges(
            order.originalOrderId ?: "",
            order.orderItems?.let { getTotalQuantity(it) } ?: 0,
            PriceFormatter.formatPrice(order.subTotal),
            "-" + PriceFormatter.formatPrice(order.totalAdjustment),
            PriceFormatter.formatPrice(order.retailDeliveryFee ?: 0.0),
            if (order.isStoreOrder) {
                ""
            } else {
                // The check is an exact 0.0 comparison: 0.0 shows the "free" string, and any other
                // amount, for example 7.5, is formatted as a price. Store orders skip this check
                // and get an empty string.
                if (order.shippingAmount == 0.0) {
                    getStringText(R.string.shipping_amount_free)
                } else {
                    PriceFormatter.formatPrice(order.shippingAmount)
                }
            },
            PriceFormatter.formatPrice(order.tax),
            PriceFormatter.formatPrice(order.total),
            PriceFormatter.formatPrice(order.totalReturned),
            PriceFormatter.formatPrice(order.homePickUpFee?.amount ?: 0.0),
            (order.homePickUpFee?.amount ?: 0.0) != 0.0,
            (order.retailDeliveryFee ?: 0.0) != 0.0,
            order.totalReturned != 0.0,
            order.merchandiseCredit?.let { PriceFormatter.formatPrice(it.amount) },
            (order.merchandiseCredit?.amount ?: 0.0) != 0.0
        )
    }

    /**
     * The order id label uses a separate string resource for store and online orders. The purchase
     * date is rendered with the "MMM d, yyyy" pattern through formatUtcDate.
     */
    private fun buildSummaryItem(order: MyOrderDetails): MyOrderDetailsItem.MyOrderDetailsSummaryVisualTracker {
        val orderIdLabel = if (order.isStoreOrder) {
            StringResources.getString(
                contextRef,
                R.string.my_orders_details_store_your_order,
                order.id
            )
        } else {
            StringResources.getString(contextRef, R.string.my_orders_details_visual_order, order.id)
        }
        val purchaseDate =
            formatUtcDate(order.orderDate, "MMM d, yyyy")
        val originOrderId = order.originalOrderId.let {
            // A null or blank originalOrderId gives no label, so the summary gets null instead of
            // a line with an empty id.
            if (order.originalOrderId.isNullOrBlank()) null else StringResources.getString(
                contextRef,
                R.string.my_orders_details_visual_ao_id_label,
                order.originalOrderId
            )
        }
        return MyOrderDetailsItem.MyOrderDetailsSummaryVisualTracker(
            orderIdLabel,
            purchaseDate,
            originOrderId
        )
    }

    /**
     * The name line joins first and last name with one space. The city, state and zip line is
     * empty if contextRef no longer holds a context.
     */
    fun buildShippingAddress(shippingAddress: MyOrderAddress): MyOrderDetailsVisualTrackerAddress {
        return MyOrderDetailsVisualTrackerAddress(
            "${shippingAddress.firstName} ${shippingAddress.lastName}",
            shippingAddress.address1,
            formatCityStateZip(shippingAddress)
        )
    }

    private fun buildPaymentDetail(order: MyOrderDetails): MyOrderDetailsVisualTrackerPaymentDetail {
        // A null or empty transaction list falls back to the card and gift-card data on
        // paymentMethod; any transaction at all switches to the per-transaction path.
        return if (!order.paymentTransactions.isNullOrEmpty()) {
            buildTransactionPaymentDetail(order)
        } else {
            createCardPaymentDetail(order)
        }
    }

    fun buildSelfServiceItem(
        order: MyOrderDetails,
        isChangeShippingAddressEnabled: Boolean
    ): MyOrderDetailsVisualTrackerSelfService? {
        // A null cancellationWindowLimit is treated like a passed limit through the elvis true, so
        // orders without a window never get a self-service block.
        if (order.status.equals(MyOrderStatus.OrderStatus.CANCELLED.status, ignoreCase = true) ||
            order.cancellationWindowLimit?.isLimitDatePassed() ?: true
        ) {
            return null
        }

        // A null shippingAddressChanged counts as false, and a null window limit is passed on as
        // an empty string.
        val changeShippingAddressDisplay =
            canChangeShippingAddress(
                order.changeShippingAddressWindowLimit.orEmpty(),
                order.shippingAddressChanged == true,
                isChangeShippingAddressEnabled
            )

        // The two window limits are passed on as raw strings, with null turned into empty, while
        // cancellationTime is the formatted text.
        return MyOrderDetailsVisualTrackerSelfService(
            cancelOrderText = order.id,
            cancellationTime = formatCancellationTime(order.cancellationWindowLimit.orEmpty()),
            changeShippingAddressWindowLimit = order.changeShippingAddressWindowLimit.orEmpty(),
            cancellationWindowLimit = order.cancellationWindowLimit.orEmpty(),
            canChangeShippingAddress = changeShippingAddressDisplay
        )
    }

    public fun formatCancellationTime(
        cancellationWindowLimitString: String
    ): String {
        // The input must match this UTC pattern with a literal Z. A parse or time-zone shift
        // failure returns an empty string rather than throwing.
        val pattern = "yyyy-MM-dd'T'HH:mm:ss'Z'"
        val cancelDate = parseDate(cancellationWindowLimitString, pattern)
            ?: return ""
        val cancelDateUTC = shiftToTimeZone(cancelDate, "UTC")
            ?: return ""

        // The time is printed as hour, minute and marker in the current locale, then lowercased
        // before it goes into the "cancel before" string. For example, 17:05 UTC becomes "5:05 PM"
        // and then "5:05 pm".
        val timeFormatter = SimpleDateFormat("h:mm a", LocaleProvider.currentLocale())
        val time = timeFormatter.format(cancelDateUTC.time)
        val formattedTime = time.lowercase()
        return StringResources.getString(
            contextRef, R.string.my_orders_cancel_order_before, formattedTime
        )
    }

    // Already changed or feature disabled yields true; otherwise depends on the window limit.
    private fun canChangeShippingAddress(
        changeShippingAddressWindowLimit: String,
        shippingAddressChanged: Boolean,
        isChangeShippingAddressEnabled: Boolean
    ) = if (!shippingAddressChanged && isChangeShippingAddressEnabled) {
        // When the address has not been changed and the feature is on, the result is whatever
        // isLimitDatePassed returns for the window string, which may be empty.
        changeShippingAddressWindowLimit.isLimitDatePassed()
    } else {
        true
    }

    /**
     * For online orders the billing title and address are appended to the given list, which is
     * then returned. For store orders null is returned, so the card and gift-card lines built by
     * the caller are not passed on either.
     */
    private fun buildBillingPaymentItems(
        order: MyOrderDetails,
        billingAddress: MyOrderAddress?,
        listPaymentMethod: MutableList<MyOrderDetailsPaymentMethodUiModels>
    ): MutableList<MyOrderDetailsPaymentMethodUiModels>? {
        if (!order.isStoreOrder) {
            addBillingAddressItem(listPaymentMethod, billingAddress)
            return listPaymentMethod
        }
        return null
    }

    /**
     * A card line is added only when lastFour is non-empty. All applied gift cards share one
     * multi-line entry with no icon. The title goes in at index 0 only after at least one line was
     * added, so a list never holds just a title. The billing block is appended last by
     * buildBillingPaymentItems.
     */
    private fun createCardPaymentDetail(order: MyOrderDetails): MyOrderDetailsVisualTrackerPaymentDetail {
        val listPaymentMethod = mutableListOf<MyOrderDetailsPaymentMethodUiModels>()

        val cardNumber = order.paymentMethod.paymentObject.lastFour
        if (cardNumber.isNotEmpty()) {
            val cardType = order.paymentMethod.paymentObject.cardType
            val paymentMethod = formatCardLabel(cardType, cardNumber)
            listPaymentMethod.add(
                MyOrderDetailsPaymentMethodUiModels.MyOrderDetailsPaymentMethod(
                    paymentMethod,
                    cardValidator.getBackendCardLabelRes(cardType)
                )
            )
        }

        // An empty string here means no usable gift card, either because there are none or because
        // every lastFour is empty.
        val formattedGiftCards = formatGiftCardsText(order.appliedGiftCards)
        if (formattedGiftCards.isNotEmpty()) {
            listPaymentMethod.add(
                MyOrderDetailsPaymentMethodUiModels.MyOrderDetailsPaymentMethod(formattedGiftCards, null)
            )
        }

        if (listPaymentMethod.isNotEmpty()) {
            listPaymentMethod.add(
                0,
                MyOrderDetailsPaymentMethodUiModels.MyOrderDetailsPaymentMethodTitle(
                    getStringText(R.string.my_orders_payment_details_title)
                )
            )
        }

        val billingAddress = order.paymentMethod.paymentObject.billingAddress

        return MyOrderDetailsVisualTrackerPaymentDetail(
            listPaymentMethodUiModels =
                buildBillingPaymentItems(order, billingAddress, listPaymentMethod)
        )
    }

    /**
     * Each transaction adds entries in list order, chosen by mode. CASH shows the mode text,
     * CREDIT_CARD shows the card and maybe its billing address, and GIFT_CARD goes through
     * addGiftCardMethod; any other mode is shown with underscores as spaces. Billing addresses
     * come only from credit-card transactions here, for store and online orders alike.
     */
    public fun buildTransactionPaymentDetail(order: MyOrderDetails): MyOrderDetailsVisualTrackerPaymentDetail {
        val paymentMethodsList: MutableList<MyOrderDetailsPaymentMethodUiModels> = mutableListOf()

        order.paymentTransactions?.forEach { transaction ->
            val mode = transaction.mode
            when (mode) {
                "CASH" -> paymentMethodsList.add(
                    MyOrderDetailsPaymentMethodUiModels.MyOrderDetailsPaymentMethod(
                        TextFormatter.toDisplayText(mode),
                        null
                    )
                )

                "CREDIT_CARD" -> addCreditCardMethod(
                    transaction,
                    paymentMethodsList
                )

                "GIFT_CARD" -> addGiftCardMethod(
                    transaction,
                    paymentMethodsList,
                    null,
                    order
                )

                else -> addOtherPaymentMethod(paymentMethodsList, mode, null)
            }
        }

        // The title is put in front only after the loop, so it ends up first whatever the
        // transactions added.
        if (paymentMethodsList.isNotEmpty()) {
            paymentMethodsList.add(
                0,
                MyOrderDetailsPaymentMethodUiModels.MyOrderDetailsPaymentMethodTitle(
                    getStringText(R.string.my_orders_payment_details_title)
                )
            )
        }

        return MyOrderDetailsVisualTrackerPaymentDetail(
            listPaymentMethodUiModels = paymentMethodsList
        )
    }

    private fun addGroupedStatusItems(
        myOrderDetailsItems: MutableList<MyOrderDetailsItem>,
        order: MyOrderDetails
    ) {
        // sortedWith is stable, so groups of equal rank keep their incoming order and only
        // RETURNED and CANCELLED groups move back. A null groupedStatuses adds no items.
        val sortedGroups = order.groupedStatuses?.sortedWith(OrderGroupComparator())

        sortedGroups?.forEach { group ->
            val trackingInfo = group.trackingNumber?.let {
                MyOrderDetailsTrackingInfo(
                    labelText = StringResources.getString(
                        contextRef,
                        R.string.my_orders_details_tracking_number,
                        group.carrier ?: ""
                    ),
                    trackingNumber = it,
                    trackingUrl = group.trackingUrl
                )
            }

            addGroupItem(
                myOrderDetailsItems,
                group.products,
                group.statusDescription,
                trackingInfo,
                order.isStoreOrder,
                order.storeAddress,
                order.checkoutProvider
            )
        }
    }

    private fun addGroupItem(
        itemList: MutableList<MyOrderDetailsItem>,
        items: List<MyOrderDetailGroupedStatusProduct>?,
        status: String,
        trackingInfo: MyOrderDetailsTrackingInfo?,
        isStoreOrder: Boolean,
        storeAddress: MyOrderDetailsStoreAddress?,
        checkoutProvider: String?
    ) {
        // Null or empty product lists are skipped, so a status group with no products adds no
        // block.
        if (items?.isNotEmpty() == true) {
            val boughtProductItem =
                buildBoughtProductItem(
                    status,
                    items,
                    trackingInfo,
                    isStoreOrder,
                    storeAddress,
                    checkoutProvider
                )

            itemList.add(boughtProductItem)
        }
    }

    private fun buildBoughtProductItem(
        status: String,
        items: List<MyOrderDetailGroupedStatusProduct>,
        trackingInfo: MyOrderDetailsTrackingInfo?,
        isStoreOrder: Boolean,
        storeAddress: MyOrderDetailsStoreAddress?,
        checkoutProvider: String?
    ): MyOrderDetailsItem.MyOrderDetailsVisualTrackerBoughtProduct {
        // Store orders use mapStatusLabel, whose pair holds the label and the icon, and never get
        // a track button. Online orders use mapStatus and may get TRACK_ORDER. finalStoreAddress
        // is only ever set for store orders.
        var finalStoreAddress: MyOrderDetailsStoreAddress? = null
        val orderStatus: String
        val iconRes: Int
        val trackButtonType: OrdersVisualTrackerButtonType
        if (isStoreOrder) {
            val statusLabel = orderStatusMapper.mapStatusLabel(status, contextRef)
            orderStatus = statusLabel.first
            iconRes = statusLabel.second
            trackButtonType = OrdersVisualTrackerButtonType.NONE
            // The store address is kept out for RETURNED and UNAVAILABLE statuses. The mapped
            // label is compared here, not the raw status string.
            if (orderStatus != OrderStatus.RETURNED.status && orderStatus != OrderStatus.UNAVAILABLE.status) {
                if (checkoutProvider == null) {
                    finalStoreAddress = storeAddress
                } else if (storeAddress != null) {
                    // The store name is prefixed with the provider's brand label, then
                    // display-formatted. For example, label L and name "Main St" give
                    // toDisplayText("L Main St").
                    finalStoreAddress = storeAddress.copy(
                        name = TextFormatter.toDisplayText(
                            "${
                                ProductBrand.Abbreviation.fromValue(checkoutProvider).label
                            } ${storeAddress.name}"
                        )
                    )
                }
            }
        } else {
            val myOrderStatus = orderStatusMapper.mapStatus(status)
            orderStatus = myOrderStatus.orderStatus.status
            iconRes = myOrderStatus.iconRes
            trackButtonType = getTrackButtonType(myOrderStatus.orderStatus, trackingInfo?.trackingUrl)
        }

        return MyOrderDetailsItem.MyOrderDetailsVisualTrackerBoughtProduct(
            itemCountText = getItemCountText(getTotalGroupedQuantity(items.toMutableList())),
            statusDescription = orderStatus,
            iconRes = iconRes,
            trackingInfo = trackingInfo,
            products = mapProductItems(items, isStoreOrder),
            trackButtonType = trackButtonType,
            storeAddress = finalStoreAddress,
            isChangeShippingAddress = false
        )
    }

    /**
     * TRACK_ORDER needs both a shipped or partially shipped status and a non-empty tracking URL. A
     * shipped group with a null URL gets NONE.
     */
    private fun getTrackButtonType(
        status: OrderStatus,
        trackingUrl: String?
    ) =
        if (status.isOrderShippedOrPartiallyShipped() && !trackingUrl.isNullOrEmpty()) {
            OrdersVisualTrackerButtonType.TRACK_ORDER
        } else {
            OrdersVisualTrackerButtonType.NONE
        }

    private fun mapProductItems(
        items: List<MyOrderDetailGroupedStatusProduct>,
        isStoreOrder: Boolean
    ): List<MyOrderDetailsProductItem> {
        // Unknown or missing brand codes fall to the default brand with the gap placeholder. "BR"
        // and "BRFS" share one placeholder image.
        return items.map { product ->
            val (brand, placeholderImage) = when (product.brand) {
                "AT" -> ProductBrand.BrandAbbreviationA to R.drawable.product_placeholder_one_gap
                "BR" -> ProductBrand.BrandAbbreviationB to R.drawable.product_placeholder_br
                "ON" -> ProductBrand.BrandAbbreviationFallback to R.drawable.product_placeholder_on_gap
                "BRFS" -> ProductBrand.BrandAbbreviationBrFs to R.drawable.product_placeholder_br
                "GAPFS" -> ProductBrand.BrandAbbreviationGapFs to R.drawable.product_placeholder_gap
                else -> ProductBrand.BrandAbbreviationDefault to R.drawable.product_placeholder_gap
            }
            val productImage = buildProductImage(product.imageUrl, placeholderImage)
            val sku = product.sku
            val skuCode = StringResources.getString(contextRef, R.string.my_orders_detail_sku, sku.id)
            // A null or empty adjustments list gives no promo text. With two adjustments the
            // plural is chosen and formatted with 2.
            val activeDiscount = product.adjustments?.size?.takeIf { it > 0 }
                ?.let { StringResources.getQuantityString(contextRef, R.plurals.active_discount, it, it) }
            // Older orders carry no colour: their line names the size alone.
            val colorAndSize = if (sku.color.isNullOrBlank()) StringResources.getString(contextRef, R.string.product_size_without_color, sku.size)
                else StringResources.getString(contextRef, R.string.product_size, sku.size, sku.color)
            val quantity =
                StringResources.getString(contextRef, R.string.my_orders_quantity, product.quantity)
            // Store order products get no brand badge.
            val badgeIconRes =
                if (isStoreOrder) null else getBrandBadgeRes(brand)

            MyOrderDetailsProductItem(
                id = sku.id,
                skuId = skuCode,
                name = product.name,
                image = productImage,
                quantity = quantity,
                sizeAndColor = colorAndSize,
                promoText = activeDiscount,
                price = sku.price,
                discountedPrice = sku.discountedPrice,
                brand = brand,
                brandIcon = badgeIconRes,
                isFromStoreOrder = isStoreOrder,
                factoryWebViewUrl = product.factoryWebViewUrl,
                isDropship = product.isDropship
            )
        }
    }

    private fun buildProductImage(
        imageUrl: String?,
        placeholderImage: Int
    ): MyOrderDetailsProductImage {
        // The error image is set only when the app's current brand is BrandAbbreviationFallback;
        // for every other brand it stays null.
        val currentBrandResId =
            if (currentBrand == ProductBrand.BrandAbbreviationFallback)
                R.drawable.stub_on_gap_round_bg else null
        return MyOrderDetailsProductImage(
            imageUrl = imageUrl.orEmpty(),
            placeholderImage = placeholderImage,
            errorImage = currentBrandResId
        )
    }

    private fun getBrandBadgeRes(brand: ProductBrand): Int {
        return brand.badgeIconRes()
    }

    private fun formatCardLabel(cardType: String, cardNumber: String): String {

        // If contextRef has lost its context, an empty label is returned. The type text is looked
        // up through cardValidator from the backend card type string.
        val context = contextRef.get() ?: return ""
        val typeText = context.getString(cardValidator.getBackendCardIconRes(cardType))

        return context.getString(R.string.my_orders_payment_details_card_ending, typeText, cardNumber)
    }

    private fun formatGiftCardLabel(cardNumber: String): String {
        val context = contextRef.get()
        return context?.getString(
            R.string.my_orders_payment_details_gift_card_ending,
            cardNumber
        ) ?: ""
    }

    /**
     * Each card with a non-empty lastFour adds its label and a newline, and the last newline is
     * then cut. For example, cards ending 1234 and 5678 give the two labels on two lines. Cards
     * with an empty lastFour are skipped.
     */
    private fun formatGiftCardsText(appliedGiftCards: List<MyOrderDetailsAppliedGiftCards>?): String {
        if (appliedGiftCards.isNullOrEmpty()) return ""

        var formattedGiftCards = ""

        for (giftCard in appliedGiftCards) {
            val cardNumber = giftCard.lastFour

            if (cardNumber.isNotEmpty()) {
                val giftCardLabel = formatGiftCardLabel(cardNumber)
                formattedGiftCards += "$giftCardLabel\n"
            }
        }

        // Remove newline from the last added gift card
        if (formattedGiftCards.isNotEmpty()) {
            formattedGiftCards =
                formattedGiftCards.removeRange(formattedGiftCards.length - 1, formattedGiftCards.length)
        }

        return formattedGiftCards
    }

    // Add billing address to payment methods list
    private fun addBillingAddressItem(
        paymentMethodsList: MutableList<MyOrderDetailsPaymentMethodUiModels>,
        billingAddress: MyOrderAddress?
    ) {
        // The billing title is always added before the address entry, even when billingAddress is
        // null.
        paymentMethodsList.add(
            MyOrderDetailsPaymentMethodUiModels.MyOrderDetailsPaymentMethodTitle(
                getStringText(R.string.my_orders_order_billing_address)
            )
        )
        paymentMethodsList.add(
            MyOrderDetailsPaymentMethodUiModels.MyOrderDetailsBillingAddress(
                "${billingAddress?.firstName} ${billingAddress?.lastName}",
                billingAddress?.address1,
                formatCityStateZip(billingAddress),
                billingAddress?.phone
            )
        )
    }

    /**
     * Empty when contextRef has no context or the address is null. The resource gets city, state
     * and zip in that order.
     */
    private fun formatCityStateZip(myOrderAddress: MyOrderAddress?): String =
        contextRef.get()?.let { context ->
            myOrderAddress?.let {
                context.getString(
                    R.string.my_orders_order_billing_address_city_state_zip,
                    it.city,
                    it.state,
                    it.zip
                )
            }
        }.orEmpty()

    private fun addCreditCardMethod(
        transaction: MyOrderPaymentTransactions,
        paymentMethodsList: MutableList<MyOrderDetailsPaymentMethodUiModels>
    ) {
        // A transaction with a null or empty lastFour adds nothing, not even its billing address.
        val cardNumber = transaction.lastFour.orEmpty()

        if (cardNumber.isNotEmpty()) {
            val cardType = transaction.cardType.orEmpty()
            val formattedCardNumber = formatCardLabel(cardType, cardNumber)
            paymentMethodsList.add(
                MyOrderDetailsPaymentMethodUiModels.MyOrderDetailsPaymentMethod(
                    formattedCardNumber,
                    cardValidator.getBackendCardLabelRes(cardType)
                )
            )

            // A billing address is added only when it has a non-empty first name, right after its
            // card line, so each card's billing block follows that card.
            transaction.billingAddress?.let { billingAddress ->
                if (!billingAddress.firstName.isNullOrEmpty()) {
                    addBillingAddressItem(paymentMethodsList, billingAddress)
                }
            }
        }
    }

    private fun addGiftCardMethod(
        transaction: MyOrderPaymentTransactions,
        paymentMethodsList: MutableList<MyOrderDetailsPaymentMethodUiModels>,
        cardIcon: Int?,
        order: MyOrderDetails
    ) {
        // There are three fallbacks. A transaction's own lastFour comes first, then all of the
        // order's applied gift cards, then a generic label built from "GIFT_CARD". Each GIFT_CARD
        // transaction without lastFour adds the whole applied list again.
        val cardNumber = transaction.lastFour.orEmpty()

        if (cardNumber.isNotEmpty()) {
            val formattedCardNumber = formatGiftCardLabel(cardNumber)
            paymentMethodsList.add(
                MyOrderDetailsPaymentMethodUiModels.MyOrderDetailsPaymentMethod(
                    formattedCardNumber,
                    cardIcon
                )
            )
        } else {
            val appliedGiftCards = formatGiftCardsText(order.appliedGiftCards)
            if (appliedGiftCards.isNotEmpty()) {
                paymentMethodsList.add(
                    MyOrderDetailsPaymentMethodUiModels.MyOrderDetailsPaymentMethod(
                        appliedGiftCards,
                        cardIcon
                    )
                )
            } else {
                paymentMethodsList.add(
                    MyOrderDetailsPaymentMethodUiModels.MyOrderDetailsPaymentMethod(
                        TextFormatter.toDisplayText("GIFT_CARD".replace("_", " ")),
                        cardIcon
                    )
                )
            }
        }
    }

    private fun addOtherPaymentMethod(
        paymentMethodsList: MutableList<MyOrderDetailsPaymentMethodUiModels>,
        mode: String,
        cardIcon: Int?
    ) {
        // Underscores become spaces before display formatting, so for example "PAY_LATER" is
        // passed as "PAY LATER".
        paymentMethodsList.add(
            MyOrderDetailsPaymentMethodUiModels.MyOrderDetailsPaymentMethod(
                TextFormatter.toDisplayText(mode.replace("_", " ")),
                cardIcon
            )
        )
    }
}
