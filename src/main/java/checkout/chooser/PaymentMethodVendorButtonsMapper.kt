/*
 * Builds the PayPal and Afterpay buttons row for a checkout chooser, together with the caption
 * shown under it. createVendorButtons reads each button's state: shown enabled, shown disabled or
 * hidden. It gets the caption text through buildButtonCopy, turns any "Limits apply" phrase into a
 * coloured link, and then picks drawables, visibility and copy from the combination of the two
 * states. buildButtonCopy chooses a caption resource by a fixed priority over cart contents and
 * button states. The weakly held Context supplies strings, a theme colour and the separator
 * height.
 */
package checkout.chooser

import afterpay.AfterpayCopyMapper
import android.content.Context
import app.ui.linkifyWord
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.buy.checkout.afterpay.model.AfterpayButtonAndCopyStates
import com.valvirex.bronga.domain.home.buy.checkout.afterpay.model.AfterpayButtonState
import com.valvirex.bronga.domain.home.buy.checkout.paypal.model.PayPalButtonState
import com.valvirex.bronga.presentation.home.buy.checkout.chooserlist.model.ChooserItem
import resources.StringResources
import java.lang.ref.WeakReference

class PaymentMethodVendorButtonsMapper(
    context: Context,
    private val afterpayCopyMapper: AfterpayCopyMapper
) {

    /**
     * Weak so the mapper does not keep the Context alive; getSeparatorHeight falls back when it
     * has been collected.
     */
    private val contextRef: WeakReference<Context> = WeakReference(context)

    /**
     * Returns null when both buttons are hidden, or when the states match none of the combinations
     * handled below.
     */
    fun createVendorButtons(
        payPalButtonState: PayPalButtonState,
        afterpayButtonAndCopyStates: AfterpayButtonAndCopyStates,
        isThereBackorderCartItem: Boolean,
        isThereDropshipCartItem: Boolean,
        hasGiftCardProduct: Boolean,
        isSeparatorVisible: Boolean,
    ): ChooserItem.ChooserItemVendorButtons? {
        var chooserItemVendorButtons: ChooserItem.ChooserItemVendorButtons? = null

        val notShowPayPal = payPalButtonState is PayPalButtonState.HidePayPalButton
        val notShowAfterpay = afterpayButtonAndCopyStates.afterpayButtonState is AfterpayButtonState.HideAfterpayButton

        // A row is built only if at least one button is shown, enabled or disabled.
        if (!notShowPayPal || !notShowAfterpay) {
            val afterpayButtonState = afterpayButtonAndCopyStates.afterpayButtonState
            val afterpayCopyState = afterpayButtonAndCopyStates.afterpayCopyState

            // Only the caption text is used. The link part returned by buildButtonCopy is
            // discarded, and the phrase below is matched by its own literal.
            val (buttonsCopyLabel, _)  = buildButtonCopy(
                payPalButtonState = payPalButtonState,
                afterpayButtonState = afterpayButtonState,
                isThereBackorderCartItem = isThereBackorderCartItem,
                isThereDropshipCartItem = isThereDropshipCartItem,
                hasGiftCardProduct = hasGiftCardProduct
            )

            // The match ignores case. linkifyWord colours the phrase with the theme's
            // accentColorOnBg attribute and attaches an empty click handler.
            val linksCopy: CharSequence = if (buttonsCopyLabel.contains("Limits apply", true)) {
                buttonsCopyLabel.linkifyWord("Limits apply", StringResources.getThemeColor(contextRef, R.attr.accentColorOnBg)) { }
            } else {
                buttonsCopyLabel
            }

            val showEnabledPayPal = payPalButtonState is PayPalButtonState.ShowEnabledPayPalButton
            val showDisabledPayPal = payPalButtonState is PayPalButtonState.ShowDisabledPayPalButton

            // The first four branches pair PayPal enabled or disabled with Afterpay enabled or
            // disabled; the rest cover one button alone. Separator height, link caption and
            // separator flag are set the same way in every branch.
            chooserItemVendorButtons = if (showEnabledPayPal && afterpayButtonState is AfterpayButtonState.ShowEnabledAfterpayButton) {
                ChooserItem.ChooserItemVendorButtons(
                    separatorHeight = getSeparatorHeight(),
                    payPalBackgroundResId = R.drawable.ic_paypal_button,
                    payPalTextResId = R.drawable.ic_paypal_logo,
                    payPalVisible = true,
                    afterpayBackgroundResId = R.drawable.ic_paypal_button,
                    afterpayTextResId = R.drawable.ic_paypal_credit_logo,
                    afterpayVisible = true,
                    buttonsCopyLabel = afterpayCopyMapper.mapCopyState(afterpayCopyState),
                    linksCopyLabel = linksCopy,
                    shouldShowSeparation = isSeparatorVisible
                )
            } else if (showEnabledPayPal && afterpayButtonState is AfterpayButtonState.ShowDisabledAfterpayButton) {
                // With PayPal enabled and Afterpay disabled, Afterpay gets the disabled background
                // and logo and afterpayVisible is set to false.
                ChooserItem.ChooserItemVendorButtons(
                    separatorHeight = getSeparatorHeight(),
                    payPalBackgroundResId = R.drawable.ic_paypal_button,
                    payPalTextResId = R.drawable.ic_paypal_logo,
                    payPalVisible = true,
                    afterpayBackgroundResId = R.drawable.ic_rc_button_disabled_background,
                    afterpayTextResId = R.drawable.ic_paypal_credit_disabled_logo,
                    afterpayVisible = false,
                    buttonsCopyLabel = afterpayCopyMapper.mapCopyState(afterpayCopyState),
                    linksCopyLabel = linksCopy,
                    shouldShowSeparation = isSeparatorVisible
                )
            } else if (showDisabledPayPal && afterpayButtonState is AfterpayButtonState.ShowEnabledAfterpayButton) {
                // With PayPal disabled and Afterpay enabled, the PayPal side takes the disabled
                // drawables and payPalVisible is false.
                ChooserItem.ChooserItemVendorButtons(
                    separatorHeight = getSeparatorHeight(),
                    payPalBackgroundResId = R.drawable.ic_rc_button_disabled_background,
                    payPalTextResId = R.drawable.ic_paypal_disabled_logo,
                    payPalVisible = false,
                    afterpayBackgroundResId = R.drawable.ic_paypal_button,
                    afterpayTextResId = R.drawable.ic_paypal_credit_logo,
                    afterpayVisible = true,
                    buttonsCopyLabel = afterpayCopyMapper.mapCopyState(afterpayCopyState),
                    linksCopyLabel = linksCopy,
                    shouldShowSeparation = isSeparatorVisible
                )
            } else if (showDisabledPayPal && afterpayButtonState is AfterpayButtonState.ShowDisabledAfterpayButton) {
                ChooserItem.ChooserItemVendorButtons(
                    separatorHeight = getSeparatorHeight(),
                    payPalBackgroundResId = R.drawable.ic_rc_button_disabled_background,
                    payPalTextResId = R.drawable.ic_paypal_disabled_logo,
                    payPalVisible = false,
                    afterpayBackgroundResId = R.drawable.ic_rc_button_disabled_background,
                    afterpayTextResId = R.drawable.ic_paypal_credit_disabled_logo,
                    afterpayVisible = false,
                    buttonsCopyLabel = afterpayCopyMapper.mapCopyState(afterpayCopyState),
                    linksCopyLabel = linksCopy,
                    shouldShowSeparation = isSeparatorVisible
                )
            // show Afterpay only
            } else if (notShowPayPal && afterpayButtonState is AfterpayButtonState.ShowEnabledAfterpayButton) {
                // PayPal is hidden here, so its resource ids and visibility are null and the row
                // carries only Afterpay values.
                ChooserItem.ChooserItemVendorButtons(
                    separatorHeight = getSeparatorHeight(),
                    payPalBackgroundResId = null,
                    payPalTextResId  = null,
                    payPalVisible = null,
                    afterpayBackgroundResId = R.drawable.ic_paypal_button,
                    afterpayTextResId = R.drawable.ic_paypal_credit_logo,
                    afterpayVisible = true,
                    buttonsCopyLabel = afterpayCopyMapper.mapCopyState(afterpayCopyState),
                    linksCopyLabel = linksCopy,
                    shouldShowSeparation = isSeparatorVisible
                )
            } else if (notShowPayPal && afterpayButtonState is AfterpayButtonState.ShowDisabledAfterpayButton) {
                ChooserItem.ChooserItemVendorButtons(
                    separatorHeight = getSeparatorHeight(),
                    payPalBackgroundResId = null,
                    payPalTextResId = null,
                    payPalVisible = null,
                    afterpayBackgroundResId = R.drawable.ic_rc_button_disabled_background,
                    afterpayTextResId = R.drawable.ic_paypal_credit_disabled_logo,
                    afterpayVisible = false,
                    buttonsCopyLabel = afterpayCopyMapper.mapCopyState(afterpayCopyState),
                    linksCopyLabel = linksCopy,
                    shouldShowSeparation = isSeparatorVisible
                )
            // show PayPal only
            } else if (notShowAfterpay && showEnabledPayPal) {
                // PayPal-only rows set buttonsCopyLabel to null. Every branch that shows Afterpay
                // uses afterpayCopyMapper's text there, and linksCopyLabel is still filled.
                ChooserItem.ChooserItemVendorButtons(
                    separatorHeight = getSeparatorHeight(),
                    payPalBackgroundResId = R.drawable.ic_paypal_button,
                    payPalTextResId = R.drawable.ic_paypal_logo,
                    payPalVisible = true,
                    afterpayBackgroundResId = null,
                    afterpayTextResId = null,
                    afterpayVisible = null,
                    buttonsCopyLabel = null,
                    linksCopyLabel = linksCopy,
                    shouldShowSeparation = isSeparatorVisible
                )
            } else if (notShowAfterpay && showDisabledPayPal) {
                ChooserItem.ChooserItemVendorButtons(
                    separatorHeight = getSeparatorHeight(),
                    payPalBackgroundResId = R.drawable.ic_rc_button_disabled_background,
                    payPalTextResId = R.drawable.ic_paypal_disabled_logo,
                    payPalVisible = false,
                    afterpayBackgroundResId = null,
                    afterpayTextResId = null,
                    afterpayVisible = null,
                    buttonsCopyLabel = null,
                    linksCopyLabel = linksCopy,
                    shouldShowSeparation = isSeparatorVisible
                )
            } else {
                // Reached only when a button state is a subtype that none of the checks above
                // name.
                null
            }
        }
        return chooserItemVendorButtons
    }

    /**
     * Returns the resolved caption and the phrase to link, with an empty phrase when there is
     * none. The conditions are tried in order and the first match wins, so cart flags outrank
     * button states.
     */
    fun buildButtonCopy(
        payPalButtonState: PayPalButtonState,
        afterpayButtonState: AfterpayButtonState,
        isThereBackorderCartItem: Boolean,
        isThereDropshipCartItem: Boolean,
        hasGiftCardProduct: Boolean
    ): Pair<String, String> {
        val payPalEnabled = payPalButtonState is PayPalButtonState.ShowEnabledPayPalButton
        val payPalDisabledOrNotEligible = payPalButtonState is PayPalButtonState.ShowDisabledPayPalButton
        val payPalHidden = payPalButtonState is PayPalButtonState.HidePayPalButton
        val afterpayEnabled = afterpayButtonState is AfterpayButtonState.ShowEnabledAfterpayButton
        val afterpayDisabledOrNotEligible = afterpayButtonState is AfterpayButtonState.ShowDisabledAfterpayButton
        val afterpayHidden = afterpayButtonState is AfterpayButtonState.HideAfterpayButton
        // Example: with PayPal enabled and Afterpay disabled, the link shows only when the cart
        // has no gift card product. With Afterpay enabled, PayPal only needs to be enabled or
        // disabled, not hidden.
        val showLimitsApplyLink = (payPalEnabled && afterpayEnabled) || (payPalEnabled && afterpayDisabledOrNotEligible && !hasGiftCardProduct) || (afterpayEnabled && payPalDisabledOrNotEligible)
        // first: string resource id of the caption, second: the part of it to show as a link
        val buttonsCopyLabel: Pair<Int,  String> =
            if (isThereDropshipCartItem || (isThereBackorderCartItem && (afterpayDisabledOrNotEligible || payPalDisabledOrNotEligible)))
                // A dropship item always selects this caption. A backorder item selects it only
                // when either button is disabled.
                Pair(2132018604, "")
            else if (showLimitsApplyLink)
                Pair(2132018602, "Limits apply")
            else if (payPalEnabled && afterpayHidden)
                Pair(2132018606, "Limits apply")
            else if (afterpayEnabled && payPalHidden)
                Pair(2132018595, "Limits apply")
            else if (afterpayDisabledOrNotEligible && payPalDisabledOrNotEligible)
                Pair(2132018603, "")
            else if (payPalDisabledOrNotEligible && afterpayHidden)
                Pair(2132018605, "")
            else if ((afterpayDisabledOrNotEligible && payPalHidden) || (payPalEnabled && afterpayDisabledOrNotEligible && hasGiftCardProduct))
                // Example: PayPal enabled, Afterpay disabled and a gift card product fail the link
                // check and every earlier branch, so they land here with no link.
                Pair(2132018594, "")
            else
                Pair(2132018602, "")
        // Only the resource id is resolved; the link phrase is passed through unchanged.
        return Pair(StringResources.getString(contextRef, buttonsCopyLabel.first), buttonsCopyLabel.second)
    }

    /**
     * getDimension returns pixels as a Float, which toInt truncates. The result is 0 once the
     * Context has been collected.
     */
    private fun getSeparatorHeight(): Int {
        val context: Context? = contextRef.get()
        return context?.resources?.getDimension(R.dimen.is_logged_out_wallet_separator_line_height)?.toInt() ?: 0
    }
}
