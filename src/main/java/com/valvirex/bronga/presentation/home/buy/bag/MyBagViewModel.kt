package com.valvirex.bronga.presentation.home.buy.bag

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvirex.bronga.data.home.buy.checkout.payment.promo.CheckoutPromoCodesDataSource
import com.valvirex.bronga.data.home.buy.checkout.review.CheckoutPlaceOrderDataSource
import com.valvirex.bronga.domain.home.buy.cart.CartRepository
import com.valvirex.bronga.domain.home.buy.cart.model.CartData
import com.valvirex.bronga.domain.home.buy.cart.model.CartItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import result.ApiError
import result.Failure
import result.Result
import result.Success

/**
 * The bag screen's state: loads the bag, changes a line's quantity, removes a line, applies a promo
 * code, and places the order from the bag. Every answer of the server replaces the bag shown.
 */
class MyBagViewModel(
    private val cartRepository: CartRepository,
    private val promoCodes: CheckoutPromoCodesDataSource,
    private val placeOrder: CheckoutPlaceOrderDataSource,
    private val orderDeviceId: String,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val sessionHeaders: () -> Map<String, String> = { emptyMap() },
) : ViewModel() {

    data class BagState(
        val loading: Boolean = false,
        val cart: CartData? = null,
        val error: String? = null,
        val promoError: PromoError? = null,
        val orderNumber: String? = null,
    ) {
        val isEmpty: Boolean get() = cart?.isEmpty ?: true
        /** Checkout needs a bag with lines and nothing in flight. */
        val canCheckout: Boolean get() = !loading && cart?.isEmpty == false
    }

    enum class PromoError { EMPTY, MALFORMED, ALREADY_APPLIED, INVALID }

    private val _state = MutableLiveData(BagState())
    val state: LiveData<BagState> get() = _state

    private val current: BagState get() = _state.value ?: BagState()

    fun load() = run { cartRepository.getCart() }

    fun increase(item: CartItem) {
        if (item.canIncrease) setQuantity(item, item.quantity + 1)
    }

    fun decrease(item: CartItem) {
        if (item.canDecrease) setQuantity(item, item.quantity - 1)
    }

    /** A quantity below one removes the line; one above what the line allows is refused without a call. */
    fun setQuantity(item: CartItem, quantity: Int) {
        when {
            quantity < 1 -> remove(item)
            quantity > item.maxAllowedQuantity -> _state.value = current.copy(error = "Only ${item.maxAllowedQuantity} available")
            quantity == item.quantity -> Unit
            else -> run { cartRepository.updateQuantity(item.product.id, quantity) }
        }
    }

    fun remove(item: CartItem) = run { cartRepository.removeItem(item.product.id) }

    fun applyPromoCode(input: String) {
        val code = input.trim().uppercase()
        val error = validatePromoCode(code, current.cart?.promoCodes.orEmpty())
        if (error != null) {
            _state.value = current.copy(promoError = error)
            return
        }
        _state.value = current.copy(loading = true, promoError = null)
        viewModelScope.launch {
            val result = withContext(ioDispatcher) { promoCodes.addPromoCode(code, sessionHeaders()) }
            when (result) {
                is Success -> {
                    val refreshed = withContext(ioDispatcher) { cartRepository.getCart() }
                    publish(refreshed)
                }
                is Failure -> _state.value = current.copy(loading = false, promoError = PromoError.INVALID)
            }
        }
    }

    /** Places the order for what is in the bag; afterwards the bag is read again (the server empties it). */
    fun checkout(cvv: String? = null) {
        if (!current.canCheckout) return
        _state.value = current.copy(loading = true, error = null)
        viewModelScope.launch {
            val result = withContext(ioDispatcher) { placeOrder.placeOrder(cvv, orderDeviceId, null, false) }
            when (result) {
                is Success -> {
                    val refreshed = withContext(ioDispatcher) { cartRepository.getCart() }
                    publish(refreshed)
                    _state.value = current.copy(orderNumber = result.value.orderNumber)
                }
                is Failure -> _state.value = current.copy(loading = false, error = messageOf(result.error))
            }
        }
    }

    private fun run(call: () -> Result<CartData, ApiError>) {
        _state.value = current.copy(loading = true, error = null)
        viewModelScope.launch {
            publish(withContext(ioDispatcher) { call() })
        }
    }

    private fun publish(result: Result<CartData, ApiError>) {
        _state.value = when (result) {
            is Success -> current.copy(loading = false, cart = result.value, error = null)
            is Failure -> current.copy(loading = false, error = messageOf(result.error))
        }
    }

    private fun messageOf(error: ApiError): String = error.message ?: "Something went wrong (${error.code})"

    companion object {
        private val PROMO_CODE = Regex("[A-Z0-9]{3,20}")

        /** Null when the code may be sent; codes are letters and digits, 3 to 20 of them, once per order. */
        fun validatePromoCode(code: String, applied: List<String>): PromoError? = when {
            code.isEmpty() -> PromoError.EMPTY
            !PROMO_CODE.matches(code) -> PromoError.MALFORMED
            applied.any { it.equals(code, ignoreCase = true) } -> PromoError.ALREADY_APPLIED
            else -> null
        }
    }
}
