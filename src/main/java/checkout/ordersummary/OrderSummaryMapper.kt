/*
 * Turns a Checkout and some user state into the ordered list of OrderSummaryItem rows for an order
 * summary. buildOrderSummaryItems is the only public builder: it reads the Context from a weak
 * reference, then appends a header, an optional push banner, one card per shipping group, one card
 * per pickup store, the order total, an optional sign-in banner, a divider and an optional
 * Belnolix carousel, with spacer items between them. The private helpers each build one item or
 * string. The shipping and pickup helpers write straight into the list being built, so the order
 * of calls fixes the screen order. Brand-specific icons, colours, strings and text styling come
 * partly from the injected currentBrand and partly from AppConfig's brand config.
 */
package checkout.ordersummary

import summaryitems.OrderSummaryItem
import belnolix.BelnolixPriceType
import belnolix.BelnolixProduct
import belnolix.BelnolixProductPrice
import spannable.SpannableStringProvider
import notifications.PushNotificationMessageState
import thumbnails.ThumbnailUtils
import payment.CheckoutPaymentMethod
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import accelerated.review.UpsUseCase
import app.bag.card.EarliestShipDateHelper
import app.checkout.mapping.ThumbnailProductMapper
import app.image.TextStyle
import app.ui.LocaleProvider
import app.ui.PriceFormatter
import app.image.TextFormatter
import app.ui.widget.AppConfig
import currency.formatCurrency
import currency.formatCurrencyString
import com.valvirex.bronga.R
import com.valvirex.bronga.common.forms.validations.card.CardValidatorImpl
import com.valvirex.bronga.domain.home.browse.shop.departments.cdp.model.Price
import com.valvirex.bronga.domain.home.browse.shop.departments.cdp.model.PriceRange
import com.valvirex.bronga.domain.home.browse.shop.departments.cdp.model.PriceSeparator
import com.valvirex.bronga.domain.home.browse.shop.departments.cdp.model.PriceStyle
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.Scheme
import com.valvirex.bronga.domain.home.buy.cart.model.CartItem
import com.valvirex.bronga.domain.home.buy.checkout.model.AppliedGiftCards
import com.valvirex.bronga.domain.home.buy.checkout.model.Checkout
import com.valvirex.bronga.domain.home.buy.checkout.model.CheckoutGroup
import com.valvirex.bronga.domain.home.buy.checkout.model.ShippingMethod
import com.valvirex.bronga.domain.home.shared.account.store.model.Store
import com.valvirex.bronga.presentation.home.buy.checkoutpromise.common.model.OrderType
import com.valvirex.bronga.presentation.home.buy.checkoutpromise.common.model.ThumbnailProduct
import resources.ResourcesManager
import checkoututils.CheckoutUtils
import checkoututils.NameFormatter
import featureflags.SharedFeatureFlagsHelper
import brand2.Brand
import brand.ProductBrand
import theme.getSize16
import theme.getSize20Secondary
import theme.getSize24
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * Holds no mutable state beyond the weak Context reference, so one instance can build summaries
 * for many checkouts. The injected helpers supply card labels, thumbnails, spannables, the
 * upsUseCase group lookup, the feature flag that picks the order-total layout, and earliest ship
 * dates for backordered items.
 */
