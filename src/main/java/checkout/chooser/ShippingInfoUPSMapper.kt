/*
 * Converts optional checkout delivery details into the UPS shipping model. Address fields are
 * copied one by one, with state mapped to region and shippingSpeedId mapped to shippingMethodId.
 */
package checkout.chooser

import com.valvirex.bronga.domain.home.buy.checkout.model.AddressUPS
import com.valvirex.bronga.domain.home.buy.checkout.model.DeliveryInfo
import com.valvirex.bronga.domain.home.buy.checkout.model.ShippingInfoUPS
import com.valvirex.bronga.domain.home.buy.checkout.model.ShippingMethodUPS

class ShippingInfoUPSMapper {

    /**
     * A null deliveryInfo, a null address or any null field becomes an empty string, so a result
     * is always built.
     */
    fun mapShippingInfo(
        deliveryInfo: DeliveryInfo?
    ) = ShippingInfoUPS(
        address = AddressUPS(
            firstname = deliveryInfo?.deliveryAddress?.firstName.orEmpty(),
            lastname = deliveryInfo?.deliveryAddress?.lastName.orEmpty(),
            street1 = deliveryInfo?.deliveryAddress?.addressLine1.orEmpty(),
            street2 = deliveryInfo?.deliveryAddress?.addressLine2.orEmpty(),
            city = deliveryInfo?.deliveryAddress?.city.orEmpty(),
            region = deliveryInfo?.deliveryAddress?.state.orEmpty(),
            postalCode = deliveryInfo?.deliveryAddress?.postalCode.orEmpty(),
            phone = deliveryInfo?.deliveryAddress?.phone.orEmpty()
        ), shippingMethod = ShippingMethodUPS(
            shippingMethodId = deliveryInfo?.shippingSpeedId.orEmpty()
        )
    )
}
