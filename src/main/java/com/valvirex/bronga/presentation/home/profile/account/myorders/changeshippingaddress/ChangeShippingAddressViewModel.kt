/*
 * Holds the address list for changing an order's shipping address and the one-shot navigation
 * events. load fetches the customer's saved addresses when the feature flag is on, keeps them, and
 * publish turns them plus selectedId into rows. Picks change selectedId and republish. Confirm
 * emits Close for an unchanged pick, or else ChangeAddress with the fraud blackbox. A failed load
 * is tracked and shown as an error whose retry calls load again.
 */
package com.valvirex.bronga.presentation.home.profile.account.myorders.changeshippingaddress

import account.AccountUseCase
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fraud.FraudInfoProvider
import app.lifecycle.SingleLiveEvent
import com.valvirex.bronga.domain.home.profile.account.address.model.AddressResponse
import com.valvirex.bronga.framework.profile.account.ProfileFeatureFlagsHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import orders.OrdersAnalytics
import result.Failure
import result.Success
import shipping.ShippingAddressRepository
import ui.error.ErrorTriggerViewModel
import ui.error.ErrorTriggerViewModelImpl
import ui.error.showError

/**
 * The list an order's shipping address is changed from: a header, the customer's saved addresses
 * (the order's own [shippingId] selected at first) and a row that adds an address. Confirming a
 * different address asks the screen to change the order to it, with the fraud check's blackbox.
 */
class ChangeShippingAddressViewModel(
    private val shippingAddressRepository: ShippingAddressRepository,
    private val accountUseCase: AccountUseCase,
    private val addAddressLabel: String,
    private val addressHeaderLabel: String,
    private val shippingId: String,
    private val featureFlags: ProfileFeatureFlagsHelper,
    private val myOrdersEventsAnalytics: OrdersAnalytics,
    private val iovationManager: FraudInfoProvider
) : ViewModel(), ErrorTriggerViewModel by ErrorTriggerViewModelImpl() {

    /**
     * The three row kinds publish emits, always in the order header, addresses, add row.
     */
    sealed class Item {
        data class Header(val label: String) : Item()
        data class Address(val address: AddressResponse, val isSelected: Boolean) : Item()
        data class AddAddress(val label: String) : Item()
    }

    sealed class Navigation {
        object AddAddress : Navigation()
        object Close : Navigation()
        /**
         * blackbox is whatever the fraud provider returns and may be null.
         */
        data class ChangeAddress(val addressId: String, val blackbox: String?) : Navigation()
    }

    private val itemsState = MutableLiveData<List<Item>>()
    val items: LiveData<List<Item>> get() = itemsState
    /**
     * Navigation goes through a SingleLiveEvent, kept apart from the items state.
     */
    private val navigationEvent = SingleLiveEvent<Navigation>()
    val navigation: LiveData<Navigation> get() = navigationEvent

    /**
     * Replaced only by a successful load. A failure keeps the previous list.
     */
    private var addresses: List<AddressResponse> = emptyList()
    /**
     * Starts at the order's own address, so that row is checked in the first list.
     */
    private var selectedId: String = shippingId

    /** Loads the saved addresses; with the feature off the screen closes instead. */
    fun load() {
        // Checked on every load, including the reload after adding an address, so turning the flag
        // off closes the screen then too.
        if (!featureFlags.isChangeShippingAddressEnabled()) {
            navigationEvent.value = Navigation.Close
            return
        }
        viewModelScope.launch {
            // The repository flow runs on IO, and each emission is handled here on the main
            // thread. Several emissions each republish.
            shippingAddressRepository.getShippingAddresses(accountUseCase.getCustomerId()).flowOn(Dispatchers.IO).collect {
                when (it) {
                    is Success -> {
                        addresses = it.value
                        publish()
                    }
                    is Failure -> {
                        myOrdersEventsAnalytics.trackErrorShown()
                        // The retry runs the whole load again, flag check included.
                        showError(it.error) { load() }
                    }
                }
            }
        }
    }

    fun onAddressSelected(addressId: String) {
        // Any id is accepted. An id missing from the list leaves no row checked.
        selectedId = addressId
        publish()
    }

    fun onAddAddressClicked() {
        navigationEvent.value = Navigation.AddAddress
    }

    /** An unchanged address only closes the screen. */
    fun onConfirmClicked() {
        // For example, with shippingId "A", confirming "A" closes the screen and confirming "B"
        // emits ChangeAddress("B", blackbox).
        navigationEvent.value = if (selectedId == shippingId) {
            Navigation.Close
        } else {
            Navigation.ChangeAddress(selectedId, iovationManager.getBlackbox2())
        }
    }

    private fun publish() {
        // With two saved addresses this gives four rows: the header, two address rows and the add
        // row. With none it gives only the header and the add row.
        itemsState.value = listOf(Item.Header(addressHeaderLabel)) +
            addresses.map { Item.Address(it, it.address_id == selectedId) } +
            Item.AddAddress(addAddressLabel)
    }
}
