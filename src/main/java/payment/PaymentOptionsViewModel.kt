/*
 * Holds two mutable payment-availability flags, both false until set.
 */
package payment

import androidx.lifecycle.ViewModel

class PaymentOptionsViewModel : ViewModel() {
    var afterpayAvailable: Boolean = false
    var payPalAvailable: Boolean = false
}
