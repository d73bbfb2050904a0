/*
 * Fulfils the service contract by forwarding each call unchanged to one of two sources. The phone
 * number comes from the phone number source, keyed by brand. Every other text, label and count
 * comes from the customer service source. The class holds no state and adds no caching or
 * fallback, so any value or exception from a source passes straight through to the caller.
 */
package customerservice

import com.valvirex.bronga.domain.home.profile.account.customer.model.CustomerServiceCells

import phone.PhoneNumberDataSource

import servicecontract.ServiceContract

import brand.ProductBrand

class CustomerServiceRepository(
    private val phoneNumberDataSource: PhoneNumberDataSource,
    private val dataSource: CustomerServiceSource
) : ServiceContract {

    override fun getTitle(): String {
        return dataSource.getTitle()
    }

    /**
     * This is the only brand-dependent value, and the brand is passed through as given.
     */
    override fun getPhoneNumber(brand: ProductBrand): String {
        return phoneNumberDataSource.getPhoneNumber(brand)
    }

    override fun getSectionCount(): Int {
        return dataSource.getSectionCount()
    }

    override fun getOpenHours(): String {
        return dataSource.getOpenHours()
    }

    override fun getPhoneLabel(): String {
        return dataSource.getPhoneLabel()
    }

    override fun getEmailLabel(): String {
        return dataSource.getEmailLabel()
    }

    override fun getChatLabel(): String {
        return dataSource.getChatLabel()
    }

    override fun getFooterText(): String {
        return dataSource.getFooterText()
    }

    override fun getHelpText(): String {
        return dataSource.getHelpText()
    }

    /**
     * The mapping from cell to text is left entirely to the source.
     */
    override fun getOptionText(option: CustomerServiceCells): String {
        return dataSource.getOptionText(option)
    }
}
