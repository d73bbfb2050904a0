/*
 * Turns a Checkout, together with wallet, rewards-conversion and flag inputs, into one ordered
 * list of MelteNexItem rows: shipping, pickup, payment, gift cards, promo, rewards and an order
 * summary. buildMelteNexItems is the entry point. It calls the private builders in a fixed order
 * and adds a header item before each section. Feature flags and the current brand from AppConfig
 * decide which variant of a row is built and how button text is styled. Every builder reads
 * strings through the weakly held context, and the spannable helpers (styleButtonText,
 * createBoldText, linkifyAnnotatedText) are shared by the rows. A few public methods (order total,
 * payment summary, card labels, terms text, guest prompt) can also be called on their own.
 */
package accelerated.review

import android.content.Context
import android.graphics.Typeface
import android.text.Annotation
import android.text.Spannable
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.ArrayAdapter
import brand2.Brand
import brand.BrandResolver
import brand.ProductBrand
import app.bag.flags.CheckoutFeatureFlags
import checkoutmodels.GiftOptions
import checkoututils.CheckoutUtils
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.buy.cart.model.CartItem
import com.valvirex.bronga.domain.home.buy.checkout.model.Adjustment
import com.valvirex.bronga.domain.home.buy.checkout.model.AppliedGiftCards
import com.valvirex.bronga.domain.home.buy.checkout.model.Checkout
import com.valvirex.bronga.domain.home.buy.checkout.model.CheckoutGroup
import com.valvirex.bronga.domain.home.buy.checkout.model.CheckoutGroupItemList
import com.valvirex.bronga.domain.home.buy.checkout.model.CheckoutGroups
import com.valvirex.bronga.domain.home.buy.checkout.model.Person
import com.valvirex.bronga.domain.home.buy.checkout.model.PickupOrderType
import com.valvirex.bronga.domain.home.buy.checkout.model.Points
import com.valvirex.bronga.domain.home.buy.checkout.model.ShippingMethod
import com.valvirex.bronga.domain.home.buy.model.ThumbnailProductDomain
import com.valvirex.bronga.domain.home.shared.buy.model.AfterpayCopyState
import com.valvirex.bronga.domain.home.shared.rewards.model.ConversionListItems
import com.valvirex.bronga.domain.home.shared.rewards.model.PointsConversionItem
import com.valvirex.bronga.domain.home.shared.wallet.model.Wallet
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.review.model.MelteNexItem
import com.valvirex.bronga.presentation.home.buy.checkoutpromise.common.model.OrderType
import com.valvirex.bronga.presentation.home.buy.checkoutpromise.common.model.ThumbnailProduct
import com.valvirex.bronga.presentation.home.shared.dropship.model.MyBagUIModel
import app.ui.widget.AppConfig
import app.util.capitalizeWords
import extensions.formatFullMonetaryAmount
import extensions.formatMonetaryAmount
import app.ui.formatPhoneNumber
import app.ui.formatPoints
import extensions.formatProperName
import extensions.getThemeColor
import extensions.orZero
import extensions.orZeroAmount
import app.ui.resolveAttributeResourceId
import app.checkout.mapping.ThumbnailProductMapper
import app.checkout.payment2.PaymentSectionProvider
import promo.PromoRewardsUiMapper
import resources.StringResources
import app.bag.checkout.RewardsItemFactory
import featureflags.SharedFeatureFlagsHelper
import app.bag.card.EarliestShipDateHelper
import app.bag.card.GetItByDateTextFormatter
import spannable.SpannableStringProvider
import app.image.TextStyle
import app.image.applyTextStyle
import thumbnails.ThumbnailUtils
import java.lang.ref.WeakReference

/**
 * Holds no mutable state of its own beyond the weak context reference, so each build call
 * recomputes every row from its arguments, the injected helpers and the current flag values.
 */
