/*
 * Runs an Afterpay checkout as a series of LiveData values that the payment sheets observe. Before
 * each network step `_displayLoader` is set to true, and it is set back to false when that step
 * answers. The token request gives either a token or `Unavailable`. After the launcher returns,
 * the shopper's choice is reported through one of three callbacks: success re-reads the checkout,
 * while a cancel or an error posts an error state. The expected order of calls is `retry`, then
 * one of `onCheckoutSuccess`, `onCheckoutCancelled` or `onCheckoutError`.
 */
package com.valvirex.bronga.presentation.home.buy.checkout.afterpay

import android.content.Intent
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import afterpay.AfterpayDataSourceImpl
import afterpay.AfterpayService
import app.core.AppDependencies
import app.core.AppLocator
import app.core.HomeUseCaseProvider
import app.lifecycle.SingleLiveEvent
import app.ui.widget.AppConfig
import cartusecase.SessionHeaders
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.buy.checkout.model.Checkout
import flows.onErrorAction
import flows.onSuccessAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import result.Failure
import result.Success

/**
 * The activity's Afterpay checkout for the payment sheets: [retry] asks the back end, in the shopper's
 * session, for a checkout token, whose checkout page the activity's [AfterpayCheckoutLauncher] opens ([checkoutToken]); a paid checkout comes
 * back as the checkout re-read ([afterpayCheckout]), a cancelled or failed one as an error state.
 */
class AfterpayViewModel : ViewModel() {

    /**
     * Each error state carries the string resource the screen shows. `Unavailable` covers a failed
     * token request, a failed checkout re-read and any launcher error. `Cancelled` is posted only
     * when the shopper backs out of Afterpay.
     */
    sealed class AfterpayErrorState(@StringRes val message: Int) {
        object Unavailable : AfterpayErrorState(R.string.payment_buttons_afterpay_unavailable)
        object Cancelled : AfterpayErrorState(R.string.afterpay_checkout_cancelled)
    }

    /**
     * A plain `MutableLiveData`, so its last value is delivered again to a new observer, unlike
     * the event holders below.
     */
    private val _displayLoader = MutableLiveData<Boolean>()
    val displayLoader: LiveData<Boolean> get() = _displayLoader

    private val _afterpayCheckout = SingleLiveEvent<Checkout>()
    val afterpayCheckout: LiveData<Checkout> get() = _afterpayCheckout

    private val _afterpayError = SingleLiveEvent<AfterpayErrorState>()
    val afterpayError: LiveData<AfterpayErrorState> get() = _afterpayError

    /**
     * Holds what the launcher opens: the redirect URL when the back end gives one, otherwise the
     * bare token.
     */
    private val _checkoutToken = SingleLiveEvent<String>()
    val checkoutToken: LiveData<String> get() = _checkoutToken

    /** Starts (again) an Afterpay checkout for the bag. */
    fun retry() {
        // The loader is set on the caller's thread before the coroutine starts, so the sheet shows
        // it at once.
        _displayLoader.value = true
        viewModelScope.launch {
            val service = AppConfig.getInstance(AppLocator.context).apiClient.create(AfterpayService::class.java)
            // The request runs on the IO dispatcher. The session headers come from the session
            // service manager, so the token belongs to the current shopper's bag.
            val result = withContext(Dispatchers.IO) { AfterpayDataSourceImpl(service, SessionHeaders.from(AppDependencies.provideSessionServiceManager())).getAfterpayRedirectUrlToken(null) }
            // The loader is cleared before branching, so both outcomes hide it.
            _displayLoader.value = false
            // For example, a `Success` whose `redirectCheckoutUrl` is null posts
            // `result.value.token` instead. Any `Failure` posts `Unavailable` without its details.
            when (result) {
                is Success -> _checkoutToken.value = result.value.redirectCheckoutUrl ?: result.value.token
                is Failure -> _afterpayError.value = AfterpayErrorState.Unavailable
            }
        }
    }

    /**
     * Called after Afterpay reports a completed payment. The checkout is read again so the sheet
     * gets its state after payment. The intent is not read.
     */
    fun onCheckoutSuccess(@Suppress("UNUSED_PARAMETER") data: Intent) {
        _displayLoader.value = true
        viewModelScope.launch {
            // The empty `collect` is the terminal call that makes the flow run. Both actions clear
            // the loader before posting their result.
            HomeUseCaseProvider.getCheckoutUseCase.getCheckout()
                .onSuccessAction { _displayLoader.value = false; _afterpayCheckout.value = it }
                .onErrorAction { _displayLoader.value = false; _afterpayError.value = AfterpayErrorState.Unavailable }
                .collect {}
        }
    }

    /**
     * No loader change is needed here, because the loader was already cleared when the token
     * arrived.
     */
    fun onCheckoutCancelled(@Suppress("UNUSED_PARAMETER") data: Intent) {
        _afterpayError.value = AfterpayErrorState.Cancelled
    }

    /**
     * All launcher errors map to the same `Unavailable` state; the error value itself is not read.
     */
    fun onCheckoutError(@Suppress("UNUSED_PARAMETER") error: AfterpayCheckoutLauncher.CheckoutError) {
        _afterpayError.value = AfterpayErrorState.Unavailable
    }
}
