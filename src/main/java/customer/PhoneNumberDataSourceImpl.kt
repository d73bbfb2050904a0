package customer

import brand.ProductBrand
import phone.PhoneNumberDataSource

/** Phone numbers from the backend's customer-service contacts. */
class PhoneNumberDataSourceImpl : PhoneNumberDataSource {
    override fun getPhoneNumber(brand: ProductBrand): String =
        CustomerContactsLoader.contacts().forBrand(brand.brand)?.phone.orEmpty()
}
