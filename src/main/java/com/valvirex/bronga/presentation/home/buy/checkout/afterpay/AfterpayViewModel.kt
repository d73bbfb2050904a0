package com.valvirex.bronga.presentation.home.buy.checkout.afterpay

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.lifecycle.SingleLiveEvent
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.buy.checkout.model.Checkout

/**
 * The activity's Afterpay checkout state for the payment sheets. The Afterpay SDK is not in the
 * build, so a checkout (or its retry) reports [AfterpayErrorState.Unavailable].
 */
class AfterpayViewModel : ViewModel() {

    sealed class AfterpayErrorState(@StringRes val message: Int) {
        object Unavailable : AfterpayErrorState(R.string.payment_buttons_afterpay_unavailable)
    }

    private val _displayLoader = MutableLiveData<Boolean>()
    val displayLoader: LiveData<Boolean> get() = _displayLoader

    private val _afterpayCheckout = SingleLiveEvent<Checkout>()
    val afterpayCheckout: LiveData<Checkout> get() = _afterpayCheckout

    private val _afterpayError = SingleLiveEvent<AfterpayErrorState>()
    val afterpayError: LiveData<AfterpayErrorState> get() = _afterpayError

    fun retry() {
        _displayLoader.value = false
        _afterpayError.value = AfterpayErrorState.Unavailable
    }
}
