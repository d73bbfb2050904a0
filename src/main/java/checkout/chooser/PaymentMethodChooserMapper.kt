/*
 * Builds the ordered rows of a checkout payment chooser and the caption for a card selection link.
 * buildChooserItems is the entry point. It turns an optional applied PayPal or Afterpay vendor
 * into a leading row and stores the total row count in paymentMethodsCount. It then builds the
 * saved-method rows with an add-new row, plus a show/hide-all row when the count passes three, and
 * ends with the row from PaymentMethodVendorButtonsMapper. The private list builders read
 * paymentMethodsCount, so they only give correct results when reached through buildChooserItems.
 * buildCardSelectionText works on its own and picks one saved card to name in the caption.
 */
package checkout.chooser

import android.content.Context
import app.bag.checkout.ChooserItemFactory
import app.ui.widget.AppConfig
import brand.BrandResolver
import com.valvirex.bronga.R
import com.valvirex.bronga.common.forms.validations.card.CardValidatorImpl
import com.valvirex.bronga.domain.home.buy.checkout.afterpay.model.AfterpayButtonAndCopyStates
import com.valvirex.bronga.domain.home.buy.checkout.paypal.model.PayPalButtonState
import com.valvirex.bronga.presentation.home.buy.checkout.chooserlist.model.ChooserItem
import com.valvirex.bronga.domain.home.profile.account.payment.model.PaymentMethod
import resources.StringResources
import java.lang.ref.WeakReference
import java.util.LinkedList

