package customer

import android.content.res.Resources
import brand2.Brand
import email.EmailDataSource

/** The email address of [brand] from the backend's customer-service contacts. */
class EmailDataSourceImpl(private val brand: Brand, private val resources: Resources) : EmailDataSource {
    override fun getEmail(): String =
        CustomerContactsLoader.contacts().forBrand(brand.getBrandCode())?.email.orEmpty()
}
