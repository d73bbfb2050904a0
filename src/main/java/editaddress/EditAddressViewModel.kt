package editaddress

import account.AccountUseCase
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.address.DeleteShippingAddressUseCase
import app.address.UpdateShippingAddressUseCase
import app.address.form.AddressMapper
import app.lifecycle.SingleLiveEvent
import com.valvirex.bronga.domain.home.buy.checkout.model.Checkout
import com.valvirex.bronga.domain.home.buy.checkout.model.CheckoutAddress
import com.valvirex.bronga.presentation.home.profile.account.address.form.model.FormAddress
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import result.ApiError
import result.Failure
import result.Success
import shippinginfo.ShippingInfoUseCase
import ui.error.ErrorTriggerViewModel
import ui.error.ErrorTriggerViewModelImpl

/**
 * Backs the checkout's edit-address sheet: saves the edited address in the account's address book
 * (when it is one of its addresses and the shopper is signed in) and ships the checkout to it.
 */
class EditAddressViewModel(
    private val mapper: AddressMapper,
    private val updateAddressUseCase: UpdateShippingAddressUseCase,
    private val deleteAddressUseCase: DeleteShippingAddressUseCase,
    private val shippingInfoUseCase: ShippingInfoUseCase,
    private val accountUseCase: AccountUseCase,
    private val checkoutAddressMapper: app.bag.checkout.AddressMapper = app.bag.checkout.AddressMapper(),
    private val errorTrigger: ErrorTriggerViewModelImpl = ErrorTriggerViewModelImpl(),
) : ViewModel(), ErrorTriggerViewModel by errorTrigger {

    private var checkout: Checkout? = null
    private val _saveButtonVisibility = MutableLiveData<Boolean>()
    private val _savedCheckout = SingleLiveEvent<Checkout>()
    private val _errorEvents = SingleLiveEvent<ApiError>()
    private val _flagState = MutableLiveData<Boolean>()

    /** True when the checkout already ships to one of its addresses (the save-by-id button then shows). */
    val saveButtonVisibility: LiveData<Boolean> get() = _saveButtonVisibility

    /** The checkout once it ships to the saved address. */
    val savedCheckout: LiveData<Checkout> get() = _savedCheckout

    /** Each failed save. */
    val errorEvents: LiveData<ApiError> get() = _errorEvents

    /** True while a save runs. */
    val flagState: LiveData<Boolean> get() = _flagState

    fun setCheckout(checkout: Checkout) {
        this.checkout = checkout
        _saveButtonVisibility.value = checkout.shippingAddresses.orEmpty().any { it.selected }
    }

    /** Ships the checkout to its stored address [addressId], without the form's values. */
    fun requestSave(addressId: String?) {
        val address = checkout?.shippingAddresses?.firstOrNull { it.id == addressId } ?: return
        shipTo(address.copy(selected = true))
    }

    /**
     * Saves [formAddress] under [addressId] in the address book (signed-in shoppers, known ids),
     * then ships the checkout to it. A failure of either step is reported and can be retried.
     */
    fun saveAddress(formAddress: FormAddress, addressId: String?) {
        viewModelScope.launch {
            _flagState.value = true
            val userId = accountUseCase.getUserId()
            if (!addressId.isNullOrEmpty() && userId.isNotEmpty()) {
                val saved = updateAddressUseCase.updateShippingAddress(userId, mapper.toShippingAddress(addressId, formAddress)).first()
                if (saved is Failure) {
                    onError(saved.error) { saveAddress(formAddress, addressId) }
                    return@launch
                }
            }
            shipTo(checkoutAddressMapper.toCheckoutAddress(formAddress, isSelected = true).copy(id = addressId?.takeIf { it.isNotEmpty() }))
        }
    }

    private fun shipTo(address: CheckoutAddress) {
        viewModelScope.launch {
            _flagState.value = true
            when (val result = shippingInfoUseCase.updateShippingInfo(null, null, address, null).first()) {
                is Success -> {
                    _flagState.value = false
                    _savedCheckout.value = result.value
                }
                is Failure -> onError(result.error) { shipTo(address) }
            }
        }
    }

    private fun onError(error: ApiError, retry: () -> Unit) {
        _flagState.value = false
        _errorEvents.value = error
        errorTrigger.emitError(error, retry)
    }
}
