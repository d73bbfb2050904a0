/*
 * Delegates the contact lookups: the phone number depends on the product brand, while the email
 * comes from its data source with no brand argument.
 */
package buy

import brand.ProductBrand
import com.valvirex.bronga.domain.home.shared.buy.CustomerServiceContactRepository
import email.EmailDataSource
import phone.PhoneNumberDataSource

class CustomerServiceContactRepositoryImpl(
    private val phoneNumberDataSource: PhoneNumberDataSource,
    private val emailDataSource: EmailDataSource,
) : CustomerServiceContactRepository {
    override fun getPhoneNumber(brand: ProductBrand): String = phoneNumberDataSource.getPhoneNumber(brand)

    override fun getEmail(): String = emailDataSource.getEmail()
}
