/*
 * Sends a person's shipping details through the shipping info use case and publishes the returned
 * checkout to observers. fetchShippingInfo collects the use case flow in viewModelScope. A Success
 * replaces the checkout LiveData, and a Failure goes to the error trigger with a retry that
 * repeats the same request. shippingSuccess is set true when collection starts and false if the
 * flow throws. Error reporting is delegated to the ErrorTriggerViewModelImpl passed in, or to a
 * new one by default.
 */
package checkout2

import result.ApiError
import result.Failure
import result.Success
import app.lifecycle.SingleLiveEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvirex.bronga.domain.home.buy.checkout.model.Checkout
import com.valvirex.bronga.domain.home.buy.checkout.model.Person
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import ui.error.ErrorTriggerViewModel
import ui.error.ErrorTriggerViewModelImpl
import shippinginfo.ShippingInfoUseCase

class CheckoutViewModel(
    private val shippingInfoUseCase: ShippingInfoUseCase,
    private val errorTrigger: ErrorTriggerViewModelImpl = ErrorTriggerViewModelImpl(),
) : ViewModel(), ErrorTriggerViewModel by errorTrigger {

    private val shippingSuccess = SingleLiveEvent<Boolean>()
    private val checkout: MutableLiveData<Checkout> = MutableLiveData()

    fun getCheckout(): LiveData<Checkout> = checkout

    fun getShippingSuccess(): LiveData<Boolean> = shippingSuccess

    fun handleError(error: ApiError, retryAction: () -> Unit) {
        errorTrigger.emitError(error, retryAction)
    }

    fun fetchShippingInfo(personInfo: Person) {
        viewModelScope.launch {
            // Only the person info is sent; the three other arguments are passed as null.
            shippingInfoUseCase.updateShippingInfo(null, null, null, personInfo)
                .onStart {
                    // Set before any result arrives, so true marks that the request started, not
                    // that it succeeded.
                    shippingSuccess.value = true
                }
                .catch {
                    // Only exceptions thrown by the flow reach here; a Failure result does not set
                    // this to false.
                    shippingSuccess.value = false
                }
                .collect { result ->
                    when (result) {
                        is Success -> {
                            val responseShippingInfo = result.value
                            checkout.value = responseShippingInfo
                        }

                        is Failure -> {
                            val error = result.error
                            // The retry calls fetchShippingInfo again with the same personInfo,
                            // which launches a new collection.
                            handleError(error) {
                                fetchShippingInfo(personInfo)
                            }
                        }
                    }
                }
        }
    }
}
