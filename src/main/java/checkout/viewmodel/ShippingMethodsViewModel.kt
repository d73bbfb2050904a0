/*
 * Turns the shipping methods of a loaded Checkout into chooser items and publishes them for the
 * UI. Nothing is posted until onCheckoutLoaded is called. ShippingMethodChooserMapper builds the
 * items, and error reporting is delegated to a fresh ErrorTriggerViewModelImpl.
 */
package checkout.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import checkout.shipping.ShippingMethodChooserMapper
import com.valvirex.bronga.domain.home.buy.checkout.model.Checkout
import com.valvirex.bronga.domain.home.buy.checkout.model.ShippingMethod
import com.valvirex.bronga.presentation.home.buy.checkout.chooserlist.model.ChooserItem
import ui.error.ErrorTriggerViewModel
import ui.error.ErrorTriggerViewModelImpl
import app.lifecycle.SingleLiveEvent

class ShippingMethodsViewModel(
    private val shippingMethodsUiMapper: ShippingMethodChooserMapper
) : ViewModel(), ErrorTriggerViewModel by ErrorTriggerViewModelImpl() {

    private val chooserItems = SingleLiveEvent<List<ChooserItem.ChooserItemShippingMethod>>()
    /**
     * Last list received from onCheckoutLoaded; stays null until a checkout arrives, or when that
     * checkout has no methods.
     */
    private var shippingMethods: List<ShippingMethod>? = null

    val shippingChooserItems: LiveData<List<ChooserItem.ChooserItemShippingMethod>> get() = this.chooserItems

    fun onCheckoutLoaded(checkout: Checkout) {
        // apply works on the nullable list, so a checkout without shipping methods still posts an
        // empty item list while the field keeps null.
        this.shippingMethods = checkout.shippingMethods.apply {
            updateChooserItems(this.orEmpty())
        }
    }

    private fun updateChooserItems(shippingMethods: List<ShippingMethod>) =
        postChooserItems(mapShippingMethods(shippingMethods))

    private fun postChooserItems(shippingMethods: List<ChooserItem.ChooserItemShippingMethod>) =
        chooserItems.postValue(shippingMethods)

    private fun mapShippingMethods(shippingMethods: List<ShippingMethod>): List<ChooserItem.ChooserItemShippingMethod> {
        // The list may be empty, in which case the mapper receives and maps an empty list.
        return shippingMethodsUiMapper.buildShippingMethodItems(shippingMethods)
    }
}
