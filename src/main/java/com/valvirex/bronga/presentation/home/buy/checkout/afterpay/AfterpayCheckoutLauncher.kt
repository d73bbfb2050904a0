package com.valvirex.bronga.presentation.home.buy.checkout.afterpay

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import checkout.CheckoutIntent
import java.lang.ref.WeakReference

/**
 * An object that launches Afterpay Checkout and communicates checkout results back into the client app.
 *
 * Handle result data by providing blocks
 * @see [onCancellationCallback], for result canceled
 * @see [onSuccessCallback], for result success
 * @see [onErrorDataCallback], for faulty checkout
 */
class AfterpayCheckoutLauncher(
    activity: FragmentActivity,
    private val onSuccessCallback: (Intent) -> Unit,
    private val onCancellationCallback: (Intent) -> Unit,
    private val onErrorDataCallback: (CheckoutError) -> Unit
) {
    /**
     * Weak reference so this launcher does not keep the activity alive; once the activity is
     * collected, startCheckout reports ActivityUnavailableError instead of launching.
     */
    private val activityRef: WeakReference<FragmentActivity> = WeakReference(activity)
    /**
     * AndroidX requires registerForActivityResult to run before the activity reaches STARTED, so
     * this launcher must be constructed during activity creation.
     */
    private val launcher: ActivityResultLauncher<Intent> =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { handleResult(it) }

    /**
     * an object that holds reasons for an Afterpay checkout to fail
     */
    sealed class CheckoutError(val reason: String) {
        object NullResultDataError :
            CheckoutError("Afterpay's ActivityResult returned data as null at ::handleAfterpayCheckoutResult")

        object ActivityUnavailableError :
            CheckoutError("activityRef.get() returned null at ::startAfterpayCheckout")
    }

    /**
     * calls Afterpay Checkout Intent
     */
    fun startCheckout(urlToken: String) {
        val activity = activityRef.get()
        if (activity == null) {
            onErrorDataCallback(CheckoutError.ActivityUnavailableError)
            return
        }
        val requireContext = activity.applicationContext
        val checkoutIntent = CheckoutIntent.create(requireContext, urlToken)
        launcher.launch(checkoutIntent)
    }

    private fun handleResult(activityResult: ActivityResult) {
        // A null data Intent is reported as NullResultDataError before the result code is checked,
        // so a cancel without data never reaches onCancellationCallback.
        when (val resultIntentData: Intent? = activityResult.data) {
            null -> {
                onErrorDataCallback(CheckoutError.NullResultDataError)
            }

            else -> when (activityResult.resultCode) {
                // With non-null data, only RESULT_CANCELED and RESULT_OK trigger a callback; any
                // other result code is ignored.
                Activity.RESULT_CANCELED -> {
                    onCancellationCallback(resultIntentData)
                }

                Activity.RESULT_OK -> {
                    onSuccessCallback(resultIntentData)
                }
            }
        }
    }
}
