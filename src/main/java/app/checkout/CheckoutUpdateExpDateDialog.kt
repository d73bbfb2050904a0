/*
 * Shows a non-cancellable dialog that asks for a card's expiry date and CVV, then hands both, with
 * the card id, to a callback from the caller. The companion show builds and displays the dialog in
 * one step, while createDialog inflates the layout, wires the buttons and input limits, and
 * returns the dialog unshown. Submitting checks both fields and sets inline errors on failure. The
 * dialog is dismissed only after the callback runs, and editing a field clears that field's error.
 */
package app.checkout

import formatting.ExpiryDateFormatWatcher
import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import app.ui.isNotExpired
import app.ui.onDebouncedClick
import app.ui.setAfterTextChangedListener
import app.view.util.InputLengthLimiter
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.DialogCheckoutUpdateExpDateBinding

class CheckoutUpdateExpDateDialog() {

    companion object {
        /**
         * Builds a fresh instance on each call, so no state is shared between dialogs.
         */
        fun show(
            context: Context,
            cardId: String?,
            cardCompany: String,
            lastFour:String,
            cvvLength: Int,
            submitCtaCallback: (cardId: String?, expDateInput: String, cvvInput: String) -> Unit
        ) {
            CheckoutUpdateExpDateDialog().createDialog(
                context, cardId, cardCompany, lastFour, cvvLength, submitCtaCallback
            ).show()
        }
    }

    fun createDialog(
        context: Context,
        cardId: String?, cardCompany: String, lastFour: String, cvvLength: Int,
        submitCtaCallback: (cardId: String?, expDate: String, cvv: String) -> Unit
    ): AlertDialog {
        // Declared outside apply so the click lambdas can capture it; it is assigned just below,
        // before any button can be tapped.
        lateinit var dialog: AlertDialog
        val updateExpDateBinding = DialogCheckoutUpdateExpDateBinding.inflate(
            LayoutInflater.from(context)
        )
        updateExpDateBinding.apply {

            // Back presses and outside taps do not close the dialog, so only Cancel or a
            // successful Update dismisses it.
            dialog = AlertDialog.Builder(context)
                .setCancelable(false)
                .setView(this.root)
                .create()

            buttonUpdate.onDebouncedClick {
                onSubmitClicked(
                    binding = this,
                    context = context,
                    cvvLength = cvvLength,
                    submitCtaCallback = submitCtaCallback,
                    cardId = cardId,
                    dialog = dialog
                )
            }

            buttonCancel.onDebouncedClick {
                onCancelClicked(dialog)
            }

            messageText.text = context.getString(R.string.checkout_update_exp_date_message, cardCompany, lastFour)

            editTextExpDateInput.apply {
                // The cap of five matches the exact length onSubmitClicked requires.
                InputLengthLimiter.setMaxLength(this, 5)
                addTextChangedListener(ExpiryDateFormatWatcher(this))
                setAfterTextChangedListener {
                    clearExpiryError(updateExpDateBinding)
                }
            }

            editTextCvvInput.apply {
                // Capped at cvvLength, the same exact length that submit requires.
                InputLengthLimiter.setMaxLength(this, cvvLength)
                setAfterTextChangedListener {
                    clearCvvError(updateExpDateBinding)
                }
            }
        }
        return dialog
    }

    private fun onSubmitClicked(
        binding: DialogCheckoutUpdateExpDateBinding,
        context: Context,
        cvvLength: Int,
        submitCtaCallback: (cardId: String?, expDate: String, cvv: String) -> Unit,
        cardId: String?,
        dialog: AlertDialog
    ) {
        val expiryDate = binding.editTextExpDateInput.text.toString()
        val cvvInput = binding.editTextCvvInput.text.toString()

        var isExpDateValid = true
        // Fails when the text is not exactly five characters or isNotExpired rejects it; for
        // example, a four-character entry fails on length alone.
        if (expiryDate.length != 5 || !isNotExpired(expiryDate)) {
            isExpDateValid = false
            binding.expDateLayout.error =
                context.getString(R.string.checkout_update_exp_date_invalid)
        }

        // Both errors can show at once, and the callback needs both checks to pass. Example: with
        // cvvLength 3, a CVV of "123" and a bad date set only the expiry error and keep the dialog
        // open.
        if (cvvInput.length != cvvLength) {
            binding.cvvLayout.error =
                context.getString(R.string.cvv_length_error)
        } else if (isExpDateValid) {
            submitCtaCallback(cardId, expiryDate, cvvInput)
            dialog.dismiss()
        }
    }

    private fun onCancelClicked(dialog: AlertDialog) {
        dialog.dismiss()
    }

    private fun clearExpiryError(binding: DialogCheckoutUpdateExpDateBinding) {
        binding.expDateLayout.error = null
    }

    private fun clearCvvError(binding: DialogCheckoutUpdateExpDateBinding) {
        binding.cvvLayout.error = null
    }
}
