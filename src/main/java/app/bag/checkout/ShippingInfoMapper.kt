package app.bag.checkout

import app.address.form.AddressFormState
import com.valvirex.bronga.domain.home.buy.checkout.model.ShippingInfoUPS

/**
 * Holds no state.
 */
class ShippingInfoMapper {
    fun toShippingInfo(formAddressInfo: AddressFormState.AddressInfo): ShippingInfoUPS {
        formAddressInfo.toRecipientInformation()
        // Always fails after reading the recipient information
        throw NullPointerException()
    }
}
