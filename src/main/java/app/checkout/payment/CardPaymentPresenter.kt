/*
 * Builds the action that runs when the user places an order paid by card, and shows the dialogs
 * that action may need. createPlaceOrderAction picks one of three paths: place the order at once
 * when a gift card covers it or the selected card's CVV is already validated, open the
 * expiration-date dialog when the card is expired, or ask for the CVV in an input dialog. A typed
 * CVV goes to PlaceOrderAction.submit, while expiration updates go to CheckoutSharedViewModel
 * along with the loading callback. Every dialog is forwarded to one DialogDelegate.
 */
package app.checkout.payment

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import app.checkout.CheckoutUpdateExpDateDialog
import app.dialogs.DialogDelegate
import app.dialogs.DialogHost
import checkout.card.OrderCardDetails
import com.valvirex.bronga.R
import com.valvirex.bronga.common.forms.validations.card.CardValidatorImpl
import com.valvirex.bronga.domain.home.buy.checkout.model.Checkout
import com.valvirex.bronga.presentation.home.buy.checkout.CheckoutSharedViewModel
import com.valvirex.common.ui.dialogs.DialogInputModel
import com.valvirex.common.ui.dialogs.DialogModel
import ui.dialog.InputType

internal class CardPaymentPresenter(
    private val context: Context,
    private val viewLifecycleOwner: LifecycleOwner,
    private val placeOrder: PlaceOrderAction,
    private val checkoutSharedViewModel: CheckoutSharedViewModel,
    private val navController: NavController,
    private val cardValidatorImpl: CardValidatorImpl
) : CheckoutPaymentActions, DialogHost {

    private val dialogHelper = DialogDelegate()

    /**
     * Returns a lambda rather than acting at once, so the caller decides when to run it; the
     * checks below run when this is called, not when the lambda runs.
     */
    override fun createPlaceOrderAction(
        checkout: Checkout,
        isLoading: ((Boolean) -> Unit)?
    ): () -> Unit {
        // A gift card covering the whole order needs no card checks
        if (checkout.giftCardCoversOrderPayment) {
            return { placeOrder.placeOrder() }
        }

        // Card info is read only after the gift-card check, so a fully covered order never touches
        // the selected card.
        val cardInfo = checkoutSharedViewModel.getSelectedCardInfo(cardValidatorImpl)

        return when {
            // Expiry is tested first, so an expired card goes to the expiration-date dialog even
            // when its CVV was already validated.
            cardInfo.isExpired -> {
                createCvvEntryAction(cardInfo, isLoading)
            }

            // Comparing to true means a missing payment list, no selected method, no card or a
            // null flag all fall through to the CVV dialog.
            checkout.paymentMethods?.firstOrNull { it.isSelected }?.card?.validatedCvv == true -> {
                { placeOrder.placeOrder() }
            }

            else -> {
                { showCvvDialog() }
            }
        }
    }

    override fun showError(message: String) {
        showDialog(
            navController = navController,
            dialogModel = DialogModel(
                titleResourceId = R.string.dialog_message_error_title,
                positiveButton = R.string.dialog_message_place_order_error,
                bodyMessage = message
            ),
            viewLifecycleOwner = viewLifecycleOwner,
            onPositiveAction = null
        )
    }

    private fun createCvvEntryAction(
        cardInfo: OrderCardDetails,
        setLoading: ((Boolean) -> Unit)?
    ): () -> Unit {
        return { showCardEntryDialog(cardInfo, setLoading) }
    }

    private fun showCardEntryDialog(cardInfo: OrderCardDetails, setLoading: ((Boolean) -> Unit)?) {
        // The validator maps the card type to a string resource, and that resource's text is
        // passed to the dialog as the card company.
        val imageName = context.getString(cardValidatorImpl.getBackendCardIconRes(cardInfo.type))

        CheckoutUpdateExpDateDialog.show(
            context = context,
            cardId = cardInfo.id,
            cardCompany = imageName,
            lastFour = cardInfo.lastFour,
            cvvLength = cardInfo.cvcLength
        ) { cardId, expDate, cvv ->
            submitCardPayment(cardId, expDate, cvv, setLoading)
        }
    }

    private fun submitCardPayment(
        cardId: String?,
        expDate: String,
        cvv: String,
        setLoading: ((Boolean) -> Unit)?
    ) {
        // With a null card id the update is skipped and setLoading is never called.
        cardId?.let {
            checkoutSharedViewModel.updateCardExpiration(
                cardId = it,
                expirationDate = expDate,
                cvv = cvv,
                callback = setLoading
            )
        }
    }

    fun showCvvDialog() {
        // Card info is fetched again here, so the dialog reflects the selection at the moment it
        // opens, not when the action was built.
        val cardInfo = checkoutSharedViewModel.getSelectedCardInfo(cardValidatorImpl)
        showInputDialog(
            navController = navController,
            dialogModel = buildCvvDialogModel(cardInfo),
            viewLifecycleOwner = viewLifecycleOwner,
            onPositiveAction = ::placeOrder
        )
    }

    /**
     * The card's CVV length feeds both the hint text and textLimit, so the two stay in step for
     * any card type.
     */
    private fun buildCvvDialogModel(cardInfo: OrderCardDetails): DialogInputModel =
        DialogInputModel(
            bodyMessage = context.getString(
                R.string.checkout_input_cvv_details_placeholder_message,
                cardInfo.lastFour
            ),
            inputHint = context.getString(
                R.string.checkout_dialog_input_cvv_hint,
                cardInfo.cvcLength
            ),
            positiveButton = R.string.button_text_submit,
            negativeButton = R.string.checkout_dialog_input_cvv_negative_button,
            titleResourceId = R.string.dialog_message_cvv_not_provider_title,
            inputType = ui.dialog.InputType.INPUT_NUMERIC,
            textLimit = cardInfo.cvcLength,
            isCancelable = true
        )

    private fun placeOrder(cvv: String) {
        placeOrder.submit(cvv)
    }

    override fun showDialog(
        navController: NavController,
        dialogModel: DialogModel,
        viewLifecycleOwner: LifecycleOwner,
        onPositiveAction: (() -> Unit)?,
        onNegativeAction: (() -> Unit)?
    ) {
        dialogHelper.showDialog(
            navController,
            dialogModel,
            viewLifecycleOwner,
            onPositiveAction,
            onNegativeAction
        )
    }

    fun showInputDialog(
        navController: NavController,
        dialogModel: DialogInputModel,
        viewLifecycleOwner: LifecycleOwner,
        onPositiveAction: ((String) -> Unit)?
    ) {
        dialogHelper.showInputDialog(
            navController,
            dialogModel,
            viewLifecycleOwner,
            onPositiveAction
        )
    }
}
