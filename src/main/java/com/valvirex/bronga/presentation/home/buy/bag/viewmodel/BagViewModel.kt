package com.valvirex.bronga.presentation.home.buy.bag.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.lifecycle.SingleLiveEvent
import com.valvirex.bronga.domain.home.buy.checkout.model.Checkout
import com.valvirex.bronga.domain.home.buy.checkout.model.CheckoutAddress
import com.valvirex.bronga.domain.home.buy.checkout.model.ShippingInfoUPS
import com.valvirex.bronga.presentation.home.buy.checkout.CheckoutSharedViewModel
import com.valvirex.bronga.presentation.home.buy.checkout.chooserlist.model.ChooserItem

/**
 * The activity's view of the bag while checkout's payment sheets are open: which checkout a wallet
 * checkout (PayPal) starts from, the UPS pickup point chosen with it, and the results it reports.
 * No PayPal client is in the build, so a start reports "not available" through its error callback.
 */
class BagViewModel : ViewModel() {

    sealed class CheckoutSource {
        data class AcceleratedCheckout(
            val checkout: Checkout?,
            val shippingMethod: ChooserItem.ChooserItemShippingMethod?,
            val shippingAddress: CheckoutAddress?,
            val pickupInfo: CheckoutSharedViewModel.PickupPersonInfo?,
        ) : CheckoutSource()
    }

    private val _displayLoader = MutableLiveData<Boolean>()
    val displayLoader: LiveData<Boolean> get() = _displayLoader

    private val _payPalCheckoutRequested = SingleLiveEvent<Unit>()
    val payPalCheckoutRequested: LiveData<Unit> get() = _payPalCheckoutRequested

    private val _payPalCheckoutResult = SingleLiveEvent<Checkout>()
    val payPalCheckoutResult: LiveData<Checkout> get() = _payPalCheckoutResult

    private val _payPalError = SingleLiveEvent<String>()
    val payPalError: LiveData<String> get() = _payPalError

    private val _bagRefreshRequests = SingleLiveEvent<Unit>()
    val bagRefreshRequests: LiveData<Unit> get() = _bagRefreshRequests

    var checkoutSource: CheckoutSource? = null
        private set

    var upsInformation: ShippingInfoUPS? = null
        private set

    fun setCheckoutSource(source: CheckoutSource) {
        checkoutSource = source
    }

    fun updateUpsInformation(shippingInfoUPS: ShippingInfoUPS) {
        upsInformation = shippingInfoUPS
    }

    fun startPayPalCheckout(returnUrl: String, onError: (String) -> Unit) {
        _displayLoader.value = false
        onError("PayPal is not available for this order")
    }

    fun refreshBag() {
        _bagRefreshRequests.value = Unit
    }
}