@Suppress("LargeClass")
class MelteNexMapper(
    context: Context,
    private val sharedFeatureFlagsHelper: SharedFeatureFlagsHelper,
    private val checkoutFeatureFlagsHelper: CheckoutFeatureFlags,
    private val spannableStringProvider: SpannableStringProvider,
    private val onWebViewClickCallback: (String) -> Unit,
    private val pointsConversionMapper: RewardsItemFactory,
    private val promoRewardsUiMapper: PromoRewardsUiMapper,
    private val thumbnailProductsMapper: ThumbnailProductMapper,
    private val thumbnailUtils: ThumbnailUtils,
    private val orderSummaryGetItByDateUIMapper: GetItByDateTextFormatter,
    private val estShipDateMapper: EarliestShipDateHelper,
    private val upsMessageUiMapper: UPSMessageUiMapper,
    private val upsUseCase: UpsUseCase
) {

    /**
     * Public methods that read this reference directly return an empty list or empty text once it
     * has been cleared. Other builders receive a strong Context taken from it at the start of
     * buildMelteNexItems.
     */
    private val contextRef = WeakReference(context)

    /**
     * Span used by linkifyAnnotatedText to make each annotated range tappable; the listener is
     * whichever action matched that annotation's position.
     */
    private class LinkClickableSpan(private val listener: () -> Unit) : ClickableSpan() {

        // Only forwards the tap, so the action decides what happens (for example opening a web
        // view or a sign-in flow).
        override fun onClick(widget: View) {
            listener()
        }

        // Replaces ClickableSpan's default drawing without calling super, so the default link
        // colour is not applied here and only the underline comes from this span; the colour comes
        // from the ForegroundColorSpan added next to it.
        override fun updateDrawState(textPaint: TextPaint) {
            textPaint.isUnderlineText = true
        }
    }

    /**
     * Delegates the whole promo row to PromoRewardsUiMapper; the caller passes
     * checkout.orderSummary.savings as totalSavings.
     */
    private fun buildPromoAcceleratedItem(
        adjustments: List<Adjustment>,
        totalSavings: Double,
        wallet: Wallet?
    ): MelteNexItem.PromoAcceleratedItem =
        promoRewardsUiMapper.toPromoAcceleratedItem(adjustments, totalSavings, wallet)

    /**
     * Shortens a store address by splitting it into comma-separated parts. Addresses with three or
     * fewer parts are returned unchanged.
     */
    private fun shortenAddress(address: String): String {

        val cleanedAddress = address.replace("", "")
        // Trimming ", " leaves ",", so the split happens on the comma alone and the spaces after
        // each comma stay at the start of the next part.
        val addressSplit = cleanedAddress.split(", ".trimEnd())

        // Parts are read from the end: last is the final field, size-2 becomes the city
        // (proper-cased) and size-3 the state. For "A, B, C, D" that gives state " B", city " C"
        // and last " D".
        if (addressSplit.size > 3) {

            val addressLastPart = addressSplit.last()
            val addressCity = addressSplit[addressSplit.size - 2].formatProperName()

            val addressState = addressSplit[addressSplit.size - 3]

            // Exactly five parts use the longer format, which also keeps parts 0 and 1 as two
            // leading lines. The size > 4 check adds nothing beyond size == 5.
            return if (addressSplit.size > 4 && addressSplit.size == 5) {

                StringResources.getFormattedString(
                    contextRef,
                    R.string.string_city_state_shipment_method,
                    addressSplit[0],
                    addressSplit[1],
                    addressCity,
                    addressState,
                    addressLastPart
                )

            } else {
                // Four parts, or six or more, use the short format with only part 0 in front. With
                // six parts, the middle parts not read by the indexes above are dropped.
                StringResources.getFormattedString(
                    contextRef,
                    R.string.string_bopis_address_shortened_format,
                    addressSplit[0],
                    addressCity,
                    addressState,
                    addressLastPart
                )
            }
        }

        // Reached only when the split yields three or fewer parts.
        return address
    }

    /**
     * Compares the Double exactly against 0.0, so only a price of exactly zero shows the "free"
     * string; any other value goes through formatMonetaryAmount.
     */
    private fun formatPrice(price: Double): String =
        if (price == ZERO_AMOUNT) {
            StringResources.getString(contextRef, R.string.string_free)
        } else {
            price.formatMonetaryAmount()
        }

    /**
     * Builds the address row from the UPS group's delivery address instead of the shopper's saved
     * addresses, and marks it isUPSLocation = true so the row can be told apart.
     */
    private fun buildLinkedAddressItem(
        context: Context,
        checkout: Checkout,
        addressTitle: String
    ): MelteNexItem.ShippingAddressAcceleratedItem {
        // When no UPS group is found, every field falls back to empty strings, so the row still
        // builds with only the separators (a single space for the name).
        val checkoutGroup = upsUseCase.findUpsGroup(checkout.checkoutGroups)

        val address = checkoutGroup?.deliveryInfo?.deliveryAddress
        val firstName = address?.firstName.orEmpty()

        val lastName = address?.lastName.orEmpty()
        val streetAddress = address?.addressLine1.orEmpty() + address?.addressLine2.orEmpty()
        val cityStateZip = "${address?.city.orEmpty()}, " +
            "${address?.state.orEmpty()} ${address?.postalCode.orEmpty()}"

        return MelteNexItem.ShippingAddressAcceleratedItem(
            addressTitle = addressTitle,
            userName = "$firstName $lastName",
            address = streetAddress,
            cityAndZipCode = cityStateZip,
            buttonText = styleButtonText(context.getString(R.string.string_edit_button)),
            isUPSLocation = true
        )
    }

    /**
     * Builds the address row from the shopper's saved address list, optionally attaching the UPS
     * message text.
     */
    private fun buildShippingAddressItem(
        context: Context,
        checkout: Checkout,
        showUPSMessageState: Boolean,
        addressTitle: String
    ): MelteNexItem.ShippingAddressAcceleratedItem {
        // Only the first address flagged selected is used. With none selected, every text field
        // becomes empty.
        val selectedShippingAddress = checkout.shippingAddresses?.firstOrNull { it.selected }

        // Prefixes ", " only when address2 exists, so "12 Main" with address2 "Apt 4" becomes "12
        // Main, Apt 4", and a missing address2 adds nothing.
        val address2 = selectedShippingAddress?.address2
            ?.let { ", $it" }
            .orEmpty()

        val nameAddress = "${selectedShippingAddress?.firstName.orEmpty()} " +
            selectedShippingAddress?.lastName.orEmpty()
        val streetAddress = "${selectedShippingAddress?.address1.orEmpty()}$address2"
        val cityStateZip = selectedShippingAddress?.let { "${it.city.orEmpty()}, ${it.state.orEmpty()} ${it.zip.orEmpty()}" }.orEmpty()

        // The UPS message is built only when the caller asks for it; otherwise upsMessage stays
        // null.
        val upsMessageText = if (showUPSMessageState) {
            upsMessageUiMapper.buildUpsMessage()
        } else {
            null
        }

        return MelteNexItem.ShippingAddressAcceleratedItem(
            addressTitle = addressTitle,
            userName = nameAddress,
            address = streetAddress,
            cityAndZipCode = cityStateZip,
            buttonText = styleButtonText(context.getString(R.string.string_edit_button)),
            isUPSLocation = false,
            upsMessage = upsMessageText
        )
    }

    /**
     * Builds either an inactive or an active rewards row. userPoints decides which one; the
     * checkout's applied points and the conversion list decide what is preselected and how the
     * balance reads.
     */
    private fun buildRewardItem(
        context: Context,
        wallet: Wallet?,
        points: Points?,
        conversionListResponse: ConversionListItems,
        merchandiseSubTotal: Double
    ): MelteNexItem.RewardAcceleratedItem {

        val pointsConversionList =
            pointsConversionMapper.buildConversionList(conversionListResponse)
        // The conversion with the most points becomes the default preselection, and it is null
        // when the list is empty.
        val preselection = pointsConversionList.maxByOrNull { it.points }

        var userPoints = preselection?.points.orZero()
        // The wallet's active points replace the preselection's points whenever the wallet carries
        // them, so the balance shown normally comes from the wallet.
        wallet?.mtl?.points?.let { userPoints = it.activePoints }
        val currentBrand = AppConfig.getInstance().currentBrand

        // A balance of exactly zero gives the inactive row, with the selector and applied state
        // both off.
        return if (userPoints == NO_POINTS_AVAILABLE) {
            // createBoldText bolds from just after the first ":" to the end. If the string has no
            // colon, indexOf gives -1, the start becomes 0 and the whole text is bold.
            val activePointsValueText = StringResources
                .getFormattedString(contextRef, R.string.string_active_points_with_value, userPoints)
            val activePointsText = createBoldText(
                activePointsValueText,
                activePointsValueText.indexOf(":") + 1,
                activePointsValueText.length
            )

            val nextRewardText = StringResources
                .getFormattedString(contextRef, R.string.string_next_reward, MIN_ACTIVE_POINTS_FOR_REWARD)
            // Old Navy gets the alternate points drawable; every other brand uses the standard
            // one. The same choice is repeated in the active branch.
            val element: Int =
                if (currentBrand == Brand.OldNavy) R.drawable.reward_points_alternate else R.drawable.reward_points
            val pointIcon =
                StringResources.getDrawable(contextRef, element)

            MelteNexItem.RewardAcceleratedItem.RewardAcceleratedInactiveItem(
                userPoints,
                activePointsText,
                isRedeemSelectorEnabled = false,
                arePointsApplied = false,
                selectedItemLabel = nextRewardText,
                backgroundSelector = R.drawable.special_star,
                rewardsCheckboxDrawable = pointIcon
            )
        } else {

            // The spinner adapter is fed the full conversion list, not only the preselected entry.
            val pointsConversionAdapter =
                ArrayAdapter(context, R.layout.layout_points_spinner_item, pointsConversionList)

            // True unless the checkout's points count is zero, or its amount truncates to zero. A
            // null Points object therefore counts as true, because neither comparison matches.
            val hasRewardPointsConversionList =
                !((points?.points == NO_POINTS_AVAILABLE) || (points != null && points.amount.toInt() == 0))

            val rewardLabelFormat = StringResources.getString(contextRef, R.string.string_cash_for_label)
            val maxConversionValue = preselection
            val preselectionLabel: CharSequence

            // When points are already applied, a fresh conversion item is built from them. For
            // example 500 points worth 5.0 give a label formatted from the cash-for template with
            // those two values.
            val conversionToPreselect = if (hasRewardPointsConversionList) {

                val selectedConversionToShow = points?.points.orZero()
                val conversionToShowAmount = points?.amount.orZeroAmount()
                val conversionToShowLabel = String.format(
                    rewardLabelFormat,
                    conversionToShowAmount.formatFullMonetaryAmount(),
                    selectedConversionToShow.formatPoints()
                )
                PointsConversionItem(
                    selectedConversionToShow,
                    conversionToShowAmount,
                    conversionToShowLabel
                )
            } else {
                // Without applied points, a balance under 100 shows how many points are still
                // needed; for example 60 points gives a next-reward label with 40. Otherwise the
                // label offers the largest conversion.
                val fallbackLabel = if (userPoints < MIN_ACTIVE_POINTS_FOR_REWARD) {
                    String.format(
                        StringResources.getString(contextRef, R.string.string_next_reward),
                        MIN_ACTIVE_POINTS_FOR_REWARD - userPoints
                    )
                } else {
                    String.format(
                        rewardLabelFormat,
                        maxConversionValue?.amount.orZeroAmount().formatFullMonetaryAmount(),
                        maxConversionValue?.points.orZero().formatPoints()
                    )
                }

                // An empty conversion list has no largest entry, so a zero-point, zero-amount item
                // carries the fallback label.
                if (maxConversionValue == null) {
                    PointsConversionItem(
                        points = 0,
                        amount = ZERO_AMOUNT,
                        label = fallbackLabel
                    )
                } else {
                    maxConversionValue
                }
            }

            // The preselection label is computed from whichever conversion item was picked above.
            preselectionLabel = buildPreselectionLabel(conversionToPreselect)

            // Applied points are subtracted from the displayed balance; when nothing is applied,
            // nothing is subtracted.
            val userPointsUsed = if (hasRewardPointsConversionList) {
                conversionToPreselect.points
            } else {
                0
            }

            // Example: a wallet balance of 1200 with 500 points applied displays 700 as the
            // remaining active points.
            val activePointsValueText = StringResources
                .getFormattedString(
                    contextRef,
                    R.string.string_active_points_with_value,
                    (userPoints - userPointsUsed).formatPoints()
                )
            val activePointsText = createBoldText(
                activePointsValueText,
                activePointsValueText.indexOf(":") + 1,
                activePointsValueText.length
            )

            // With points applied, the label states the points used. Otherwise it offers the
            // preselected amount and points.
            val availablePromoLabelText =
                if (hasRewardPointsConversionList) {
                    StringResources.getFormattedString(contextRef, R.string.string_only_points_used_label, conversionToPreselect.points.formatPoints())
                } else {
                    StringResources.getFormattedString(contextRef, R.string.string_points_available_label, conversionToPreselect.amount.formatFullMonetaryAmount(), conversionToPreselect.points.formatPoints())
                }

            // Redemption needs a positive merchandise subtotal and also either at least 100 points
            // or points already applied.
            val isAllowPoints = (userPoints >= MIN_ACTIVE_POINTS_FOR_REWARD || hasRewardPointsConversionList) && merchandiseSubTotal > ZERO_AMOUNT

            val element: Int =
                if (currentBrand == Brand.OldNavy) R.drawable.reward_points_alternate else R.drawable.reward_points
            val pointIcon =
                StringResources.getDrawable(contextRef, element)

            MelteNexItem.RewardAcceleratedItem.RewardAcceleratedActiveItem(
                userPoints,
                activePointsText,
                pointsConversionAdapter,
                isAllowPoints,
                hasRewardPointsConversionList,
                conversionToPreselect,
                preselectionLabel,
                availablePromoLabelText,
                R.string.string_reward_wallet_balance,
                pointsConversionList,
                backgroundSelector = R.drawable.special_star,
                brand = BrandResolver.toProductBrand(currentBrand),
                rewardsCheckboxDrawable = pointIcon
            )
        }
    }

    /**
     * Returns the prompt text when the item has zero points or no label. Otherwise it bolds the
     * label's leading part.
     */
    private fun buildPreselectionLabel(preselection: PointsConversionItem): CharSequence =
        if ((preselection.points == NO_POINTS_AVAILABLE) || (preselection.label ?: "").isEmpty()) {
            spannableStringProvider.create(
                StringResources.getString(
                    contextRef,
                    R.string.string_apply_points_to_purchase_now
                )
            )
        } else {
            // Bolds from 0 to one before the "(" index. For "$5 off (500 pts)" the "(" is at 7, so
            // indexes 0 to 6 ("$5 off") become bold and the space and the bracketed part stay
            // plain.
            preselection.label?.let { label ->
                createBoldText(label, 0, (preselection.label ?: "").indexOf("(") - 1)
            } ?: spannableStringProvider.create("")
        }

    /**
     * The collapsed-shipping flag picks the layout; only the expanded layout needs the sign-in and
     * join inputs, because only it lists every shipment method.
     */
    private fun buildShippingItems(
        context: Context,
        checkout: Checkout,
        checkoutGroupItemList: CheckoutGroupItemList,
        isSingleBrandedBagAndMatchesWithCurrentBrand: Boolean,
        isAuthenticated: Boolean,
        onSignInClickListener: () -> Unit,
        onJoinClickListener: () -> Unit,
        isGuestSignInJoinCheckoutCTAEnabled: Boolean
    ): List<MelteNexItem> {
        return if (checkoutFeatureFlagsHelper.isShippingSectionCollapsed()) {
            buildCollapsedProductDetailsItems(context, checkout, checkoutGroupItemList, isSingleBrandedBagAndMatchesWithCurrentBrand)
        } else {
            buildExpandedProductDetailsItems(
                context,
                checkout,
                checkoutGroupItemList,
                isSingleBrandedBagAndMatchesWithCurrentBrand,
                isAuthenticated,
                onSignInClickListener,
                onJoinClickListener,
                isGuestSignInJoinCheckoutCTAEnabled
            )
        }
    }

    /**
     * Builds one product-details row per grouped checkout group, with thumbnails, the summed
     * quantity and every available shipment method for that group.
     */
    private fun buildExpandedProductDetailsItems(
        context: Context,
        checkout: Checkout,
        checkoutGroupItemList: CheckoutGroupItemList,
        isSingleBrandedBagAndMatchesWithCurrentBrand: Boolean,
        isAuthenticated: Boolean,
        onSignInClickListener: () -> Unit,
        onJoinClickListener: () -> Unit,
        isGuestSignInJoinCheckoutCTAEnabled: Boolean
    ): List<MelteNexItem.ShippingProductDetailsAcceleratedItem> {
        val items = mutableListOf<MelteNexItem.ShippingProductDetailsAcceleratedItem>()
        checkoutGroupItemList.value.forEach { groups ->

            val thumbnailProducts =
                mapThumbnailProducts(
                    thumbnailUtils.getThumbnailProducts(groups.cartItems, isSingleBrandedBagAndMatchesWithCurrentBrand)
                )

            var totalShippingItems = ZERO_VALUE
            val methodItems = mutableListOf<MelteNexItem.ShippingAcceleratedItem.ShipmentMethodAcceleratedItem>()

            // Sums item quantities rather than counting items, so two lines with quantity 3 and 1
            // give 4.
            groups.cartItems.forEach { item ->
                totalShippingItems += item.quantity
            }

            // Distinct group ids are visited in sorted order. Ids with no matching checkout group
            // are skipped silently.
            groups.cartItems.groupBy { it.groupId }
                .keys.sortedBy { it }
                .forEach { key ->
                    checkout.checkoutGroups.firstOrNull { it.groupId == key }?.let {
                        // The group's whole cart item list is passed, not just the items with this
                        // key, so dates and labels are computed from all items in the grouped
                        // entry.
                        methodItems.addAll(
                            buildShipmentMethodItems(
                                context = context,
                                checkoutGroup = it,
                                checkout = checkout,
                                cartItems = groups.cartItems,
                                isAuthenticated = isAuthenticated,
                                onSignInClickListener = onSignInClickListener,
                                onJoinClickListener = onJoinClickListener,
                                isGuestSignInJoinCheckoutCTAEnabled = isGuestSignInJoinCheckoutCTAEnabled
                            )
                        )
                    }
                }

            items.add(
                MelteNexItem.ShippingProductDetailsAcceleratedItem(
                    checkoutGroup = groups.checkoutGroup,
                    shippingProductCards = thumbnailProducts,
                    shipmentMethodList = methodItems,
                    totalItemGroup = totalShippingItems,
                    shippingMethodTitle = buildGroupTitle(groups.checkoutGroup, thumbnailProducts, totalShippingItems)
                )
            )
        }
        return items
    }

    /**
     * Builds a compact row per group that shows only the selected shipping method, its date and an
     * edit button.
     */
    @Suppress("CognitiveComplexMethod")
    private fun buildCollapsedProductDetailsItems(
        context: Context,
        checkout: Checkout,
        checkoutGroupItemList: CheckoutGroupItemList,
        isSingleBrandedBagAndMatchesWithCurrentBrand: Boolean
    ): List<MelteNexItem.ShippingProductDetailsCollapsedAcceleratedItem> {
        val items = mutableListOf<MelteNexItem.ShippingProductDetailsCollapsedAcceleratedItem>()
        checkoutGroupItemList.value.forEach { groups ->

            val thumbnailProducts =
                mapThumbnailProducts(
                    thumbnailUtils.getThumbnailProducts(groups.cartItems, isSingleBrandedBagAndMatchesWithCurrentBrand)
                )

            var totalShippingItems = ZERO_VALUE

            groups.cartItems.forEach { item ->
                totalShippingItems += item.quantity
            }

            var selectedShippingMethod: ShippingMethod? = null

            // Keys are visited in sorted order and each match overwrites the variable, so the
            // selected method of the last matching group id wins.
            groups.cartItems.groupBy { it.groupId }
                .keys.sortedBy { it }
                .forEach { key ->
                    checkout.checkoutGroups.firstOrNull { it.groupId == key }?.let {
                        it.shippingMethods?.firstOrNull { it.selected }?.let {
                            selectedShippingMethod = it
                        }
                    }
                }

            // Third-party and backorder groups have their edit button hidden through
            // showEditButton.
            val isThirdPartyOrBackorder =
                setOf(GROUP_TYPE_3RD_PARTY, GROUP_TYPE_BACKORDER)
                    .contains(groups.checkoutGroup.groupType)

            val shippingDate = getItByDateText(groups.checkoutGroup, groups.cartItems, selectedShippingMethod)

            var backOrderLabel: String? = null

            // Backorder groups always read "ships separately". Other groups get a label with the
            // option name, the trimmed method name and the price, or null when no method is
            // selected.
            if (groups.checkoutGroup.groupType == GROUP_TYPE_BACKORDER) {
                backOrderLabel = StringResources.getString(contextRef, R.string.string_ships_separately)
            } else {
                selectedShippingMethod?.let {
                    backOrderLabel = StringResources.getFormattedString(contextRef, R.string.string_product_details_collapsed_shipping_method_label, it.optionName.orEmpty(), it.name.trim(), formatPrice(it.price))
                }
            }
            items.add(
                MelteNexItem.ShippingProductDetailsCollapsedAcceleratedItem(
                    shippingProductCards = thumbnailProducts,
                    shippingMethodTitle = buildGroupTitle(groups.checkoutGroup, thumbnailProducts, totalShippingItems),
                    getItByDate = shippingDate,
                    selectedShippingMethodText = backOrderLabel,
                    buttonText = styleButtonText(context.getString(R.string.string_edit_button)),
                    showEditButton = !isThirdPartyOrBackorder
                )
            )
        }
        return items
    }

    /**
     * Backorder groups show the earliest ship date taken from their items; other groups format the
     * method's get-it-by date.
     */
    private fun getItByDateText(
        checkoutGroup: CheckoutGroup,
        cartItems: List<CartItem>,
        shippingMethod: ShippingMethod?
    ): String {
        return if (checkoutGroup.groupType == GROUP_TYPE_BACKORDER) {
            estShipDateMapper.getEarliestShipDate(cartItems).orEmpty()
        } else {
            // Only the collapsed layout wraps the date in the "arrives by" sentence; the expanded
            // layout shows the bare formatted date.
            if (checkoutFeatureFlagsHelper.isShippingSectionCollapsed()) {
                val date = CheckoutUtils.formatDate(shippingMethod?.getItByDate.orEmpty(), "")
                StringResources.getFormattedString(contextRef, R.string.string_arrives_by, date)
            } else {
                CheckoutUtils.formatDate(shippingMethod?.getItByDate.orEmpty(), "")
            }
        }
    }

    /**
     * Maps each shipping method to a selectable row, attaching the guest sign-in prompt, which
     * only the selected row can show.
     */
    @Suppress("LongParameterList")
    private fun buildShipmentMethodItems(
        context: Context,
        checkoutGroup: CheckoutGroup,
        checkout: Checkout,
        cartItems: List<CartItem>,
        isAuthenticated: Boolean,
        onSignInClickListener: () -> Unit,
        onJoinClickListener: () -> Unit,
        isGuestSignInJoinCheckoutCTAEnabled: Boolean
    ): List<MelteNexItem.ShippingAcceleratedItem.ShipmentMethodAcceleratedItem> {
        val subtotal = checkout.orderSummary.subTotal
        val isMultipleShipment = upsUseCase.isUpsShippingSelected(checkout)

        // When UPS shipping is selected, the UPS group's methods replace this group's methods, so
        // every group processed lists the same UPS options.
        val shippingMethod = if (isMultipleShipment) {
                upsUseCase.findUpsGroup(checkout.checkoutGroups)?.shippingMethods
            } else {
                checkoutGroup.shippingMethods
            }

        // A null method list produces an empty list instead of failing.
        return shippingMethod?.map {
            val shippingGetItByDate = getItByDateText(checkoutGroup, cartItems, it)
            val shippingBackOrderLabel = if (checkoutGroup.groupType == GROUP_TYPE_BACKORDER) {
                StringResources.getString(contextRef, R.string.string_ships_separately)
            } else {
                StringResources.getFormattedString(contextRef, R.string.string_shipment_method_label, it.optionName.orEmpty(), it.name)
            }
            MelteNexItem.ShippingAcceleratedItem.ShipmentMethodAcceleratedItem(
                id = it.id,
                typeId = it.typeId,
                price = formatPrice(it.price),
                optionName = it.optionName.orEmpty(),
                getItByDate = shippingGetItByDate,
                name = shippingBackOrderLabel,
                selected = it.selected,
                signInOrJoinMessage = buildGuestSignInPrompt(
                    context = context,
                    isSelected = it.selected,
                    isAuthenticated = isAuthenticated,
                    subtotal = subtotal,
                    onSignInClickListener = onSignInClickListener,
                    onJoinClickListener = onJoinClickListener,
                    isGuestSignInJoinCheckoutCTAEnabled = isGuestSignInJoinCheckoutCTAEnabled
                )
            )
        }.orEmpty()
    }

    /**
     * Converts domain thumbnails one to one through the injected mapper, keeping their order.
     */
    private fun mapThumbnailProducts(domainThumbnailProducts: List<ThumbnailProductDomain>): List<ThumbnailProduct> =
        domainThumbnailProducts.map { thumbnailProductsMapper.toThumbnailProduct(it) }

    /**
     * Chooses the group heading by group type. The plural count for backorder groups is the number
     * of thumbnails, and for the other types it is the summed item quantity.
     */
    private fun buildGroupTitle(
        checkoutGroup: CheckoutGroup,
        thumbnailProduct: List<ThumbnailProduct>,
        totalShippingItems: Int
    ): String {
        return when (checkoutGroup.groupType) {
            // Backorder heading counts thumbnails, so three thumbnails for five units read as
            // three items.
            GROUP_TYPE_BACKORDER -> StringResources.getQuantityString(
                contextRef,
                R.plurals.plurals_product_details_more_items_to_ship_separately,
                thumbnailProduct.size,
                thumbnailProduct.size
            )
            // Third-party headings include the group's own title; GAP uses a different plural
            // resource from the other brands.
            GROUP_TYPE_3RD_PARTY -> {
                val quantityStringId =
                    if (AppConfig.getInstance().currentBrand == Brand.GAP) {
                        R.plurals.plurals_group_shipping_title_single_group_title
                    } else {
                        R.plurals.plurals_group_shipping_title_single_group
                    }

                val thirdPartyShippingName = checkoutGroup.title.orEmpty()

                StringResources.getQuantityString(
                    contextRef,
                    quantityStringId,
                    totalShippingItems,
                    thirdPartyShippingName,
                    totalShippingItems
                )
            }
            else -> StringResources.getQuantityString(
                contextRef,
                R.plurals.plurals_product_details_shipment_method_title,
                totalShippingItems,
                totalShippingItems
            )
        }
    }

    /**
     * The heading reads "ship to" in the collapsed layout and "shipping address" in the expanded
     * one.
     */
    private fun buildAddressItem(
        context: Context,
        checkout: Checkout,
        showUPSMessageState: Boolean
    ): MelteNexItem.ShippingAddressAcceleratedItem {
        val addressTitle = if (checkoutFeatureFlagsHelper.isShippingSectionCollapsed()) {
            context.getString(R.string.string_ship_to)
        } else {
            context.getString(R.string.string_shipping_address)
        }

        val hasMultipleShipment = upsUseCase.hasUpsGroup(checkout.checkoutGroups)
        // The UPS delivery address is shown only when UPS is enabled for the checkout and a UPS
        // group exists; otherwise the saved shipping address is used.
        return if (upsUseCase.isUpsEnabled(checkout) && hasMultipleShipment) {
            buildLinkedAddressItem(context, checkout, addressTitle)
        } else {
            buildShippingAddressItem(context, checkout, showUPSMessageState, addressTitle)
        }
    }

    /**
     * Zero becomes null so the row can be hidden. Any other value is negated before formatting, so
     * 12.5 is shown as a formatted -12.5.
     */
    private fun formatSavings(value: Double): String? {
        return value.takeIf { it != ZERO_AMOUNT }?.let { (-it).formatMonetaryAmount() }
    }

    /**
     * Builds the order summary row, picking a savings-breakdown variant or a standard variant by
     * flag. Shipping text, date and afterpay state are worked out once and shared by both
     * variants.
     */
    fun buildOrderTotalItem(
        checkout: Checkout,
        afterpayCopyState: AfterpayCopyState
    ): MelteNexItem {
        val orderSummary = checkout.orderSummary

        val totalText = StringResources.getFormattedString(
            contextRef,
            R.string.string_pricing_standard_order_total,
            CheckoutUtils.countItems(checkout)
        )

        val shippingPrice = orderSummary.shipping
        var shippingMethod: ShippingMethod? = null

        // Collects the distinct group types so the shipment method is summarised only when every
        // group has the same type.
        val checkoutGroups = checkout.checkoutGroups.map { it.groupType }.distinct()

        // Example: for two same-type groups whose selected methods share a date, the second method
        // is kept. With dates d1 and d2, the common method is cleared to null. Blank dates are
        // ignored.
        if (!checkoutGroups.contains(GROUP_TYPE_BACKORDER) && checkoutGroups.size == 1) {
            checkout.checkoutGroups.forEach { checkoutGroup ->
                checkoutGroup.shippingMethods?.firstOrNull { it.selected }
                    ?.let { selectedMethod ->
                        if (!selectedMethod.getItByDate.isNullOrBlank()) {
                            // A differing get-it-by date clears the common shipping method
                            shippingMethod =
                                if (shippingMethod != null && shippingMethod?.getItByDate != selectedMethod.getItByDate) {
                                    null
                                } else {
                                    selectedMethod
                                }
                        }
                    }
            }
        }

        val shipmentMethodInformation = shippingMethod?.name?.capitalizeWords().orEmpty()
        // The simplified-shipping flag or a missing method name forces the generic shipping text;
        // otherwise the capitalised method name is inserted.
        val shipmentMethod = if (sharedFeatureFlagsHelper.isSimplifiedShippingTextEnabled() || shipmentMethodInformation.isBlank()) {
            StringResources.getString(contextRef, R.string.string_pricing_shipping_method_no_shipment_method)
        } else {
            StringResources.getFormattedString(contextRef, R.string.string_pricing_shipping_method_with_shipment_method, shipmentMethodInformation)
        }

        val dateAvailable = getItByDateFeatureToggle(shippingMethod?.getItByDate.orEmpty()).orEmpty()
        val checkoutPickupOrderType = checkout.pickUpOrderType
        // Pickup-only orders get a null shipping cost so the row can omit it. A shipping price of
        // exactly zero shows the literal "FREE".
        val shipping = if (checkoutPickupOrderType.id == OrderType.ONLY_PICKUP_BAG.pickup) {
            null
        } else {
            if (shippingPrice == ZERO_AMOUNT) {
                "FREE"
            } else {
                shippingPrice.formatMonetaryAmount()
            }
        }

        // A zero subtotal-before-gift-cards becomes null, the same pattern formatSavings uses.
        val subTotalBeforeGiftCards = if (orderSummary.subtotalBeforeGiftCards == ZERO_AMOUNT) {
            null
        } else {
            orderSummary.subtotalBeforeGiftCards.formatMonetaryAmount()
        }

        val availableGiftCardsText = StringResources.getFormattedString(
            contextRef,
            R.string.string_available_gift_cards,
            checkout.appliedGiftCards?.size.orZero()
        )

        // Only the between-threshold afterpay state is passed on; every other state becomes null.
        val afterpayThresholdState = afterpayCopyState as? AfterpayCopyState.AfterpayCopyBetweenThreshold

        // The breakdown variant reports markdowns, promos and rewards as separate lines, plus a
        // promo-count description.
        val afterpayAcceleratedItem = if (sharedFeatureFlagsHelper.isSavingsBreakdownEnabled()) {
            val savingsCalculator = orderSummary.savingsSummary
            MelteNexItem.OrderTotalWithSavingsBreakdownAcceleratedItem(
                itemTotalDescription = totalText,
                itemTotal = orderSummary.subTotal.formatMonetaryAmount(),
                savings = formatSavings(orderSummary.savings),
                discountValue = formatSavings(savingsCalculator.markdowns),
                promosDescription = formatPromoCount(savingsCalculator.promoCount),
                promosValue = formatSavings(savingsCalculator.promos),
                rewardsValue = formatSavings(savingsCalculator.rewards),
                shippingCost = shipping,
                shippingOption = shipmentMethod,
                shippingGetItByDateDescription = dateAvailable,
                stateRegulatoryFee = orderSummary.stateRegulatoryFee?.formatMonetaryAmount(),
                tax = orderSummary.estimatedTax.formatMonetaryAmount(),
                subTotal = subTotalBeforeGiftCards,
                giftCardDescription = availableGiftCardsText.applyTextStyle(TextStyle.SENTENCE),
                giftCardAmount = formatSavings(orderSummary.giftCards),
                totalCost = orderSummary.total.formatMonetaryAmount(),
                afterpayCopyState = afterpayThresholdState
            )
        } else {
            // The standard variant folds markdowns and promos into one savings line, so markdowns
            // 10.0 and promos 5.0 become a formatted -15.0; rewards stay separate.
            MelteNexItem.OrderTotalAcceleratedItem(
                itemTotalDescription = totalText.applyTextStyle(TextStyle.SENTENCE),
                itemTotal = orderSummary.subTotal.formatMonetaryAmount(),
                savings = formatSavings(orderSummary.savingsSummary.markdowns + orderSummary.savingsSummary.promos),
                rewardsValue = formatSavings(orderSummary.savingsSummary.rewards),
                shippingCost = shipping,
                shippingOption = shipmentMethod,
                shippingGetItByDateDescription = dateAvailable,
                stateRegulatoryFee = orderSummary.stateRegulatoryFee?.formatMonetaryAmount(),
                tax = orderSummary.estimatedTax.formatMonetaryAmount(),
                subTotal = subTotalBeforeGiftCards,
                giftCardDescription = availableGiftCardsText.applyTextStyle(TextStyle.SENTENCE),
                giftCardAmount = formatSavings(orderSummary.giftCards),
                totalCost = orderSummary.total.formatMonetaryAmount(),
                afterpayCopyState = afterpayThresholdState
            )
        }

        return afterpayAcceleratedItem
    }

    /**
     * Row used instead of any payment method when gift cards cover the whole order.
     */
    private fun buildGiftCardCoversTotalItem(context: Context): MelteNexItem.GiftCardCoversTotalPaymentItem =
        MelteNexItem.GiftCardCoversTotalPaymentItem(
            paymentMethodText = context.getString(R.string.string_gift_card_covers_total)
        )

    /**
     * Builds one child row per applied gift card, showing its last four digits, the amount applied
     * and the remaining balance.
     */
    private fun buildGiftCardsItem(
        context: Context,
        giftCards: List<AppliedGiftCards>
    ): MelteNexItem.GiftCardAcceleratedItem {
        val giftCardChildItems = giftCards.map {
            val lastFourDigitsText = context.getString(R.string.last_four_digits_text, it.lastFour)
            MelteNexItem.GiftCardsAcceleratedItem.GiftCardChildAcceleratedItem(
                cardId = it.id,
                giftCardIcon = R.drawable.vector_gift_card,
                giftCardText = lastFourDigitsText,
                discount = it.amount.formatMonetaryAmount(),
                balance = it.balance.formatMonetaryAmount()
            )
        }

        val editButtonText = styleButtonText(context.getString(R.string.string_edit_button))
        return MelteNexItem.GiftCardAcceleratedItem(
            buttonText = editButtonText,
            giftCardList = giftCardChildItems,
            0
        )
    }

    /**
     * Row with an "add" action and no cards, used when no gift card is applied.
     */
    private fun buildEmptyGiftCardItem(context: Context): MelteNexItem.GiftCardAcceleratedItem {
        val addGiftCardLabel = styleButtonText(context.getString(R.string.string_add_label))

        return MelteNexItem.GiftCardAcceleratedItem(
            buttonText = addGiftCardLabel,
            giftCardList = emptyList(),
            8
        )
    }

    /**
     * The action reads "add" when the gift message is empty and "edit" otherwise; a null
     * GiftOptions counts as empty.
     */
    private fun buildGiftMessageItem(
        context: Context,
        giftOptions: GiftOptions?
    ): MelteNexItem.GiftMessageAcceleratedItem {
        val giftMessage = giftOptions?.giftMessage.orEmpty()
        val giftMessageStringId = if (giftMessage.isEmpty()) {
            R.string.string_add_label
        } else {
            R.string.string_edit_button
        }

        val giftMessageLabelText = context.getString(R.string.string_checkout_gift_message).applyTextStyle(TextStyle.SENTENCE)
        val actionText = styleButtonText(context.getString(giftMessageStringId))

        return MelteNexItem.GiftMessageAcceleratedItem(
            message = giftMessage,
            buttonText = actionText,
            giftMessageHeader = giftMessageLabelText
        )
    }

    /**
     * A null or blank phone shows a placeholder string instead of a formatted number.
     */
    private fun formatPersonPhone(personPhone: String?): String =
        if (personPhone.isNullOrBlank()) {
            StringResources.getString(contextRef, R.string.string_pick_up_no_person_phone_label)
        } else {
            personPhone.formatPhoneNumber()
        }

    /**
     * Builds the pickup person row with a formatted phone and an edit action.
     */
    private fun buildPickUpPersonItem(
        context: Context,
        person: Person
    ): MelteNexItem.PickUpPersonInfoAcceleratedItem {

        val personName = String.format(
            "",
            person.firstName,
            person.lastName
        )

        val personContact = formatPersonPhone(person.phone)
        val editButtonText = styleButtonText(context.getString(R.string.string_edit_button))
        return MelteNexItem.PickUpPersonInfoAcceleratedItem(
            userName = personName,
            cellphone = personContact,
            buttonText = editButtonText
        )
    }

    /**
     * Builds one pickup location row per store-pickup group, visiting groups in sorted id order.
     */
    private fun buildPickUpLocationItems(
        context: Context,
        checkout: Checkout,
        isSingleBrandedBagAndMatchesWithCurrentBrand: Boolean
    ): List<MelteNexItem.PickUpLocationAcceleratedItem> {
        val checkoutGroups = mutableListOf<CheckoutGroups>()

        // A null cart item list yields no groups, so the result is empty.
        val groups = checkout.cartItems?.groupBy { it.groupId }

        groups?.keys?.sortedBy { it }?.forEach { groupId ->
            checkout.checkoutGroups.find { it.groupId == groupId }?.let { checkoutGroup ->
                checkoutGroups.add(
                    CheckoutGroups(
                        checkoutGroup,
                        groups[groupId]?.map { it } ?: emptyList()
                    )
                )
            }
        }

        // Only groups of type bopis become rows. Each group from groupBy holds at least one item,
        // so the first item always exists and supplies the brand abbreviation passed to
        // resolveBrand.
        return checkoutGroups.filter { it.checkoutGroup.groupType == GROUP_TYPE_BOPIS }
            .map { group ->
            val brand =
                resolveBrand(group.cartItems.first().product.brand.abbrName)

            // GAP uses the brand-pickup string; other brands use the plain pickup string. Both
            // insert the resolved brand name.
            val pickUpText =
                if (AppConfig.getInstance().currentBrand == Brand.GAP) {
                    context.getString(R.string.string_brand_pickup, brand.brandName)
                } else {
                    context.getString(R.string.string_pickup, brand.brandName)
                }

            // A store without pickup info passes an empty address, which shortenAddress returns
            // unchanged.
            val addressText =
                shortenAddress(group.checkoutGroup.storePickupInfo?.storeAddress.orEmpty())

            // The count uses the number of cart lines, not their summed quantities.
            MelteNexItem.PickUpLocationAcceleratedItem(
                storeAddress = addressText,
                countItems = StringResources.getQuantityString(
                    contextRef,
                    R.plurals.plurals_ready_for_pickup,
                    group.cartItems.size,
                    group.cartItems.size
                ),
                productImages = mapThumbnailProducts(
                    thumbnailUtils.getThumbnailProducts(group.cartItems, isSingleBrandedBagAndMatchesWithCurrentBrand)
                ),
                brandStoreName = pickUpText
            )
        }
    }

    /**
     * With empty payments this returns the add-payment prompt. Otherwise it returns the total
     * label, using an empty total when orderTotal is null.
     */
    fun buildPaymentSummaryText(hasEmptyPayments: Boolean, orderTotal: String? = null): String {
        return if (hasEmptyPayments) {
            StringResources.getString(contextRef, R.string.string_add_payment_methods_to_place_order)
        } else {
            return StringResources.getFormattedString(contextRef, R.string.string_order_total_with_label, orderTotal.orEmpty()).applyTextStyle(TextStyle.SENTENCE)
        }
    }

    /**
     * Chooses the card-use label when a branded card exists, and the gift card label otherwise.
     */
    fun getBrandedCardLabel(hasBrandedCard: Boolean): String {
        return if (hasBrandedCard) StringResources.getString(contextRef, R.string.use_card_label) else StringResources.getString(contextRef, R.string.checkout_apply_giftcard_label)
    }

    /**
     * Underlines the whole title from index 0 to its length.
     */
    fun buildCardLinkText(hasBrandedCard: Boolean): CharSequence {
        val title = if (hasBrandedCard) StringResources.getString(contextRef, R.string.create_card_label_title) else StringResources.getString(contextRef, R.string.string_activate_your_card_title)
        return spannableStringProvider.create(title).apply {
            setSpan(UnderlineSpan(), START_INDEX_VALUE, title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Styles every action button by brand: Old Navy is bold; Banana Republic, GAP and Athleta get
     * normal weight with an underline. Any other brand gets unstyled text, because the when has no
     * else branch.
     */
    private fun styleButtonText(buttonText: String): CharSequence {

        val styledButtonText = spannableStringProvider.create(buttonText)
        val textLength = buttonText.length

        val brand = AppConfig.getInstance().currentBrand
        when (brand) {
            Brand.OldNavy -> styledButtonText.setSpan(
                StyleSpan(Typeface.BOLD),
                START_INDEX_VALUE,
                textLength,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            Brand.BananaRepublic,
            Brand.GAP -> {

                styledButtonText.setSpan(
                    StyleSpan(Typeface.NORMAL),
                    START_INDEX_VALUE,
                    textLength,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                styledButtonText.setSpan(
                    UnderlineSpan(),
                    START_INDEX_VALUE,
                    textLength,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            Brand.Athleta -> {
                styledButtonText.setSpan(
                    StyleSpan(Typeface.NORMAL),
                    START_INDEX_VALUE,
                    textLength,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                styledButtonText.setSpan(
                    UnderlineSpan(),
                    START_INDEX_VALUE,
                    textLength,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        return styledButtonText
    }

    /**
     * Returns null unless the flag is on, the method row is selected, the shopper is a guest and
     * the subtotal is at least 50.0. For example 49.99 gives null and 50.0 shows the prompt.
     */
    fun buildGuestSignInPrompt(
        context: Context,
        isSelected: Boolean,
        isAuthenticated: Boolean,
        subtotal: Double,
        onSignInClickListener: () -> Unit,
        onJoinClickListener: () -> Unit,
        isGuestSignInJoinCheckoutCTAEnabled: Boolean
    ): CharSequence? {

        val showGuestPrompt =
            isGuestSignInJoinCheckoutCTAEnabled &&
                isSelected &&
                !isAuthenticated &&
                subtotal >= JOIN_BENEFITS_THRESHOLD

        if (!showGuestPrompt) {
            return null
        }

        // getText keeps the resource's annotation spans, which linkifyAnnotatedText needs to find
        // the link ranges.
        val guestPromptText = StringResources.getText(contextRef, R.string.string_gues_sign_in_join_now)

        // Both links are coloured with the theme's highlight colour.
        val themeColor: Int = getThemeColor(context, R.attr.textHighlightColor)

        // The first annotation in the string gets the sign-in action and the second gets the join
        // action.
        return linkifyAnnotatedText(
            guestPromptText,
            themeColor,
            {
                onSignInClickListener()
            },
            {
                onJoinClickListener()
            }
        )
    }

    /**
     * Rebuilds annotated resource text as a spannable in which each annotation range becomes a
     * bold, coloured, clickable link. Actions are matched to annotations by position.
     */
    private fun linkifyAnnotatedText(
        annotatedText: CharSequence,
        linkColor: Int,
        vararg actionsByOrder: () -> Unit
    ): CharSequence {
        return try {
            // Text that is not a SpannedString throws here and is caught below, so the caller gets
            // plain unlinked text instead.
            val inputText = annotatedText as SpannedString
            // Starts from the plain characters only; every span is copied back explicitly from the
            // annotation positions in inputText.
            val doubleStyledInputText = spannableStringProvider.create(annotatedText.toString())

            val annotations = inputText.getSpans(0, annotatedText.length, Annotation::class.java)
            // Annotations are paired with actions in the order getSpans returns them. If there are
            // more annotations than actions, the loop returns early with only the matched ranges
            // linked.
            annotations.forEachIndexed { index, annotation ->
                actionsByOrder.getOrNull(index)?.let { action ->
                    doubleStyledInputText.setSpan(
                        createClickableSpan(action),
                        inputText.getSpanStart(annotation),
                        inputText.getSpanEnd(annotation),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    doubleStyledInputText.setSpan(
                        StyleSpan(Typeface.BOLD),
                        inputText.getSpanStart(annotation),
                        inputText.getSpanEnd(annotation),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    doubleStyledInputText.setSpan(
                        ForegroundColorSpan(linkColor),
                        inputText.getSpanStart(annotation),
                        inputText.getSpanEnd(annotation),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } ?: return doubleStyledInputText
            }

            doubleStyledInputText
        } catch (exp: Exception) {
            // Any exception, including the cast failure above, gives the plain text with no links.
            spannableStringProvider.create(annotatedText.toString())
        }
    }

    // Matches the abbreviation by hash code first, then by value
    private fun resolveBrand(abbrName: String): ProductBrand {
        // A hash not listed here goes straight to the default brand, and a listed hash must also
        // pass the equality check, or it falls back to the default as well.
        return when (abbrName.hashCode()) {
            2099 -> if (abbrName == "") ProductBrand.BrandAbbreviationA else ProductBrand.BrandAbbreviationDefault
            2128 -> if (abbrName == "") ProductBrand.BrandAbbreviationB else ProductBrand.BrandAbbreviationDefault
            2527 -> if (abbrName == "") ProductBrand.BrandAbbreviationFallback else ProductBrand.BrandAbbreviationDefault
            else -> ProductBrand.BrandAbbreviationDefault
        }
    }

    /**
     * Bolds the half-open range [startIndex, endIndex) of a fresh spannable copy of text.
     */
    private fun createBoldText(text: String, startIndex: Int, endIndex: Int): Spannable {
        val totalText = spannableStringProvider.create(text)
        totalText.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return totalText
    }

    /**
     * Wraps the listener in the underline-only span defined at the top of the class.
     */
    private fun createClickableSpan(listener: () -> Unit): LinkClickableSpan = LinkClickableSpan(listener)

    /**
     * Builds the terms disclaimer with two links. The first opens the disclosure page named by the
     * theme attribute, and the second opens the privacy statement.
     */
    fun buildLinkedTermsText(): CharSequence {
        // Returns empty text once the context is gone.
        val context = contextRef.get() ?: return ""

        // The disclosure name is resolved through a theme attribute, so it follows the active
        // brand theme.
        val disclosureTocAttributeName = context.getString(resolveAttributeResourceId(context, R.attr.app_disclosure_toc_attr_name))
        val privacyStatementAttributeName = context.getString(R.string.privacy_statement)
        val terms = context.getText(R.string.disclaimer_terms)

        return linkifyAnnotatedText(
            terms,
            getThemeColor(context, R.attr.textHighlightColor),
            {
                onWebViewClickCallback(disclosureTocAttributeName)
            },
            {
                onWebViewClickCallback(privacyStatementAttributeName)
            }
        )
    }

    /**
     * Passes the simplified-shipping flag so the formatter decides whether to produce the date
     * text; the result can be null, and callers turn null into empty.
     */
    private fun getItByDateFeatureToggle(shippingGetItByDate: String): String? =
        orderSummaryGetItByDateUIMapper.formatGetItByDateText(shippingGetItByDate, getItByDateEnabled = sharedFeatureFlagsHelper.isSimplifiedShippingTextEnabled())

    /**
     * Zero promos yield null so the description can be hidden; any other count fills the
     * saved-promos string.
     */
    private fun formatPromoCount(promoCount: Int): String? =
        promoCount.takeIf { it != 0 }?.let {
            StringResources.getFormattedString(contextRef, R.string.string_you_saved_promocount, it)
        }

    /**
     * Assembles the full list in display order: shipping section, pickup section, payment header
     * and method, gift cards, promo, rewards, then the order summary header and total.
     */
    fun buildMelteNexItems(
        wallet: Wallet?,
        checkout: Checkout,
        isAuthenticated: Boolean,
        isPayPalApplied: Boolean,
        isAfterpayApplied: Boolean,
        afterpayCopyState: AfterpayCopyState,
        localPersonPickup: Person?,
        switchedToBrandedCard: Boolean,
        conversionListResponse: ConversionListItems,
        paymentSectionStrategy: PaymentSectionProvider,
        uiSavingsCalculatorItem: MyBagUIModel.MyBagUISavingsCalculatorItem?,
        isSingleBrandedBagAndMatchesWithCurrentBrand: Boolean,
        onSignInClickListener: () -> Unit,
        onJoinClickListener: () -> Unit,
        isGuestSignInJoinCheckoutCTAEnabled: Boolean,
        showUPSMessageState: Boolean
    ): List<MelteNexItem> {
        // Without a context no row can resolve its strings, so an empty list is returned.
        val context = contextRef.get() ?: return emptyList()

        val acceleratedItems = mutableListOf<MelteNexItem>()
        // The grouped checkout groups are computed once and shared by the shipping rows and the
        // gift message check.
        val itemList = CheckoutUtils.groupCheckoutGroups(checkout)

        // Omni and shipping-only orders get the shipping header, address, product details and,
        // when eligible, the gift message.
        if (checkout.pickUpOrderType is PickupOrderType.OmniOrder || checkout.pickUpOrderType is PickupOrderType.OnlyShipping) {
            acceleratedItems.add(
                MelteNexItem.TitleHeaderAcceleratedItem(
                    title = context.getString(R.string.string_shipping_title_label)
                )
            )

            acceleratedItems.add(buildAddressItem(context, checkout, showUPSMessageState))
            acceleratedItems.addAll(
                buildShippingItems(
                    context,
                    checkout,
                    itemList,
                    isSingleBrandedBagAndMatchesWithCurrentBrand,
                    isAuthenticated,
                    onSignInClickListener,
                    onJoinClickListener,
                    isGuestSignInJoinCheckoutCTAEnabled
                )
            )

            // The gift message row is added only if at least one group is not third-party.
            if (itemList.value.any {
                    it.checkoutGroup.groupType != GROUP_TYPE_3RD_PARTY
                }
            ) {
                acceleratedItems.add(buildGiftMessageItem(context, checkout.giftOptions))
            }
        }

        // Omni and pickup-only orders add the pickup section, but only when a person is known. A
        // locally edited person takes priority over the one stored on the checkout.
        if (checkout.pickUpOrderType is PickupOrderType.OmniOrder ||
            checkout.pickUpOrderType is PickupOrderType.OnlyPickup
        ) {
            (localPersonPickup ?: checkout.pickUp?.person)?.let { person ->
                acceleratedItems.add(
                    MelteNexItem.TitleHeaderAcceleratedItem(
                        title = context.getString(R.string.string_pickup_title_label)
                    )
                )
                acceleratedItems.add(buildPickUpPersonItem(context, person))
                acceleratedItems.addAll(
                    buildPickUpLocationItems(
                        context,
                        checkout,
                        isSingleBrandedBagAndMatchesWithCurrentBrand
                    )
                )
            }
        }
        acceleratedItems.add(
            MelteNexItem.TitleHeaderAcceleratedItem(
                title = context.getString(R.string.string_payment_title_label)
                    .applyTextStyle(TextStyle.SENTENCE)
            )
        )
        val paymentMethod = checkout.paymentMethods
        val editPaymentMethod = styleButtonText(context.getString(R.string.string_edit_button))

        // The strategy may return null, which leads to the empty payment row below.
        val paymentSection = paymentSectionStrategy.getPaymentSection(
            paymentMethods = paymentMethod,
            isPayPalApplied = isPayPalApplied,
            isAfterpayApplied = isAfterpayApplied,
            switchedToBrandedCard = switchedToBrandedCard,
            uiSavingsCalculatorItem = uiSavingsCalculatorItem,
            buttonText = editPaymentMethod
        )

        // Gift cards covering the order take priority over any payment section, and the empty row
        // is added only when neither applies.
        if (checkout.giftCardCoversOrderPayment) {
            acceleratedItems.add(buildGiftCardCoversTotalItem(context))
        } else if (paymentSection != null) {
            acceleratedItems.add(paymentSection)
        } else {
            acceleratedItems.add(
                MelteNexItem.EmptyPaymentMethodItem(
                    buttonText =
                        styleButtonText(context.getString(R.string.string_add_label))
                )
            )
        }

        // When PayPal or Afterpay is applied, no gift card row is added at all. Otherwise the row
        // either lists the applied cards or offers to add one.
        if (isPayPalApplied || isAfterpayApplied) Unit else {
            val giftCards = checkout.appliedGiftCards
            if (!giftCards.isNullOrEmpty()) {
                acceleratedItems.add(buildGiftCardsItem(context, giftCards))
            } else {
                acceleratedItems.add(buildEmptyGiftCardItem(context))
            }
        }

        // The promo row is always added, even when there are no adjustments.
        acceleratedItems.add(
            buildPromoAcceleratedItem(
                checkout.adjustments,
                checkout.orderSummary.savings,
                wallet
            )
        )

        // Only signed-in shoppers get the rewards row. It receives the subtotal after savings,
        // which decides whether points can be redeemed.
        if (isAuthenticated) {
            acceleratedItems.add(
                buildRewardItem(
                    context,
                    wallet,
                    checkout.points,
                    conversionListResponse,
                    checkout.orderSummary.subTotalAfterSavings
                )
            )
        }

        acceleratedItems.add(
            MelteNexItem.TitleHeaderAcceleratedItem(
                title = context.getString(R.string.string_pricing_section_label_order_summary).applyTextStyle(TextStyle.SENTENCE)
            )
        )

        // The order summary row always comes last.
        acceleratedItems.add(
            buildOrderTotalItem(
                checkout,
                afterpayCopyState = afterpayCopyState
            )
        )

        return acceleratedItems
    }

    companion object {
        /**
         * Zero balance selects the inactive rewards row, and zero applied points means no
         * conversion is preselected.
         */
        private const val NO_POINTS_AVAILABLE = 0
        private const val ZERO_AMOUNT = 0.0
        private const val ZERO_VALUE = 0
        /**
         * Group type strings compared against CheckoutGroup.groupType; matching is exact and
         * case-sensitive.
         */
        private const val GROUP_TYPE_BOPIS = "bopis"
        private const val GROUP_TYPE_3RD_PARTY = "3rd-party"
        private const val GROUP_TYPE_BACKORDER = "gap-backorder"
        /**
         * Point threshold used both for the next-reward countdown and for allowing redemption.
         */
        private const val MIN_ACTIVE_POINTS_FOR_REWARD = 100
        private const val START_INDEX_VALUE = 0
        /**
         * Inclusive subtotal threshold for the guest sign-in prompt.
         */
        private const val JOIN_BENEFITS_THRESHOLD = 50.0
    }
}
