/*
 * The order list's view model. loadOrders sets Loading, then maps each interactor result to Empty,
 * Orders or Error, and the fragment renders that state.
 */
package orders

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.home.myorders.PurchaseHistoryMapper
import app.home.myorders2.MyOrdersInteractor
import app.search.items.ListItem
import kotlinx.coroutines.launch
import result.Failure
import result.Success

/** The order list: loads the shopper's orders and lays them out as list rows. */
class PurchaseHistoryViewModel(
    private val myOrdersInteractor: MyOrdersInteractor,
    private val purchaseHistoryMapper: PurchaseHistoryMapper
) : ViewModel() {

    /**
     * Loading and Empty carry no data, Orders carries the ready rows, and Error carries the
     * interactor's error.
     */
    sealed class State {
        object Loading : State()
        object Empty : State()
        data class Orders(val items: List<ListItem>) : State()
        data class Error(val error: Any) : State()
    }

    private val mutableState = MutableLiveData<State>()
    val state: LiveData<State> = mutableState

    /**
     * Defaults to page 1 of 20. A success with no orders becomes Empty; any other success is
     * turned into list rows.
     */
    fun loadOrders(page: Int = 1, limit: Int = PAGE_SIZE) {
        mutableState.value = State.Loading
        viewModelScope.launch {
            // Factory orders are left out and store orders are included.
            myOrdersInteractor.getOrders(includeFactoryOrders = false, shouldIncludeStoreOrders = true, page = page, limit = limit)
                .collect { result ->
                    mutableState.value = when (result) {
                        is Success -> if (result.value.isEmpty()) State.Empty
                        else State.Orders(purchaseHistoryMapper.buildOrderList(result.value, null))
                        is Failure -> State.Error(result.error)
                    }
                }
        }
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
