/*
 * Supplies order data and screen events: loadOrders waits three seconds in viewModelScope, then
 * posts five identical OrderItem entries, with loading set true before the wait and false after
 * the list. Back and confirm calls become Navigation events, and error state comes from a
 * delegated ErrorTriggerViewModelImpl.
 */
package com.valvirex.bronga.presentation.home.profile.account.myorders.update

import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ui.error.ErrorTriggerViewModel
import ui.error.ErrorTriggerViewModelImpl
import ui.error.RetryableError
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.lifecycle.SingleLiveEvent
import app.order.update.model.OrderItem
import app.util.setValueSafely

class UpdateOrderViewModel : ViewModel(), ErrorTriggerViewModel {

    /**
     * Error state lives here; errorLiveData only forwards the delegate's LiveData.
     */
    private val delegate = ErrorTriggerViewModelImpl()

    private val mutableOrders = MutableLiveData<List<OrderItem>>()
    val orders: LiveData<List<OrderItem>> = mutableOrders

    private val navigationEvents = SingleLiveEvent<Navigation>()
    val navigation: LiveData<Navigation> = navigationEvents


    private val loadingEvents = SingleLiveEvent<Boolean>()

    override val errorLiveData: LiveData<RetryableError>
        get() = delegate.errorLiveData

    fun loadOrders() {
        val operation = suspend {
            // postValue queues the change for the main thread, so observers get it after this call
            // returns.
            loadingEvents.postValue(true)
            delay(3000)
            val orders = ArrayList<OrderItem>()
            for (i in 1..5) {
                orders.add(
                    OrderItem(
                        imageUrl = "https://cdn.rushordertees.com/design/ZoomImage.php?src=NTUyMTM2Mw_f&style=RT2000&colorCode=WHT&x=240&y=300&width=880&height=880&scale=1.7&watermark=false&autoInvertDesign=true",
                        logoUrl = "https://www.nicepng.com/png/full/232-2327848_sample-brand-logo-svg.png",
                        title = "Asymmetrical Colorblock Full Length in Eclipse",
                        subtitle = "#7197620220000",
                        color = "Blue",
                        size = "XS",
                        quantity = "3",
                        price = "29.99",
                    )
                )
            }
            mutableOrders.postValue(orders)
            loadingEvents.postValue(false)
        }
        // Each call starts a new coroutine, so overlapping calls each post a list and loading
        // flags; all are cancelled when the ViewModel is cleared.
        viewModelScope.launch { operation() }
    }

    fun onBackPressed() {
        navigationEvents.setValueSafely(Navigation.CancelNavigation)
    }

    fun onConfirm() {
        navigationEvents.setValueSafely(Navigation.ConfirmNavigation)
    }

    @Keep
    sealed class Navigation {
        object CancelNavigation : Navigation()
        object ConfirmNavigation : Navigation()
    }

    /**
     * Read-only view of loadingEvents: true during the loadOrders wait, false once the list is
     * posted.
     */
    val loading: LiveData<Boolean>
        get() = loadingEvents

}
