package confirmation

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The automatic payment confirmation screen's arguments: the amount ("0.0" or none when the
 * payment follows the balance), the bank account's name and the due date.
 */
data class AutomaticPaymentsConfirmationFragmentArgs(
    val amount: String? = null,
    val bankAccountNick: String? = null,
    val paymentDue: String? = null,
    val accountId: String? = null,
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putString("amount", amount)
        putString("bankAccountNick", bankAccountNick)
        putString("paymentDue", paymentDue)
        putString("accountId", accountId)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = AutomaticPaymentsConfirmationFragmentArgs(
            amount = bundle.getString("amount"),
            bankAccountNick = bundle.getString("bankAccountNick"),
            paymentDue = bundle.getString("paymentDue"),
            accountId = bundle.getString("accountId"),
        )
    }
}
