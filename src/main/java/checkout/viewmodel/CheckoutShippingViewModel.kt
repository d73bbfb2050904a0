/*
 * Runs the shipping-address step of checkout. On creation it reports the "Shipping" step to
 * analytics. saveAddress maps a form address to a selected checkout address and sends it through
 * the shipping-info use case as a flow of Result values. A Success publishes the returned
 * Checkout. A Failure goes to the error trigger with a retry action. saveEnabled is posted true
 * when the flow starts and false only if the flow throws.
 */
package checkout.viewmodel

import app.bag.checkout.AddressMapper
import app.checkout.CheckoutEvents
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvirex.bronga.domain.home.buy.checkout.model.Checkout
import com.valvirex.bronga.presentation.home.profile.account.address.form.model.FormAddress
import ui.error.ErrorTriggerViewModel
import ui.error.ErrorTriggerViewModelImpl
import ui.error.RetryableError
import app.lifecycle.SingleLiveEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import result.ApiError
import result.Failure
import result.Result
import result.Success
import shippinginfo.ShippingInfoUseCase
import signin.SignedInStatusUseCase

class CheckoutShippingViewModel(
    private val signedInStatusUseCase: SignedInStatusUseCase,
    private val checkoutAnalytics: CheckoutEvents,
    private val shippingInfoUseCase: ShippingInfoUseCase,
    private val formAddressCheckoutAddressMapper: AddressMapper
) : ViewModel(), ErrorTriggerViewModel {

    /**
     * Backs errorLiveData; handleError is the single path that feeds errors into it here.
     */
    private val errorTrigger = ErrorTriggerViewModelImpl()
    private val saveEnabled = SingleLiveEvent<Boolean>()
    private val checkout = SingleLiveEvent<Checkout>()

    val checkoutLiveData: LiveData<Checkout> get() = checkout

    override val errorLiveData: LiveData<RetryableError> get() = errorTrigger.errorLiveData

    init {
        // Tracking runs in viewModelScope, so it is cancelled if the ViewModel is cleared before
        // the call returns.
        viewModelScope.launch {
            checkoutAnalytics.trackCheckoutStep(
                "Shipping",
                signedInStatusUseCase
            )
        }
    }

    fun handleError(error: ApiError, retryAction: () -> Unit) {
        errorTrigger.emitError(error, retryAction)
    }

    fun saveAddress(checkoutAddress: FormAddress) {
        viewModelScope.launch {
            submitAddressFlow(checkoutAddress)
                .onStart {
                    // Posted as soon as collection starts, before the use case has emitted any
                    // result.
                    saveEnabled.postValue(true)
                }
                .catch {
                    // Reached only when the flow throws; a Failure result is a normal emission
                    // handled in collect, so it leaves this value as it was.
                    saveEnabled.postValue(false)
                }
                .collect {
                    when (it) {
                        is Success -> {
                            checkout.postValue(it.value)
                        }
                        is Failure -> {
                            // Retrying re-submits the same address
                            handleError(error = it.error) {
                                // Each retry starts a new coroutine and remaps the form, so a
                                // repeated failure registers another retry action.
                                saveAddress(checkoutAddress)
                            }
                        }
                    }
                }
        }
    }

    private fun submitAddressFlow(address: FormAddress): Flow<Result<Checkout, ApiError>> {
        // isSelected = true marks the submitted address as the chosen one in the mapped checkout
        // address.
        val checkoutAddress = formAddressCheckoutAddressMapper.toCheckoutAddress(address, isSelected = true)

        // Only the address argument is supplied; the other three parameters of updateShippingInfo
        // are passed as null.
        return shippingInfoUseCase.updateShippingInfo(null, null, checkoutAddress, null)
    }

    val saveEnabledLiveData: LiveData<Boolean> get() = saveEnabled
}
