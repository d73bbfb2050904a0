package com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.review

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvirex.bronga.data.home.buy.checkout.CheckoutDataSource
import com.valvirex.bronga.data.home.buy.checkout.model.CheckoutResponse
import com.valvirex.bronga.data.home.buy.checkout.review.CheckoutPlaceOrderDataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import result.ApiError
import result.Failure
import result.Success

/**
 * The checkout review: reads the bag's checkout summary (lines, promotions, gift cards, totals) and places
 * the order for it. A placed order empties the bag on the server, so the review is done once a number is in.
 */
class CheckoutReviewViewModel(
    private val checkoutDataSource: CheckoutDataSource,
    private val checkoutPlaceOrder: CheckoutPlaceOrderDataSource,
    private val orderDeviceId: () -> String,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {

    data class ReviewState(
        val loading: Boolean = false,
        val checkout: CheckoutResponse? = null,
        val error: String? = null,
        val cvvError: Boolean = false,
        val orderNumber: String? = null,
    ) {
        val giftCardsApplied: Double get() = checkout?.giftCards?.sumOf { it.applied } ?: 0.0

        /** An order goes out once, for a loaded checkout with lines, with nothing in flight. */
        val canPlaceOrder: Boolean
            get() = !loading && orderNumber == null && checkout?.items?.isNotEmpty() == true
    }

    private val _state = MutableLiveData(ReviewState())
    val state: LiveData<ReviewState> get() = _state

    private val current: ReviewState get() = _state.value ?: ReviewState()

    fun load() {
        _state.value = current.copy(loading = true, error = null)
        viewModelScope.launch {
            val result = withContext(ioDispatcher) { checkoutDataSource.getCheckout(emptyMap()) }
            _state.value = when (result) {
                is Success -> current.copy(loading = false, checkout = result.value)
                is Failure -> current.copy(loading = false, error = messageOf(result.error))
            }
        }
    }

    /** Chooses the shipping method [id]; the summary comes back with its price in the total. */
    fun selectShippingMethod(id: String) {
        if (current.loading || current.orderNumber != null) return
        if (current.checkout?.shippingMethods?.firstOrNull { it.selected }?.id == id) return
        _state.value = current.copy(loading = true, error = null)
        viewModelScope.launch {
            val result = withContext(ioDispatcher) { checkoutDataSource.selectShippingMethod(id) }
            _state.value = when (result) {
                is Success -> current.copy(loading = false, checkout = result.value)
                is Failure -> current.copy(loading = false, error = messageOf(result.error))
            }
        }
    }

    /** [cvv] is optional (a saved card may need none); when given it must be 3 or 4 digits. */
    fun placeOrder(cvv: String? = null) {
        val code = cvv?.trim()?.takeIf { it.isNotEmpty() }
        if (code != null && !isValidCvv(code)) {
            _state.value = current.copy(cvvError = true)
            return
        }
        if (!current.canPlaceOrder) return
        _state.value = current.copy(loading = true, error = null, cvvError = false)
        viewModelScope.launch {
            val result = withContext(ioDispatcher) {
                checkoutPlaceOrder.placeOrder(code, orderDeviceId(), null, false)
            }
            _state.value = when (result) {
                is Success -> current.copy(loading = false, orderNumber = result.value.orderNumber)
                is Failure -> current.copy(loading = false, error = messageOf(result.error))
            }
        }
    }

    private fun messageOf(error: ApiError): String = error.message ?: "Something went wrong (${error.code})"

    companion object {
        private val CVV = Regex("\\d{3,4}")

        fun isValidCvv(cvv: String): Boolean = CVV.matches(cvv)
    }
}
