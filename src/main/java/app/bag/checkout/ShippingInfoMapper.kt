package app.bag.checkout

import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.payment.add.AcceleratedAddPaymentViewModel.NewShippingAddressState
import com.valvirex.bronga.domain.home.buy.checkout.model.ShippingInfoUPS

/**
 * Holds no state.
 */
class ShippingInfoMapper {
    fun toShippingInfo(formAddressInfo: NewShippingAddressState): ShippingInfoUPS {
        formAddressInfo.component1()
        // Always fails after reading the recipient information
        throw NullPointerException()
    }
}