class OrderSummaryMapper(
    context: Context,
    private val currentBrand: Brand,
    private val cardValidatorImpl: CardValidatorImpl,
    private val thumbnailProductsMapper: ThumbnailProductMapper,
    private val thumbnailUtils: ThumbnailUtils,
    private val spannableStringProvider: SpannableStringProvider,
    private val upsUseCase: UpsUseCase,
    private val sharedFeatureFlagsHelper: SharedFeatureFlagsHelper,
    private val estShipDateMapper: EarliestShipDateHelper,
) {
    /**
     * Result of buildPaymentSummary, destructured in buildOrderTotalItem. paymentIcon is a
     * drawable resource id, or null when no icon applies, such as for a gift-card-only payment.
     * paymentMethod is the display text and is empty when nothing matched.
     */
    data class OrderSummaryPayment(
        val paymentIcon: Int?,
        val paymentMethod: String,
    )

    /**
     * Held weakly so the mapper does not keep a Context alive. buildOrderSummaryItems returns an
     * empty list once it has been cleared. formatStoreLabel and formatItemCount pass the reference
     * itself to ResourcesManager.
     */
    private val contextRef = WeakReference(context)

    fun buildOrderSummaryItems(
        checkout: Checkout,
        cachedStores: Map<String, Store>,
        signedIn: Boolean,
        pushNotificationMessageState: PushNotificationMessageState,
        orderId: String,
        userEmail: String?,
        userName: String?,
        hasSignedIn: Boolean,
        isSingleBrandedBagAndMatchesWithCurrentBrand: Boolean,
        belnolixSection: Scheme?
    ): List<OrderSummaryItem> {
        /**
         * Taking a strong local reference once keeps the Context reachable for the rest of this
         * build, so the helpers below get a non-null Context.
         */
        val context = contextRef.get() ?: return emptyList()
        return buildList {
            // Spacer above header
            add(OrderSummaryItem.Spacer(height = getSize20Secondary()))

            // Header: order ID, greeting, email, logo
            add(buildHeaderItem(context, userName, orderId, userEmail, signedIn))
            // Spacer heights come from the theme size helpers, not literal values, so changing a
            // theme size changes the gaps everywhere they are used.
            add(OrderSummaryItem.Spacer(height = getSize24()))

            // Push notification banner
            buildPushNotificationItem(pushNotificationMessageState)?.let {
                // The banner and its spacer are added together, so for EnabledNoActionRequired
                // neither appears and no empty gap is left.
                add(it)
                // Small spacer after banner
                add(OrderSummaryItem.Spacer(height = getSize16()))
            }

            // Shipping card
            addShippingGroups(context, isSingleBrandedBagAndMatchesWithCurrentBrand, checkout, this)

            // Pickup store cards
            addPickUpStores(checkout, cachedStores, isSingleBrandedBagAndMatchesWithCurrentBrand, this)

            // Order total
            add(buildOrderTotalItem(context, checkout))

            // Small spacer
            add(OrderSummaryItem.Spacer(height = getSize16()))

            // Sign-in status banner
            if (!signedIn || hasSignedIn) {
                // Decision table: signedIn=false and hasSignedIn=false adds SignedOut;
                // hasSignedIn=true adds SignedIn whatever signedIn is; signedIn=true with
                // hasSignedIn=false adds nothing. The row is keyed on hasSignedIn, not signedIn.
                add(buildSignInStatusItem(hasSignedIn))
                add(OrderSummaryItem.Spacer(height = getSize16()))
            }

            // The divider and the spacer after it are added on every path, so the carousel below
            // always starts after a divider.
            add(OrderSummaryItem.SectionDivider)

            add(OrderSummaryItem.Spacer(height = getSize16()))

            // Belnolix recommendations
            mapBelnolixSection(belnolixSection)?.let { section ->
                add(section)
                // Like the push banner, the carousel's trailing spacer only appears when
                // mapBelnolixSection returns a section. A null or empty scheme leaves the list
                // ending at the divider spacer.
                add(OrderSummaryItem.Spacer(height = getSize20Secondary()))
            }
        }
    }

    /**
     * The when is exhaustive over the three states, so adding a state to
     * PushNotificationMessageState will stop this from compiling until it is mapped here.
     */
    private fun buildPushNotificationItem(
        state: PushNotificationMessageState
    ): OrderSummaryItem.PushNotificationItem? = when (state) {
        PushNotificationMessageState.EnabledNoActionRequired -> null
        // Asking the user to enable notifications shows the info icon and a clickable,
        // not-yet-enabled banner. The EnabledFromSettings branch below shows a brand icon, is
        // marked enabled and cannot be clicked.
        PushNotificationMessageState.RequestToEnableNotifications -> OrderSummaryItem.PushNotificationItem(
            iconRes = R.string.icon_info_circle, messageRes = R.string.push_notification_message,
            isEnabled = false, isClickable = true
        )

        PushNotificationMessageState.EnabledFromSettings -> OrderSummaryItem.PushNotificationItem(
            iconRes = getBrandSpecificRes(), messageRes = R.string.push_notification_message_success,
            isEnabled = true, isClickable = false
        )
    }

    /**
     * Only one brand has its own enabled-state icon string; every other brand, including any added
     * later, falls to the shared default.
     */
    private fun getBrandSpecificRes(): Int = when (currentBrand) {
        Brand.Athleta -> R.string.push_notification_enabled_icon_athleta
        else -> R.string.push_notification_enabled_icon
    }

    /**
     * A plain flag-to-object mapping. The decision of whether to show the row at all is made by
     * the caller.
     */
    private fun buildSignInStatusItem(isSignedIn: Boolean): OrderSummaryItem =
        if (isSignedIn) {
            OrderSummaryItem.SignedIn
        } else {
            OrderSummaryItem.SignedOut
        }

    /**
     * Puts a space, the payment_with text, a space and the ending_in text before every card.
     * Because each card starts with a space, the result can be appended directly after a card
     * description. Null or empty input returns an empty string, so nothing is appended.
     */
    private fun buildGiftCardsSummary(
        context: Context,
        appliedGiftCards: List<AppliedGiftCards>?
    ): String {
        if (appliedGiftCards.isNullOrEmpty()) {
            return ""
        }

        return buildString {
            appliedGiftCards
                .forEach { card: AppliedGiftCards ->
                    append(" ")
                    append(context.getString(R.string.payment_with))
                    append(" ")
                    append(context.getString(R.string.ending_in_further_with_space, card.lastFour))
                }
        }
    }

    /**
     * Differs from buildGiftCardsSummary only in where the connector goes. The first card gets no
     * prefix, and the space and payment_with text appear only between cards. For cards ending 1111
     * and 2222 it yields the ending text for 1111, then the connector, then the ending text for
     * 2222. It is used when gift cards are the whole payment.
     */
    private fun buildGiftCardsSummaryWithSeparators(
        context: Context,
        appliedGiftCards: List<AppliedGiftCards>?
    ): String {
        if (appliedGiftCards.isNullOrEmpty()) {
            return ""
        }

        return buildString {
            appliedGiftCards.forEachIndexed { index, card ->
                if (index > 0) {
                    append(" ")
                    append(context.getString(R.string.payment_with))
                    append(" ")
                }
                append(context.getString(R.string.ending_in_further_with_space, card.lastFour))
            }
        }
    }

    /**
     * The when picks the first matching case, so pickup-only and delivery-only orders show the
     * bag-type icon and text even when gift cards or a card were used. Only these two branches and
     * the two card branches set paymentIcon. The gift-card-covers-all and fallback branches leave
     * it null.
     */
    private fun buildPaymentSummary(context: Context, checkout: Checkout): OrderSummaryPayment {
        // Only the first payment method flagged isSelected is used. If none is flagged, the card
        // branches below are skipped.
        val selectedPaymentMethod = checkout.paymentMethods?.firstOrNull { it.isSelected }
        var paymentIcon: Int? = null
        val paymentMethod = when {
            CheckoutUtils.isPickUpOnly(checkout) -> {
                paymentIcon = R.drawable.bag_type_stores
                context.getString(R.string.store_pickup)
            }

            CheckoutUtils.isDeliveryOnly(checkout) -> {
                paymentIcon = R.drawable.bag_type_shipping
                context.getString(R.string.ship_to_address)
            }

            // This is the only branch that describes the payment by gift cards alone. It is placed
            // before the card branches so an order fully paid by gift cards does not also list a
            // selected card.
            checkout.giftCardCoversOrderPayment -> buildGiftCardsSummaryWithSeparators(
                context, checkout.appliedGiftCards
            )

            // Mixed payment: the card description comes first, and buildGiftCardsSummary's leading
            // space separates it from each appended gift card.
            checkout.appliedGiftCards.isNullOrEmpty().not() && selectedPaymentMethod != null -> {
                paymentIcon = getCardTypeIcon(selectedPaymentMethod)
                describePaymentMethod(context, selectedPaymentMethod) + buildGiftCardsSummary(
                    context, checkout.appliedGiftCards
                )
            }

            selectedPaymentMethod != null -> {
                paymentIcon = getCardTypeIcon(selectedPaymentMethod)
                describePaymentMethod(context, selectedPaymentMethod)
            }

            else -> ""
        }
        return OrderSummaryPayment(paymentIcon, paymentMethod)
    }

    /**
     * Gives the icon resource for the selected card's backend cardType. describePaymentMethod
     * resolves its text from a different validator lookup.
     */
    private fun getCardTypeIcon(selectedPaymentMethod: CheckoutPaymentMethod) =
        cardValidatorImpl.getBackendCardLabelRes(selectedPaymentMethod.card.cardType)

    /**
     * Returns the resolved card type string and the card's last four digits joined by one space.
     */
    private fun describePaymentMethod(
        context: Context,
        selectedPaymentMethod: CheckoutPaymentMethod
    ): String {
        val card = selectedPaymentMethod.card
        val cardType = context.getString(cardValidatorImpl.getBackendCardIconRes(card.cardType))
        val lastFour = card.lastFour

        return "$cardType $lastFour"
    }

    /**
     * Computes the shared pieces once, then fills either the detailed or the simple total item
     * depending on the feature flag. Both variants take the same shipping, tax, regulatory fee,
     * gift card and total values.
     */
    private fun buildOrderTotalItem(context: Context, checkout: Checkout): OrderSummaryItem {
        val orderSummary = checkout.orderSummary
        val (paymentIcon, paymentMethod) = buildPaymentSummary(context, checkout)
        // The item count comes from CheckoutUtils.countItems over the whole checkout. Each
        // shipping and pickup card instead counts only its own items.
        val numberOfItems = context.getString(R.string.number_of_items, CheckoutUtils.countItems(checkout))
        // Shipping text has three outcomes. A pickup-only order type gives null, which is passed
        // on as shippingLabel. A shipping amount of exactly 0.0 gives the literal "FREE". Any
        // other amount, for example 7.5, goes through formatCurrency.
        val shippingFormatted = when {
            (checkout.pickUpOrderType.id == OrderType.ONLY_PICKUP_BAG.pickup) -> null
            orderSummary.shipping == 0.0 -> "FREE"
            else -> formatCurrency(orderSummary.shipping)
        }
        // A zero subtotal before gift cards becomes null, so the gift-card subtotal value is null
        // rather than a formatted zero.
        val subTotalWithGiftCard = orderSummary.subtotalBeforeGiftCards.takeUnless { it == 0.0 }
        val subTotalWithGiftCardFormatted = subTotalWithGiftCard?.let  { formatCurrency(it) }
        // Despite the variable name, the string is filled with the number of applied gift cards.
        // PriceFormatter.sizeOrZero receives the size, which is null when the list itself is null.
        val lastFourGiftCardNumber = context.getString(
            R.string.applied_gift_cards_will_be_applied_at_checkout,
            PriceFormatter.sizeOrZero(checkout.appliedGiftCards?.size)
        )
        val style = TextStyle.SENTENCE

        return when {
            // When the flag is on, the detailed layout is used. It lists markdowns, promos and
            // rewards as separate discount fields, and it also styles the item count text.
            sharedFeatureFlagsHelper.isEnabled() -> {
                OrderSummaryItem.OrderTotalDetailed(
                    orderTotalLabel = TextFormatter.applyStyle(
                        context.getString(
                            R.string.order_total, formatCurrency(orderSummary.total)

                        ), style
                    ),
                    orderTotalIconRes = paymentIcon,
                    orderTotalPaymentLabel = TextFormatter.applyStyle(paymentMethod, style),
                    orderTotalLength = TextFormatter.applyStyle(numberOfItems, style),
                    subtotalValue = formatCurrency(orderSummary.subTotal),
                    markdownValue = formatDiscount(orderSummary.savings),
                    markdownLabel = formatDiscount(orderSummary.savingsSummary.markdowns),
                    promoEarnedLabel = TextFormatter.applyStyle(
                        context.getString(
                            R.string.promo_earned, orderSummary.savingsSummary.promoCount
                        ), style
                    ),
                    promoValue = formatDiscount(orderSummary.savingsSummary.promos),
                    rewardValue = formatDiscount(orderSummary.savingsSummary.rewards),
                    shippingLabel = shippingFormatted,
                    stateRegulatoryFeeValue = orderSummary.stateRegulatoryFee?.let {
                        formatCurrency(it)
                    },
                    estimatedTaxValue = formatCurrency(orderSummary.estimatedTax),
                    totalWithAppliedGiftCardsValue = subTotalWithGiftCardFormatted,
                    giftCardLabel = TextFormatter.applyStyle(
                        lastFourGiftCardNumber, TextStyle.SENTENCE
                    ),
                    giftCardValue = formatDiscount(orderSummary.giftCards),
                    orderTotalValue = formatCurrency(orderSummary.total)
                )
            }

            else -> {
                // The simple layout uses one savings value equal to markdowns plus promos; for
                // example 10.0 and 5.0 give formatDiscount(15.0). The rewards amount fills
                // promoValue, and the item count is left unstyled.
                OrderSummaryItem.OrderTotalSimple(
                    orderTotalLabel = TextFormatter.applyStyle(
                        context.getString(
                            R.string.order_total, formatCurrency(orderSummary.total)
                        ), style
                    ),
                    orderTotalIconRes = paymentIcon,
                    orderTotalPaymentLabel = TextFormatter.applyStyle(paymentMethod, style),
                    orderTotalLength = numberOfItems,
                    subTotalValue = formatCurrency(orderSummary.subTotal),
                    savingsValue = formatDiscount(
                        orderSummary.savingsSummary.markdowns + orderSummary.savingsSummary.promos
                    ),
                    promoLabel = context.getString(
                        R.string.promo_earned, orderSummary.savingsSummary.promoCount
                    ),
                    promoValue = formatDiscount(orderSummary.savingsSummary.rewards),
                    shippingLabel = shippingFormatted,
                    stateRegulatoryFeeValue = orderSummary.stateRegulatoryFee?.let {
                        formatCurrency(it)
                    },
                    estimatedTax = formatCurrency(orderSummary.estimatedTax),
                    totalWithAppliedGiftCardsValue = subTotalWithGiftCardFormatted,
                    giftCardLabel = TextFormatter.applyStyle(
                        lastFourGiftCardNumber, TextStyle.SENTENCE
                    ),
                    giftCardValue = formatDiscount(orderSummary.giftCards),
                    orderTotalValue = formatCurrency(orderSummary.total)
                )
            }
        }
    }

    /**
     * Zero becomes null, so a row without that discount receives no value. Any other amount is
     * negated before formatting, so 12.0 is formatted as -12.0 and a discount is shown as a minus.
     */
    private fun formatDiscount(amount: Double): String? =
        if (amount == 0.0) null else formatCurrency(-amount)


    /**
     * Adds one ShippingGroup card and one spacer for each group returned by
     * CheckoutUtils.groupCheckoutGroups, appended to the caller's list in that order.
     */
    private fun addShippingGroups(
        context: Context,
        isSingleBrandedBagAndMatchesWithCurrentBrand: Boolean,
        checkout: Checkout,
        resultList: MutableList<OrderSummaryItem>
    ) {
        CheckoutUtils.groupCheckoutGroups(checkout).value.forEach {
            val cartItems = it.cartItems
            // If any checkout group passes upsUseCase.hasUpsGroup, every shipping card uses that
            // group's delivery address, with missing fields turned into empty strings. Otherwise
            // the selected shipping address is used. The UPS branch always yields a pair, so only
            // the shipping-address branch can reach the return below.
            val (addressLine1, city) = if (upsUseCase.hasUpsGroup(checkout.checkoutGroups)) {
                checkout.checkoutGroups.let { group -> upsUseCase.findUpsGroup(group) }?.deliveryInfo?.deliveryAddress.let { deliveryAddress ->
                    deliveryAddress?.addressLine1.orEmpty() to deliveryAddress?.city.orEmpty()
                }
            } else {
                // When there are no shipping addresses or none is selected, the elvis return
                // leaves addShippingGroups altogether, not just the current group. That skips this
                // group and all remaining ones, while cards already added stay in the list.
                checkout.shippingAddresses
                    ?.find { address -> address.selected }
                    ?.let { address -> address.address1 to address.city }
            }
                ?: return

            // The selected method is looked up by this group's groupType across all checkout
            // groups; only its getItByDate is used.
            val shippingMethod =
                findSelectedShippingMethod(checkout.checkoutGroups, it.checkoutGroup.groupType)
            val formattedDate = buildGetItByText(
                context, shippingMethod?.getItByDate, it.checkoutGroup, it.cartItems
            )

            var thirdPartyStoreName: String? = null
            // Only groups whose type is the third-party value get a store label, with the group
            // title styled as a title. A missing title becomes an empty name inside the label.
            if (it.checkoutGroup.groupType == "3rd-party") {
                val storeName =
                    it.checkoutGroup.title ?: ""
                thirdPartyStoreName = context.getString(
                    R.string.third_party_ship_label, TextFormatter.applyStyle(
                        storeName,
                        TextStyle.TITLE
                    )
                )
            }

            val products = mapThumbnailProducts(cartItems, isSingleBrandedBagAndMatchesWithCurrentBrand)
            // Passing true counts only items with no shipToNode, so items picked up in store are
            // left out of the shipping card's count.
            val itemCount = countQuantityByShipping(cartItems, true)
            val itemCountFormatted = formatItemCount(itemCount)
            val iconSize = context.resources.getDimension(R.dimen.shipping_group_item_icon_size)

            // The when has no else, so it covers every Brand value; a new brand must be given a
            // colour here before this compiles.
            val iconRes = when (currentBrand) {
                Brand.Athleta -> R.color.burnt_orange
                Brand.BananaRepublic, Brand.GAP -> R.color.blue_500
                Brand.OldNavy -> R.color.chambray_2
            }

            // The address is always formatted as line1, comma, city. With empty UPS fields this
            // reduces to just ", ".
            resultList.add(
                OrderSummaryItem.ShippingGroup(
                    getItBy = formattedDate,
                    thirdPartyStoreName = thirdPartyStoreName,
                    shippingAddress = "$addressLine1, $city",
                    products = products,
                    itemCountFormatted = itemCountFormatted,
                    editButtonText = styleButtonText(context.getString(R.string.edit_label)),
                    iconSize = iconSize,
                    iconColor = context.getColor(iconRes)
                )
            )

            resultList.add(OrderSummaryItem.Spacer(height = getSize16()))
        }
    }

    /**
     * The backorder group type shows the earliest ship date of the group's items in a
     * complete-order message. Every other group shows the selected method's date as weekday, month
     * and day in an arriving message. Both string choices read the brand from AppConfig, not from
     * currentBrand.
     */
    private fun buildGetItByText(
        context: Context,
        date: String?,
        checkoutGroup: CheckoutGroup,
        cartItems: List<CartItem>
    ): String {
        return if (checkoutGroup.groupType == "gap-backorder") {
            val earliestDate = estShipDateMapper.getEarliestShipDate(cartItems)
            val stringResId = if (AppConfig.getBrandConfig().getCurrentBrand() == Brand.GAP)
                R.string.bag_item_ftw_complete_order_gxo_label
            else R.string.bag_item_ftw_complete_order_label
            context.getString(
                stringResId, LocaleProvider.orDefault(earliestDate, "")
            )
        } else {
            // A null date skips formatting, and "" is given to LocaleProvider.orDefault as the
            // fallback for the message argument.
            val formattedDate = date?.let {
                CheckoutUtils.formatDate(
                    dateString = it, outputFormat = "EEEE, MMM d"
                )
            }
            val stringResId = if (AppConfig.getBrandConfig().getCurrentBrand() == Brand.GAP)
                R.string.complete_the_look_arriving_today_gap
            else R.string.bag_item_arriving_date
            context.getString(stringResId, LocaleProvider.orDefault(formattedDate, ""))
        }
    }

    /**
     * Only the first address line is used. For lines L1 and L2 with city C the result is "L1, C",
     * and an empty list gives "".
     */
    private fun formatAddressLines(addressLines: List<String>, city: String): String =
        addressLines.firstOrNull()?.let { line -> "$line, $city" } ?: ""

    /**
     * Each part is formatted with NameFormatter for the current locale and the two are joined by
     * one space. The only caller first checks that both names are non-blank.
     */
    private fun formatFullName(firstName: String?, lastName: String?): String {
        val locale = LocaleProvider.currentLocale()
        return "${firstName?.let { NameFormatter.formatName(it, locale) }} ${
            lastName?.let { NameFormatter.formatName(it, locale) }
        }"
    }

    /**
     * Groups the checkout's cart items by shipToNode and adds a PickUpStore card and spacer for
     * each group that passes every check. return@nextItem skips only the current group. The skip
     * cases are a null node, a node with no store in cachedStores, a missing pickUp or person, or
     * a blank first or last name. Null cartItems adds nothing.
     */
    private fun addPickUpStores(
        checkout: Checkout,
        stores: Map<String, Store>,
        isSingleBrandedBagAndMatchesWithCurrentBrand: Boolean,
        resultList: MutableList<OrderSummaryItem>
    ) {
        checkout.cartItems?.groupBy { it.shipToNode }?.forEach nextItem@{ (shipToNode, items) ->
            val store = shipToNode?.let { stores[it] } ?: return@nextItem
            // The label uses the brand abbreviation of the group's first item only. first() is
            // safe because groupBy never makes an empty group.
            val brandAbbr = items.first().product.brand.abbrName
            val storeName = formatStoreLabel(brandAbbr, store.storeName)
            val pickUp = checkout.pickUp ?: return@nextItem
            val person = pickUp.person ?: return@nextItem
            val firstName = person.firstName
            val lastName = person.lastName

            if (firstName.isNullOrBlank() || lastName.isNullOrBlank()) return@nextItem

            val fullName = formatFullName(person.firstName, person.lastName)
            val phone = person.phone?.let { TextFormatter.formatPhoneNumber(it) }
            val formattedAddress = formatAddressLines(store.address.addressLines, store.address.city)
            val phoneNumber = store.phoneNumber
            val id = store.id.toString()
            // Passing false counts items that have a shipToNode. Every item in this group has that
            // node, so this is the group's total quantity; for example quantities 2 and 1 give 3.
            val itemCountFormatted = formatItemCount(countQuantityByShipping(items, false))
            val thumbnailProducts = mapThumbnailProducts(items, isSingleBrandedBagAndMatchesWithCurrentBrand)

            resultList.add(
                OrderSummaryItem.PickUpStore(
                    storeName = storeName,
                    fullName = fullName,
                    phoneNumber = phone,
                    storeCode = id,
                    storeAddress = formattedAddress,
                    storePhoneNumber = phoneNumber,
                    itemCountFormatted = itemCountFormatted,
                    thumbnailProducts = thumbnailProducts
                )
            )

            resultList.add(OrderSummaryItem.Spacer(height = getSize16()))
        }
    }

    /**
     * Builds the store heading from the region name of the product brand and the formatted store
     * name. The heading string depends on AppConfig's current brand, and it is resolved through
     * the weak Context reference.
     */
    private fun formatStoreLabel(abbrName: String, storeName: String): String {
        val regionName = mapAbbrToRegion(abbrName).regionName()
        val name = TextFormatter.formatStoreName(storeName)
        val stringRes = if (AppConfig.getBrandConfig().getCurrentBrand() == Brand.GAP)
            R.string.gap_stores_heading else R.string.stores_heading
        return ResourcesManager.getString(contextRef, stringRes, regionName, name)
    }

    /**
     * Three known abbreviations map to specific ProductBrand entries. Any other value, including
     * an empty one, maps to BrandAbbreviationDefault.
     */
    private fun mapAbbrToRegion(abbrName: String): ProductBrand = when (abbrName) {
        "AT" -> ProductBrand.BrandAbbreviationA
        "BR" -> ProductBrand.BrandAbbreviationB
        "ON" -> ProductBrand.BrandAbbreviationFallback
        else -> ProductBrand.BrandAbbreviationDefault
    }

    /**
     * A price counts as on sale only when an original price exists and differs from the current
     * price. For current "$20" and original "$30", the current price gets the SALE style, the
     * original gets STRIKE_THROUGH and a SPACE separator is set. With no original or an equal one,
     * the current price uses NORMAL and there is no regular price or separator.
     */
    private fun buildPriceRange(currentPrice: String, originalPrice: String?): PriceRange {
        val isOnSale = originalPrice != null && currentPrice != originalPrice
        val priceStyle = if (isOnSale) {
            PriceStyle.SALE
        } else {
            PriceStyle.NORMAL
        }
        val price = Price(value = currentPrice, style = priceStyle)

        val originalPriceRange = if (originalPrice != null && isOnSale) {
            Price(value = originalPrice, style = PriceStyle.STRIKE_THROUGH)
        } else {
            null
        }

        val priceSeparator = if (isOnSale) PriceSeparator.SPACE else null

        return PriceRange(price, regular = originalPriceRange, separator = priceSeparator)
    }

    /**
     * Returns null for a missing scheme or one with no items, so the caller adds neither the
     * section nor its spacer. The title is lowercased with Locale.ROOT before
     * TextFormatter.capitalize, so the result does not depend on the device locale.
     */
    private fun mapBelnolixSection(carouselSection: Scheme?): OrderSummaryItem.BelnolixSection? {
        if (carouselSection == null || carouselSection.items.isEmpty()) return null

        val title = TextFormatter.capitalize(carouselSection.boxTitle.lowercase(Locale.ROOT))
        val products = carouselSection.items.map { item ->
            val currentPriceFormatted = formatCurrencyString(item.currentPrice)
            // The raw original price is kept only when it is non-empty and differs from the
            // already formatted current price. Only then is it formatted and passed on, so
            // buildPriceRange receives null otherwise.
            val originalPriceFormatted = item.originalPrice.takeIf {
                it.isNotEmpty() && it != currentPriceFormatted
            }?.let {
                formatCurrencyString(it)
            }
            val priceRange = buildPriceRange(
                currentPrice = currentPriceFormatted,
                originalPrice = originalPriceFormatted
            )
            // Every product is tagged with the ORDER_CONFIRMATION price type, and the
            // untransformed box title is used as its areaList.
            BelnolixProduct(
                item = item,
                price = BelnolixProductPrice(
                    type = BelnolixPriceType.ORDER_CONFIRMATION, priceRange = priceRange
                ),
                source = BelnolixDefaults.source(),
                placement = BelnolixDefaults.placement(),
                areaList = carouselSection.boxTitle,
                lineItems = null
            )
        }
        return OrderSummaryItem.BelnolixSection(title = title, products = products)
    }

    /**
     * Takes the first group with the given type, then the first selected method in it. It returns
     * null if no group matches, the group has no methods, or none is selected.
     */
    private fun findSelectedShippingMethod(
        checkoutGroups: List<CheckoutGroup>,
        groupType: String
    ): ShippingMethod? = checkoutGroups
        .find { group -> group.groupType == groupType }
        ?.shippingMethods
        ?.find { method -> method.selected }

    /**
     * thumbnailUtils picks the thumbnails from the items and the single-brand flag, and each one
     * is then converted by the ThumbnailProductMapper.
     */
    private fun mapThumbnailProducts(
        cartItems: List<CartItem>,
        isSingleBrandedBagAndMatchesWithCurrentBrand: Boolean
    ): List<ThumbnailProduct> =
        thumbnailUtils.getThumbnailProducts(cartItems, isSingleBrandedBagAndMatchesWithCurrentBrand)
            .map(thumbnailProductsMapper::toThumbnailProduct)

    /**
     * The count is passed both as the plural quantity and as the format argument, so 1 selects the
     * singular form and 3 the plural form, each showing the number.
     */
    private fun formatItemCount(itemCount: Int): String = ResourcesManager.getQuantityString(
        contextRef, R.plurals.number_of_items_format, itemCount, itemCount
    )

    /**
     * Exhaustive over Brand; a null result leaves the header with no logo for that brand.
     */
    private fun brandLogoRes(): Int? = when (currentBrand) {
        Brand.GAP -> R.drawable.gap_logo_header
        Brand.BananaRepublic -> R.drawable.banana_republic_logo_header
        Brand.OldNavy -> R.drawable.oldnavy_logo_header
        Brand.Athleta -> null
    }

    /**
     * Each span covers the whole text from 0 to its length, and EXCLUSIVE_EXCLUSIVE means text
     * later inserted at either end is not styled. Two brands get bold and underline, one gets bold
     * only, and one gets a NORMAL style span plus underline. The brand is read from AppConfig.
     */
    private fun styleButtonText(buttonText: String): CharSequence {
        val spannable = spannableStringProvider.create(buttonText)
        val length = buttonText.length
        when (AppConfig.getBrandConfig().getCurrentBrand()) {
            Brand.BananaRepublic, Brand.GAP -> {
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(UnderlineSpan(), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            Brand.OldNavy -> spannable.setSpan(
                StyleSpan(
                    Typeface.BOLD
                ), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            Brand.Athleta -> {
                spannable.setSpan(
                    StyleSpan(Typeface.NORMAL), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(UnderlineSpan(), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return spannable
    }

    /**
     * The user name appears in the greeting only when it is non-null and isSignedIn is true, so a
     * signed-out user gets only the punctuation. Which punctuation is used depends on
     * currentBrand.
     */
    private fun buildHeaderItem(
        context: Context,
        name: String?,
        orderId: String,
        email: String?,
        isSignedIn: Boolean
    ): OrderSummaryItem.OrderHeader {
        // Greeting: "Hi, Name." / "Hi, Name!" / "Hi!" / "Hi."
        val greetingName = (if (name != null && isSignedIn) ", $name" else "") +
            (if (currentBrand == Brand.Athleta) "." else "!")
        val greeting = context.getString(R.string.order_summary_hi, greetingName)

        val orderIdText = context.getString(R.string.order_summary_order_id, orderId)

        // Email followed by period
        val emailWithPeriod = if (email != null) "$email." else ""

        // Brand logo resource (null for Athleta)
        val logoRes = brandLogoRes()

        return OrderSummaryItem.OrderHeader(
            orderId = orderIdText,
            greeting = greeting,
            email = emailWithPeriod,
            logoRes = logoRes
        )
    }

    /**
     * Sums quantity over the items that match the mode. true keeps items without a shipToNode, and
     * false keeps items with one. Items A (no node, quantity 2) and B (node, quantity 1) give 2
     * for true and 1 for false; a null list gives 0.
     */
    private fun countQuantityByShipping(
        cartItems: List<CartItem>?,
        isShippingGroup: Boolean
    ): Int {
        return cartItems
            ?.filter {
                if (isShippingGroup) it.shipToNode == null else it.shipToNode != null
            }
            ?.sumOf { it.quantity }
            ?: 0
    }

}
