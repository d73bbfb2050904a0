/*
 * Holds the checkout being edited and sends changes to its pickup person, address and shipping
 * method through ShippingInfoUseCase. setCheckoutInfo seeds the checkout and bag context. Each
 * save method launches a coroutine on viewModelScope and collects the use case's flow: a Success
 * replaces the held checkout with the returned one and posts saved events, while a Failure posts
 * errorEvent. Progress is reported on two channels: viewState (Loading, then Idle) and
 * loadingState (true, then false). Every update goes through postValue, so observers receive
 * changes asynchronously on the main thread.
 */
package checkout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lifecycle.SingleLiveEvent
import app.bag.checkout.AddressMapper
import result.Failure
import result.Success
import shippinginfo.ShippingInfoUseCase
import viewstate.CheckoutViewState
import com.valvirex.bronga.domain.home.buy.cart.BagSellerType
import com.valvirex.bronga.domain.home.buy.checkout.model.Checkout
import com.valvirex.bronga.domain.home.buy.checkout.model.Person
import com.valvirex.bronga.domain.home.buy.checkout.model.ShippingInfoUPS
import com.valvirex.bronga.domain.home.buy.model.BagType
import com.valvirex.bronga.presentation.home.buy.checkout.model.CheckoutInformationResult
import com.valvirex.bronga.presentation.home.profile.account.address.form.model.FormAddress
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class CheckoutViewModel(
    private val shippingInfoUseCase: ShippingInfoUseCase,
    private val formAddressCheckoutAddressMapper: AddressMapper,
) : ViewModel() {

    private val checkoutMutable = MutableLiveData<Checkout>()

    private val _checkoutInformation = SingleLiveEvent<CheckoutInformationResult>()

    private val _loadingState = MutableLiveData<Boolean>()

    private val _addressSaved = SingleLiveEvent<Unit>()
    private val _personSaved = SingleLiveEvent<Unit>()
    private val _shippingSaved = SingleLiveEvent<Unit>()
    private val _viewState = SingleLiveEvent<CheckoutViewState>()
    private val _errorEvent = SingleLiveEvent<Unit>()

    /**
     * Stays Undefined until setCheckoutInfo is called.
     */
    private var _bagType: BagType = BagType.Undefined
    val bagType get() = _bagType

    /**
     * Both fields are written only by setCheckoutInfo, and sellerType stays null until that call.
     */
    private var hasBackorderItem: Boolean = false
    private var sellerType: BagSellerType? = null

    val checkoutResult: LiveData<Checkout>
        get() = checkoutMutable
    val checkoutInformation: LiveData<CheckoutInformationResult>
        get() = _checkoutInformation
    val viewState: LiveData<CheckoutViewState>
        get() = _viewState
    val personSaved: LiveData<Unit>
        get() = _personSaved
    val addressSaved: LiveData<Unit>
        get() = _addressSaved
    val shippingSaved: LiveData<Unit>
        get() = _shippingSaved
    val errorEvent: LiveData<Unit>
        get() = _errorEvent
    val loadingState: LiveData<Boolean>
        get() = _loadingState

    /**
     * Reads the last value delivered to checkoutResult. Because updates are posted, this can still
     * return the earlier person right after a save succeeds. It is null when there is no checkout
     * or no pickup.
     */
    val pickUpPerson: Person?
        get() = checkoutResult.value?.pickUp?.person
    val checkoutValue get() = checkoutMutable.value

    fun setCheckoutInfo(
        checkout: Checkout,
        bagType: BagType,
        isThereBackorderCartItem: Boolean,
        bagSellerType: BagSellerType,
    ) {
        this._bagType = bagType
        this.hasBackorderItem = isThereBackorderCartItem
        this.sellerType = bagSellerType

        // postValue is used here, so checkoutValue may still return the previous checkout right
        // after this call returns.
        checkoutMutable.postValue(checkout)
    }

    fun savePerson(person: Person) {
        viewModelScope.launch {
            // Only the person argument is supplied, and the other three positions are null.
            shippingInfoUseCase.updateShippingInfo(null, null, null, person).onStart {
                _viewState.postValue(CheckoutViewState.Loading)
                postLoading(true)
            }.onCompletion {
                postLoading(false)
            }.collect { result ->
                when (result) {
                    is Success -> {
                        setCheckoutValue(result.data)
                        _personSaved.postValue(Unit)
                        // Each successful save also posts shippingSaved, so observers of that
                        // event hear about person, address and shipping saves alike.
                        postShippingSaved()
                    }
                    is Failure -> {
                        _errorEvent.postValue(Unit)
                    }
                }

                // Posted after every emitted result, whether Success or Failure, so the screen
                // leaves Loading even on errors.
                _viewState.postValue(CheckoutViewState.Idle)
            }
        }
    }

    fun saveAddress(formAddress: FormAddress, shouldSavePerson: Boolean) {
        viewModelScope.launch {
            // The address is mapped before the person is built, and both feed one use case call.
            val address = formAddressCheckoutAddressMapper.toCheckoutAddress(formAddress, true)

            // When true, the person comes from the form's name and dayPhone. When false, null is
            // sent alongside the address.
            val person = when (shouldSavePerson) {
                true -> buildPerson(
                    firstName = formAddress.firstName,
                    lastName = formAddress.lastName,
                    phoneNumber = formAddress.dayPhone,
                )
                false -> null
            }

            shippingInfoUseCase.updateShippingInfo(null, null, address, person).onStart {
                _viewState.postValue(CheckoutViewState.Loading)
                postLoading(true)
            }.onCompletion {
                postLoading(false)
            }.collect { result ->
                when (result) {
                    is Success -> {
                        setCheckoutValue(result.data)
                        _addressSaved.postValue(Unit)
                        postShippingSaved()
                    }
                    is Failure -> _errorEvent.postValue(Unit)
                }

                _viewState.postValue(CheckoutViewState.Idle)
            }
        }
    }

    /**
     * Unlike the other two saves, this calls saveShippingInfo with the address and shipping
     * method, but on success it posts the same addressSaved and shippingSaved events as
     * saveAddress.
     */
    fun saveShippingInfo(shippingInfoUPS: ShippingInfoUPS) {
        viewModelScope.launch {
            shippingInfoUseCase.saveShippingInfo(
                shippingInfoUPS.address,
                shippingInfoUPS.shippingMethod,
            ).onStart {
                _viewState.postValue(CheckoutViewState.Loading)
                postLoading(true)
            }.onCompletion {
                postLoading(false)
            }.collect { result ->
                when (result) {
                    is Success -> {
                        setCheckoutValue(result.data)
                        _addressSaved.postValue(Unit)
                        postShippingSaved()
                    }
                    is Failure -> _errorEvent.postValue(Unit)
                }

                _viewState.postValue(CheckoutViewState.Idle)
            }
        }
    }

    /**
     * The form's dayPhone arrives here as phoneNumber and is stored as phone.
     */
    private fun buildPerson(firstName: String, lastName: String, phoneNumber: String): Person {
        return Person(
            firstName = firstName,
            lastName = lastName,
            phone = phoneNumber,
        )
    }

    /**
     * loadingState is set true in onStart and false in onCompletion. onCompletion also runs when
     * the flow throws or is cancelled, whereas viewState returns to Idle only after an emitted
     * result.
     */
    private fun postLoading(state: Boolean) {
        _loadingState.postValue(state)
    }

    private fun postShippingSaved() {
        _shippingSaved.postValue(Unit)
    }

    /**
     * Shares the posting behavior of setCheckoutInfo, so a success observed by collect reaches
     * checkoutResult only later.
     */
    private fun setCheckoutValue(checkout: Checkout) {
        checkoutMutable.postValue(checkout)
    }

}
