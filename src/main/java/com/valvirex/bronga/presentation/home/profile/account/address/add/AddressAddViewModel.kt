/*
 * Saves a new shipping address built from form input and reports progress, results and navigation
 * to the screen through LiveData. saveAddress gets the user id, maps the form with AddressMapper
 * and collects the flow from addAddressUseCase. The saving and loading flags are raised when
 * collection starts and cleared on an exception or a Failure result. A Success result sends a
 * one-shot GoBack event. A Failure is passed to showError, which is provided through
 * ErrorTriggerViewModelImpl delegation, together with a retry that runs saveAddress again with the
 * same form.
 */
package com.valvirex.bronga.presentation.home.profile.account.address.add

import account.AccountUseCase
import address.AddAddressUseCase
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import viewstate.CheckoutViewState
import com.valvirex.bronga.presentation.home.profile.account.address.form.model.FormAddress
import ui.error.ErrorTriggerViewModel
import ui.error.ErrorTriggerViewModelImpl
import ui.error.showError
import app.lifecycle.SingleLiveEvent
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.address.form.AddressMapper
import result.ApiError
import result.Failure
import result.Success

class AddressAddViewModel(
    private val addAddressUseCase: AddAddressUseCase,
    private val formAddressMapper: AddressMapper = AddressMapper(),
    private val accountUseCase: AccountUseCase
) : ViewModel(), ErrorTriggerViewModel by ErrorTriggerViewModelImpl() {
    /**
     * Read-only views of the private holders declared below; the getters read those fields only
     * when called, so declaring the holders later is fine.
     */
    val loading: LiveData<Boolean> get() = loadingState
    val saving: LiveData<Boolean> get() = savingState
    val navigationEvents: LiveData<NavigationEvent> get() = navigationEventChannel
    val viewState: LiveData<CheckoutViewState> get() = viewStateChannel
    private val loadingState = MutableLiveData<Boolean>()
    private val savingState = MutableLiveData<Boolean>()
    private val navigationEventChannel = SingleLiveEvent<NavigationEvent>()
    /**
     * A SingleLiveEvent like the navigation channel, so observers are meant to receive each view
     * state as a one-time signal rather than as lasting state.
     */
    private val viewStateChannel = SingleLiveEvent<CheckoutViewState>()

    sealed class NavigationEvent {
        data object GoBack : NavigationEvent()
    }
    fun saveAddress(formAddress: FormAddress) {
        viewModelScope.launch {
            val userId = accountUseCase.getUserId()
            val shippingAddress = formAddressMapper.toShippingAddress("", formAddress)
            // onStart runs when collect subscribes, so the flags rise after getUserId and the
            // mapping have finished.
            addAddressUseCase.addAddress(userId, shippingAddress)
                .onStart {
                    savingState.value = true
                    loadingState.value = true
                    viewStateChannel.value = CheckoutViewState.NewShippingAddressState
                }
                .catch {
                    savingState.value = false
                    loadingState.value = false
                    viewStateChannel.value = CheckoutViewState.Error
                }
                .collect { result ->
                    when (result) {
                        is Success -> navigationEventChannel.setValue(NavigationEvent.GoBack)
                        is Failure -> {
                            // Failure clears the saving and loading flags and routes the error to showError.
                            savingState.value = false
                            loadingState.value = false
                            onSaveError(result.error, formAddress)
                        }
                    }
                }
        }
    }

    /**
     * Inverts its argument: true clears the saving flag and false sets it.
     */
    fun setFormEnabled(isPosted: Boolean) {
        savingState.value = !isPosted
    }

    private fun onSaveError(reason: ApiError, formAddress: FormAddress) {
        // The retry lambda starts a fresh saveAddress coroutine, and its onStart raises the flags
        // again.
        showError(reason) { saveAddress(formAddress) }
    }
}
