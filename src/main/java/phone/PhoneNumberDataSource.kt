package phone

import brand.ProductBrand

/** The customer-service phone number of each brand. */
interface PhoneNumberDataSource {
    /** The number for [brand]; the default brand's number when [brand] has none of its own. */
    fun getPhoneNumber(brand: ProductBrand): String
}
