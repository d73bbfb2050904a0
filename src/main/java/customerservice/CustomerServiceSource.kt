/*
 * Declares the title, labels, texts and section count for customer service content, with option
 * text looked up per cell.
 */
package customerservice

import com.valvirex.bronga.domain.home.profile.account.customer.model.CustomerServiceCells

interface CustomerServiceSource {
    fun getTitle (): String
    fun getSectionCount (): Int
    fun getOpenHours (): String
    fun getPhoneLabel (): String
    fun getEmailLabel (): String
    fun getChatLabel (): String
    fun getOptionText(option: CustomerServiceCells): String
    fun getFooterText (): String
    fun getHelpText (): String
}
