package customer

import brand.ProductBrand
import brand2.Brand
import com.valvirex.bronga.domain.home.profile.account.customer.model.CustomerServiceCells
import com.valvirex.bronga.domain.home.profile.account.customer.model.CustomerServiceOptions
import servicecontract.ServiceContract

/**
 * The rows of the customer-service screen for a brand: the title, the brand's phone line, one help
 * page per topic, then do-not-sell and delete-account. The phone number is read from the backend's
 * contacts on first use: call off the main thread.
 */
class CustomerServiceUseCase(
    private val contract: ServiceContract,
    private val helpSiteUrl: () -> String?,
) {
    fun getCustomerServiceOptions(brand: Brand?): List<CustomerServiceOptions> {
        val productBrand = ProductBrand.fromAbbrName(brand?.getBrandCode())
        val phone = contract.getPhoneNumber(productBrand)
        val site = helpSiteUrl().orEmpty().let { if (it.isEmpty() || it.endsWith("/")) it else "$it/" }
        val options = mutableListOf<CustomerServiceOptions>(CustomerServiceOptions.TitleSection(contract.getTitle()))
        if (phone.isNotEmpty()) {
            options += CustomerServiceOptions.PhoneCallOption("${contract.getPhoneLabel()} $phone", phone)
        }
        if (site.isNotEmpty()) {
            CustomerServiceCells.values().take(contract.getSectionCount()).forEach { cell ->
                options += CustomerServiceOptions.WebUrlOption(contract.getOptionText(cell), site + cell.path)
            }
        }
        options += CustomerServiceOptions.EmptySpace
        options += CustomerServiceOptions.DoNoSellMyInfoOption(contract.getFooterText())
        options += CustomerServiceOptions.DeleteAccountOption(contract.getHelpText(), site.takeIf { it.isNotEmpty() }?.let { it + "account/delete" })
        return options
    }
}
