/*
 * Shows an offer's code and barcode number in an alert dialog. show() puts the code in a field and
 * the barcode in the arguments. onCreateDialog prefers a code restored from saved state over that
 * field. onSaveInstanceState writes the code out so it survives the dialog being recreated.
 */
package com.valvirex.bronga.presentation.home.profile.wallet.rewards.redeem

import android.app.Dialog
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/**
 * An offer's code to use in a store: the code (tapping it copies it, as its span does) and the
 * barcode number for the cashier to key in.
 */
class MyRewardsEarnsAndRedeemBarcodeDialogFragment : DialogFragment() {

    /**
     * The code is kept only in this field, not in the arguments, so after recreation it comes back
     * solely through the saved state.
     */
    private var code: CharSequence = ""

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val barcode = requireArguments().getString(ARG_BARCODE).orEmpty()
        // The restored value is written back to the field, so the next save stores it again.
        val shown = (savedInstanceState?.getCharSequence(ARG_CODE) ?: code).also { code = it }
        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // These padding values are raw pixels, not density-independent units.
            setPadding(48, 32, 48, 0)
            addView(TextView(context).apply {
                text = shown
                movementMethod = LinkMovementMethod.getInstance()
                contentDescription = "promo code"
            })
            addView(TextView(context).apply { text = barcode; contentDescription = "barcode" })
        }
        // The OK button has no listener, so it only dismisses the dialog.
        return AlertDialog.Builder(context).setView(column).setPositiveButton(android.R.string.ok, null).create()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // toString drops the spans, so a code restored after recreation shows as plain text
        // without its tap span.
        outState.putCharSequence(ARG_CODE, code.toString())
    }

    companion object {
        private const val ARG_BARCODE = "barcode"
        private const val ARG_CODE = "code"
        private const val TAG = "barcode_dialog"

        /**
         * The code is set directly on the new instance rather than passed as an argument, and the
         * barcode goes into the arguments.
         */
        fun show(activity: FragmentActivity, code: CharSequence, barcode: String) {
            MyRewardsEarnsAndRedeemBarcodeDialogFragment().apply {
                this.code = code
                arguments = Bundle().apply { putString(ARG_BARCODE, barcode) }
            }.show(activity.supportFragmentManager, TAG)
        }
    }
}
