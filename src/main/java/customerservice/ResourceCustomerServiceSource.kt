/*
 * Gives the customer-service screen its texts from string resources. Each call resolves its string
 * through the given Context, so the text follows that Context's configuration at the time of the
 * call.
 */
package customerservice

import android.content.Context
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.profile.account.customer.model.CustomerServiceCells

/** The customer-service texts from the app's string resources. */
class ResourceCustomerServiceSource(private val context: Context) : CustomerServiceSource {
    override fun getTitle(): String = context.getString(R.string.customer_service_title)
    /**
     * This counts every cell, and the exhaustive when below lists four, so it is 4; a caller that
     * takes this many cells gets all of them.
     */
    override fun getSectionCount(): Int = CustomerServiceCells.values().size
    override fun getOpenHours(): String = context.getString(R.string.customer_service_open_hours)
    override fun getPhoneLabel(): String = context.getString(R.string.customer_service_phone_label)
    override fun getEmailLabel(): String = context.getString(R.string.customer_service_email_label)
    override fun getChatLabel(): String = context.getString(R.string.customer_service_chat_label)
    /**
     * The when has no else branch, so adding a value to CustomerServiceCells stops this from
     * compiling until that value gets its string.
     */
    override fun getOptionText(option: CustomerServiceCells): String = context.getString(
        when (option) {
            CustomerServiceCells.ORDER_STATUS -> R.string.customer_service_order_status
            CustomerServiceCells.SHIPPING -> R.string.customer_service_shipping
            CustomerServiceCells.RETURNS -> R.string.customer_service_returns
            CustomerServiceCells.FAQ -> R.string.customer_service_faq
        }
    )
    /**
     * The footer text is the do-not-sell string and the help text is the delete-account string,
     * whatever the method names suggest.
     */
    override fun getFooterText(): String = context.getString(R.string.customer_service_do_not_sell)
    override fun getHelpText(): String = context.getString(R.string.customer_service_delete_account)
}
