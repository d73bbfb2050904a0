package servicecontract

import brand.ProductBrand
import com.valvirex.bronga.domain.home.profile.account.customer.model.CustomerServiceCells

/** The texts and the brand's phone number that the customer-service screen shows. */
interface ServiceContract {
    fun getTitle(): String
    fun getPhoneNumber(brand: ProductBrand): String
    fun getSectionCount(): Int
    fun getOpenHours(): String
    fun getPhoneLabel(): String
    fun getEmailLabel(): String
    fun getChatLabel(): String
    fun getFooterText(): String
    fun getHelpText(): String
    fun getOptionText(option: CustomerServiceCells): String
}
