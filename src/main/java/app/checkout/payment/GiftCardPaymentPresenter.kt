/*
 * Handles checkout when a gift card pays for the order. The place-order action runs no card checks
 * and calls PlaceOrderAction.placeOrder directly. Errors show a dialog whose body comes from the
 * resource id given at construction. Confirming that dialog runs the back-pressed callback, so the
 * user leaves the screen instead of retrying. Dialogs are forwarded to a private DialogDelegate.
 */
package app.checkout.payment

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import app.dialogs.DialogDelegate
import app.dialogs.DialogHost
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.buy.checkout.model.Checkout
import com.valvirex.bronga.presentation.home.buy.checkout.payment.mode.PaymentMode
import com.valvirex.common.ui.dialogs.DialogModel

internal class GiftCardPaymentPresenter(
    private val placeOrder: PlaceOrderAction,
    private val viewLifecycleOwner: LifecycleOwner,
    private val navController: NavController,
    private val backPressedCallback: OnBackPressedCallback,
    private val paymentMode: PaymentMode,
    private val mainMessageResource: Int
) : CheckoutPaymentActions, DialogHost {

    private val dialogHelper = DialogDelegate()

    override fun createPlaceOrderAction(
        checkout: Checkout,
        isLoading: ((Boolean) -> Unit)?
    ): () -> Unit {
        return { placeOrder.placeOrder() }
    }

    /**
     * The message argument is not shown; the body always uses mainMessageResource.
     */
    override fun showError(message: String) {
        showDialog(
            navController = navController,
            dialogModel = DialogModel(
                titleResourceId = R.string.dialog_message_error_title,
                bodyMessageResourceId = mainMessageResource,
                positiveButton = R.string.dialog_button_continue
            ),
            viewLifecycleOwner = viewLifecycleOwner,
            onPositiveAction = {
                backPressedCallback.handleOnBackPressed()
            }
        )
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
}
