/*
 * Builds and shows a modal dialog in code, with no layout file: the message, the card's number
 * with its current expiry, then the two fields. The Update button is checked by hand once the
 * dialog shows, so a failed check leaves it open with errors on the fields. Only well-formed
 * values reach the callback, which gets cardId back unchanged.
 */
package dialogs

import android.app.AlertDialog
import android.content.Context
import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Asks for a checkout card's new expiry (MM/YY) and security code; Update hands both to the callback
 * once they are well formed, Cancel closes.
 */
object CheckoutCardExpirationDialog {

    fun show(
        context: Context,
        cardId: String?,
        message: String,
        cardNumber: String,
        expirationDate: String,
        callback: (cardId: String?, expirationDate: String, cvv: String) -> Unit,
    ): AlertDialog {
        val expiry = EditText(context).apply { hint = "MM/YY"; contentDescription = "new expiration date" }
        val cvv = EditText(context).apply {
            hint = "Security code"
            contentDescription = "security code"
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        }
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 24, 48, 0)
            addView(TextView(context).apply { text = message })
            addView(TextView(context).apply { text = "$cardNumber ($expirationDate)" })
            addView(expiry)
            addView(cvv)
        }
        // With setCancelable(false), back presses and outside taps do not close it; only Cancel or
        // a valid Update does.
        val dialog = AlertDialog.Builder(context)
            .setCancelable(false)
            .setView(content)
            .setPositiveButton("Update", null)
            .setNegativeButton("Cancel") { d, _ -> d.dismiss() }
            .create()
        // Buttons exist only after show. A listener set here replaces the builder's, which would
        // dismiss on every click.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                val date = expiry.text.toString().trim()
                val code = cvv.text.toString().trim()
                // A two-digit month from 01 to 12, a slash, then any two digits; a single-digit
                // month or month 13 fails, and the date is not compared with today.
                val dateOk = Regex("(0[1-9]|1[0-2])/\\d{2}").matches(date)
                val codeOk = Regex("\\d{3,4}").matches(code)
                expiry.error = if (dateOk) null else "Enter MM/YY"
                cvv.error = if (codeOk) null else "Enter the 3 or 4 digit code"
                if (dateOk && codeOk) {
                    callback(cardId, date, code)
                    dialog.dismiss()
                }
            }
        }
        dialog.show()
        return dialog
    }
}
