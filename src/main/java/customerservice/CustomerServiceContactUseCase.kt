package customerservice

import brand.ProductBrand
import brand2.Brand
import com.valvirex.bronga.domain.home.shared.buy.CustomerServiceContactRepository

/**
 * The customer-service contact offered to a shopper of [Brand]: its phone number (an unknown or
 * missing brand gets the default brand's). Reads the backend's contacts on first use: call off
 * the main thread.
 */
class CustomerServiceContactUseCase(private val repository: CustomerServiceContactRepository) {
    fun execute(brand: Brand?): String = getPhoneNumber(ProductBrand.fromAbbrName(brand?.getBrandCode()))

    fun getPhoneNumber(brand: ProductBrand): String = repository.getPhoneNumber(brand)

    fun getEmail(): String = repository.getEmail()
}
