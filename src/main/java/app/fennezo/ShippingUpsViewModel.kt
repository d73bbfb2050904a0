/*
 * Maps a new shipping address state to UPS shipping info through the injected mapper, then
 * publishes the result for observers as read-only LiveData.
 */
package app.fennezo

import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.payment.add.AcceleratedAddPaymentViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.bag.checkout.ShippingInfoMapper
import app.lifecycle.SingleLiveEvent
import app.util.setValueSafely
import com.valvirex.bronga.domain.home.buy.checkout.model.ShippingInfoUPS

class ShippingUpsViewModel(
    private val mapper: ShippingInfoMapper
) : ViewModel() {

    /**
     * Written only by updateShippingInfo; callers read it through getShippingInfo.
     */
    private var shippingInfo: SingleLiveEvent<ShippingInfoUPS> = SingleLiveEvent()

    fun updateShippingInfo(store: AcceleratedAddPaymentViewModel.NewShippingAddressState) {
        shippingInfo.setValueSafely(mapper.toShippingInfo(store))
    }

    /**
     * The return type hides the mutable event holder.
     */
    fun getShippingInfo(): LiveData<ShippingInfoUPS> = shippingInfo
}
