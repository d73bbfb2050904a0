/*
 * Holds one order's details for the details screen. loadOrder collects the interactor's results in
 * viewModelScope, putting each success into details and each failure into error, so both outlast
 * configuration changes.
 */
package orders

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.home.myorders2.MyOrdersInteractor
import com.valvirex.bronga.domain.home.profile.account.myorders.model.MyOrderDetails
import kotlinx.coroutines.launch
import result.Failure
import result.Success

/** One order's details, loaded by its number. */
class OrderDetailsViewModel(private val myOrdersInteractor: MyOrdersInteractor) : ViewModel() {

    private val mutableDetails = MutableLiveData<MyOrderDetails>()
    val details: LiveData<MyOrderDetails> = mutableDetails

    /**
     * Typed Any because it holds whatever error object the interactor's Failure carries.
     */
    private val mutableError = MutableLiveData<Any>()
    val error: LiveData<Any> = mutableError

    /**
     * Each call starts another collection and does not cancel earlier ones; the last value emitted
     * wins.
     */
    fun loadOrder(orderId: String, orderPurchaseType: String?) {
        viewModelScope.launch {
            myOrdersInteractor.getOrderDetails(orderId, orderPurchaseType).collect { result ->
                when (result) {
                    is Success -> mutableDetails.value = result.value
                    is Failure -> mutableError.value = result.error
                }
            }
        }
    }
}