class PaymentMethodChooserMapper(
    context: Context,
    private val chooserItemCheckedAcceleratedUIMapper: CheckedAcceleratedUIMapper,
    private val paymentMethodVendorButtonsUIMapper: PaymentMethodVendorButtonsMapper,
    private val chooserItemVendorUIMapper: ChooserItemFactory,
    private val chooserItemShowOrHideAllAcceleratedUIMapper: ShowOrHideAllAcceleratedUIMapper,
    private val cardValidatorImpl: CardValidatorImpl
) {
    /**
     * Held weakly so the mapper does not keep the Context alive; the reference itself is handed to
     * StringResources rather than dereferenced here.
     */
    private val contextRef: WeakReference<Context> = WeakReference(context)

    /**
     * Carries which vendor is applied and whether its row is selected; the subtype decides which
     * ChooserItemFactory call createAppliedVendorItem makes.
     */
    sealed class AppliedPaymentVendorMethod(open var isSelectedInList: Boolean) {
        data class AppliedPayPalVendor(override var isSelectedInList: Boolean): AppliedPaymentVendorMethod(isSelectedInList)
        data class AppliedAfterpayVendor(override var isSelectedInList: Boolean): AppliedPaymentVendorMethod(isSelectedInList)
    }

    /**
     * Saved methods plus one when a vendor is applied. It is written at the start of each
     * buildChooserItems call and read afterwards by hasFewPaymentMethods and the show/hide-all
     * row, so it always reflects the latest build.
     */
    private var paymentMethodsCount: Int = 0

    /**
     * Keeps only Plcc or Cbcc backend card types. Among those whose cardBrand equals the app
     * brand's code, it prefers the first Mastercard Cbcc card, else the first such card. With no
     * brand match it prefers the first Mastercard Cbcc card of all, else the first card. That card
     * then fills the use_different_card caption.
     */
    fun buildCardSelectionText(paymentMethods: List<PaymentMethod>?): String {
        val cardPaymentMethods = paymentMethods?.filter { cardValidatorImpl.isPlccOrCbccBackendType(it.buildCardPayment().cardType) }

        // A null list, or one with no card of those types, gives the add_new_card caption instead.
        return if (!cardPaymentMethods.isNullOrEmpty()) {
            val brand = AppConfig.getInstance().brand
            val cardPmWithBrandCard = cardPaymentMethods.filter { it.buildCardPayment().cardBrand == brand.code }
            // Example: with a brand-matching plain card listed before a brand-matching Mastercard
            // Cbcc card, the Mastercard card is chosen; when no card matches the brand, the
            // fallback branch applies the same preference to every Plcc or Cbcc card.
            val cardToShow: PaymentMethod = cardPmWithBrandCard.filter { cardValidatorImpl.isMastercardCbccBackendType(it.buildCardPayment().cardType) }.let {
                if (cardPmWithBrandCard.isNotEmpty()) {
                    it.firstOrNull() ?: cardPmWithBrandCard.first()
                } else {
                    cardPaymentMethods.filter { cardValidatorImpl.isMastercardCbccBackendType(it.buildCardPayment().cardType) }.firstOrNull() ?: cardPaymentMethods.first()
                }
            }
            // The resource returned by getBackendCardIconRes for the chosen card type is resolved
            // to a string and inserted into the format.
            StringResources.getFormattedString(contextRef, R.string.use_different_card, StringResources.getString(contextRef, cardValidatorImpl.getBackendCardIconRes(cardToShow.buildCardPayment().cardType)))
        } else {
            StringResources.getString(contextRef, R.string.add_new_card)
        }
    }

    /**
     * Row order is: the applied vendor row if any, then the saved-method rows with their trailing
     * rows, then the vendor buttons row if any.
     */
    fun buildChooserItems(
        appliedPaymentVendorMethod: AppliedPaymentVendorMethod?,
        paymentMethods: List<PaymentMethod>,
        isPaymentMethodListExpanded: Boolean,
        payPalButtonState: PayPalButtonState,
        afterpayButtonAndCopyStates: AfterpayButtonAndCopyStates,
        isThereBackorderCartItem: Boolean,
        isThereDropshipCartItem: Boolean,
        hasGiftCardProduct: Boolean
    ): List<ChooserItem> {
        val appliedVendorMethod = createAppliedVendorItem(appliedPaymentVendorMethod)
        val isAnyVendorApplied = appliedVendorMethod != null

        // Must run before buildChooserList, which reads this count through hasFewPaymentMethods
        // and passes it to the show/hide-all row.
        paymentMethodsCount = countWithVendor(isAnyVendorApplied, paymentMethods.size)

        val chooserItems = buildChooserList(paymentMethods, isPaymentMethodListExpanded, isAnyVendorApplied)

        val vendorButtons = createVendorButtons(payPalButtonState,
            afterpayButtonAndCopyStates, isThereBackorderCartItem, isThereDropshipCartItem, hasGiftCardProduct)

        // Example: a PayPal vendor, 3 saved methods and a collapsed list give a count of 4. The
        // rows are then vendor, 2 methods, show-all built with 4, add-new, and buttons.
        val resultChooserItems: MutableList<ChooserItem> = LinkedList()

        if (appliedVendorMethod != null) {
            resultChooserItems.add(appliedVendorMethod)
        }

        resultChooserItems.addAll(chooserItems)

        // Null when the buttons mapper builds no row, for example when both PayPal and Afterpay
        // are hidden; nothing is appended then.
        if (vendorButtons != null) {
            resultChooserItems.add(vendorButtons)
        }

        return resultChooserItems
    }

    /**
     * Up to three rows in total, counting the vendor row, need no toggle. Larger counts get the
     * collapsible list.
     */
    private fun buildChooserList(
        paymentMethods: List<PaymentMethod>,
        isPaymentMethodListExpanded: Boolean,
        isAnyVendorApplied: Boolean
    ) =
        if (hasFewPaymentMethods()) {
            buildListWithAddNew(paymentMethods)
        } else {
            buildExpandedList(paymentMethods, isPaymentMethodListExpanded, isAnyVendorApplied)
        }

    private fun buildListWithAddNew(paymentMethods: List<PaymentMethod>) =
        LinkedList<ChooserItem>().apply {
            addAll(mapPaymentMethods(paymentMethods))
            add(createAddNewAcceleratedItem())
        }

    private fun buildExpandedList(
        paymentMethods: List<PaymentMethod>,
        isPaymentMethodListExpanded: Boolean,
        isAnyVendorApplied: Boolean
    ): List<ChooserItem> {

        // Trimmed only while collapsed.
        val methods = limitPaymentMethods(paymentMethods, isPaymentMethodListExpanded, isAnyVendorApplied)

        return LinkedList<ChooserItem>().apply {
            addAll(mapPaymentMethods(methods))
            // The collapsed toggle receives the full count, not the number of rows currently
            // shown.
            add(createShowOrHideAllItem(paymentMethodsCount, isPaymentMethodListExpanded))
            add(createAddNewAcceleratedItem())
        }
    }

    /**
     * Collapsed, it keeps 2 methods under an applied vendor and 3 otherwise, so three rows sit
     * above the toggle either way. Expanded, it returns the list unchanged.
     */
    private fun limitPaymentMethods(
        paymentMethods: List<PaymentMethod>,
        isPaymentMethodListExpanded: Boolean,
        isAnyVendorApplied: Boolean
    ) =  if (!isPaymentMethodListExpanded)
        (if (isAnyVendorApplied) paymentMethods.take(2) else paymentMethods.take(3))
    else
        paymentMethods

    /**
     * A null argument yields no leading row.
     */
    private fun createAppliedVendorItem(appliedPaymentVendorMethod: AppliedPaymentVendorMethod?): ChooserItem? {

        return when(appliedPaymentVendorMethod) {
            is AppliedPaymentVendorMethod.AppliedPayPalVendor -> createAlternateVendorItem(appliedPaymentVendorMethod.isSelectedInList)
            is AppliedPaymentVendorMethod.AppliedAfterpayVendor -> createVendorItem(appliedPaymentVendorMethod.isSelectedInList)
            else -> { null }
        }
    }

    private fun createVendorItem(isSelected: Boolean): ChooserItem {
        return chooserItemVendorUIMapper.createSelectableItem(isSelected)
    }

    private fun createAlternateVendorItem(isSelected: Boolean): ChooserItem {
        return chooserItemVendorUIMapper.createSelectableOption(isSelected)
    }

    /**
     * Each saved method becomes one row through the checked-accelerated mapper, keeping input
     * order.
     */
    private fun mapPaymentMethods(paymentMethods: List<PaymentMethod>) =
        paymentMethods.mapTo(ArrayList()) { paymentMethod ->
            chooserItemCheckedAcceleratedUIMapper.mapPaymentMethod(paymentMethod)
        }

    /**
     * The add-new row is always last among the saved-method rows, in both the short and
     * collapsible layouts.
     */
    private fun createAddNewAcceleratedItem() =
        ChooserItem.ChooserItemAddNewAccelerated(
            description = StringResources.getString(contextRef, R.string.add_new_card_for_buying)
        )

    private fun createShowOrHideAllItem(paymentMethodsCount: Int, isPaymentMethodListExpanded: Boolean) =
        if (isPaymentMethodListExpanded) chooserItemShowOrHideAllAcceleratedUIMapper.mapExpanded() else chooserItemShowOrHideAllAcceleratedUIMapper.mapCollapsed(paymentMethodsCount)

    /**
     * The separator is always turned off for the buttons row in this chooser.
     */
    private fun createVendorButtons(
        payPalButtonState: PayPalButtonState,
        afterpayButtonAndCopyStates: AfterpayButtonAndCopyStates,
        isThereBackorderCartItem: Boolean,
        isThereDropshipCartItem: Boolean,
        hasGiftCardProduct: Boolean
    ) =
        paymentMethodVendorButtonsUIMapper.createVendorButtons(
            payPalButtonState = payPalButtonState,
            afterpayButtonAndCopyStates = afterpayButtonAndCopyStates,
            isThereBackorderCartItem = isThereBackorderCartItem,
            isThereDropshipCartItem = isThereDropshipCartItem,
            hasGiftCardProduct = hasGiftCardProduct,
            isSeparatorVisible = false
        )

    /**
     * Example: 5 saved methods with a vendor applied gives 6.
     */
    private fun countWithVendor(isAnyVendorApplied: Boolean, paymentMethodsSize: Int): Int {
        return paymentMethodsSize + (if(isAnyVendorApplied) 1 else 0)
    }

    /**
     * Example: 2 methods plus a vendor give 3, which is still few. 3 methods plus a vendor give 4,
     * which switches to the collapsible list.
     */
    private fun hasFewPaymentMethods() = paymentMethodsCount <= 3
}
