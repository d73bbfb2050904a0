/*
 * Holds one loaded checkout and its address list, and turns them into LiveData streams for an
 * address picker and an edit form. onCheckoutLoaded must run first, because it fills the lateinit
 * state that prepareEditAddress and selectAddress read. A selection updates the selected address
 * and republishes the chooser items with the new flag. It then starts a shipping update whose
 * results arrive in checkoutState, while refreshDone reports when the update starts or fails. The
 * CheckoutEvents overrides pass their arguments unchanged to one CheckoutAnalytics instance.
 */
package com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.address.viewmodel

import accelerated.review.DeliveryUiMapper
import accelerated.review.UpsUseCase

import app.checkout.CheckoutAnalytics
import app.checkout.CheckoutEvents

import app.lifecycle.SingleLiveEvent

import shippinginfo.ShippingInfoUseCase

import ui.error.ErrorTriggerViewModel
import ui.error.ErrorTriggerViewModelImpl
import ui.error.handleError

import analytics.AnalyticsService

import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.braze.Braze
import com.valvirex.bronga.domain.home.buy.cart.BagSellerType
import com.valvirex.bronga.domain.home.buy.checkout.model.Checkout
import com.valvirex.bronga.domain.home.buy.checkout.model.CheckoutAddress
import com.valvirex.bronga.domain.home.buy.checkout.model.Person
import com.valvirex.bronga.domain.home.buy.checkout.review.model.CheckoutPlaceOrder
import com.valvirex.bronga.domain.home.shared.rewards.model.RewardType
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.address.ShippingMethodInfo
import com.valvirex.bronga.presentation.home.buy.checkout.chooserlist.model.ChooserItem
import com.valvirex.bronga.presentation.home.profile.account.address.form.model.FormAddress

import checkoututils.CheckoutUtils

import result.ApiError
import result.Failure
import result.Success

import signin.SignedInStatusUseCase

import kotlinx.coroutines.launch

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

class AddressViewModel(
    private val shippingInfoUseCase: ShippingInfoUseCase,
    private val deliveryUiMapper: DeliveryUiMapper,
    private val analyticsService: AnalyticsService,
    private val upsUseCase: UpsUseCase
) : ViewModel(), ErrorTriggerViewModel by ErrorTriggerViewModelImpl(), CheckoutEvents {

    /**
     * Built once from the injected service, and used by every CheckoutEvents override below.
     */
    private val analyticsTracker: CheckoutAnalytics = CheckoutAnalytics(analyticsService)
    /**
     * Assigned only in onCheckoutLoaded. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var checkout: Checkout
    private lateinit var checkoutAddresses: List<CheckoutAddress>

    /**
     * Becomes true when a shipping update flow starts collecting, and false when its upstream
     * throws.
     */
    private val refreshDone = SingleLiveEvent<Boolean>()
    /**
     * The list built on load. updatedAddressChooserItems carries the list rebuilt after each
     * selection.
     */
    private val addressChooserItems = SingleLiveEvent<List<ChooserItem>>()
    private val updatedAddressChooserItems = SingleLiveEvent<List<ChooserItem>>()
    private val checkoutState = MutableLiveData<Checkout>()
    private val editAddressData = MutableLiveData<EditAddressData>()
    private val selectedAddress = MutableLiveData<CheckoutAddress>()

    @Keep
    data class EditAddressData(
        val addressId: String,
        val formAddress: FormAddress
    )

    fun getEditAddressData(): LiveData<EditAddressData> {
        return editAddressData
    }

    /**
     * Needs onCheckoutLoaded first. Passes the address found by id to the mapper with a null
     * second argument.
     */
    fun prepareEditAddress(addressId: String) {
        val formAddress = CheckoutUtils.findAddress(checkoutAddresses, addressId)
        editAddressData.value = EditAddressData(
            addressId,
            deliveryUiMapper.mapFormAddress(formAddress, null)
        )
    }

    fun getCheckoutLiveState(): LiveData<Checkout> {
        return checkoutState
    }

    fun getSelectedAddress(): LiveData<CheckoutAddress> {
        return selectedAddress
    }

    fun getAddressChooserItems(): LiveData<List<ChooserItem>> {
        return addressChooserItems
    }

    fun getUpdatedAddressChooserItems(): LiveData<List<ChooserItem>> {
        return updatedAddressChooserItems
    }

	fun getRefreshDone(): LiveData<Boolean> {
		return refreshDone
	}

    fun onCheckoutLoaded(
		checkout: Checkout,
		addressParamAux: CheckoutAddress?
	) {
        // Must be stored before createGroupAddresses runs, because that method reads checkout.
        this.checkout = checkout
        // Group delivery addresses come first, followed by the shipping addresses
		 checkoutAddresses = createGroupAddresses() +
				CheckoutUtils.toAddressList(checkout.shippingAddresses)
		 // Picks the selection from the addresses' own selected flags through getSelectedId and
		 // findAddress.
		 selectedAddress.value = CheckoutUtils.findAddress(
			 checkoutAddresses, CheckoutUtils.getSelectedId(checkoutAddresses)
		 )
		// The caller's address is a fallback only. If the lookup already found a selection, that
		// selection is kept.
		if (addressParamAux != null && selectedAddress.value == null) selectedAddress.value = addressParamAux

		// Uses the full list, group addresses included, with the same false flag that
		// selectAddress passes.
		addressChooserItems.value = deliveryUiMapper.mapChooserItems(checkoutAddresses, false)
    }

    /**
     * Yields an empty list when UPS is off, otherwise exactly one entry. That entry is still
     * mapped when no UPS group is found, because null delivery info goes to the mapper.
     */
    private fun createGroupAddresses(): List<CheckoutAddress> = mutableListOf<CheckoutAddress>().apply {
        if (upsUseCase.isUpsEnabled(checkout)) {
            val upsGroup = upsUseCase.findUpsGroup(checkout.checkoutGroups)
            add(deliveryUiMapper.mapDeliveryAddress(upsGroup?.deliveryInfo))
        }
    }

    fun selectAddress(
		addressId: String,
		shippingInfoParam: ShippingMethodInfo
	) {
        // Looks the address up in checkoutAddresses, whose selected flags stay as they were at
        // load time. Only the copies below carry the new flag.
        selectedAddress.value = CheckoutUtils.findAddress(checkoutAddresses, addressId)
        updatedAddressChooserItems.value = deliveryUiMapper.mapChooserItems(
			mutableListOf<CheckoutAddress>().apply {
				addAll(markSelectedAddress(addressId))
			},
			false
		)
		// The shipping country is always null on this path. The method's id and typeId are
		// forwarded when shippingInfoParam is set.
		launchShippingUpdate(selectedAddress.value, null, shippingInfoParam)
    }

    /**
     * Returns copies with only matching ids flagged. For example, with A (selected) and B,
     * choosing B gives A=false and B=true, and an id that matches nothing unflags every copy.
     */
    private fun markSelectedAddress(addressId: String): List<CheckoutAddress> {
        val addresses = checkoutAddresses
        return addresses.map { p ->
            p.copy(selected = p.id == addressId)
        }
    }

    private fun launchShippingUpdate(
        address: CheckoutAddress?,
        shippingCountry: Person?,
        shippingInfoParam: ShippingMethodInfo?
    ) {
        // Runs in viewModelScope, so clearing the ViewModel cancels the collection.
        viewModelScope.launch {
            shippingInfoUseCase.updateShippingInfo(
                shippingInfoParam?.id,
                shippingInfoParam?.typeId,
                address,
                shippingCountry
            ).onStart {
                    // Fires before the first emission, so observers see true as soon as the update
                    // begins.
                    refreshDone.value = true
            }
            .catch {
                // Catches only exceptions thrown upstream of this operator, not ones thrown inside
                // collect.
                refreshDone.value = false
            }
            .collect { result ->
                when (result) {
                    is Success -> checkoutState.value = result.value

                    is Failure -> handleError(result.error) {
                        // Retrying calls this method again with the same arguments, which launches
                        // a new coroutine and a fresh flow.
                        launchShippingUpdate(address, shippingCountry, shippingInfoParam)
                    }
                }
            }
        }
    }

    /**
     * Like the other overrides, this one does nothing but forward its arguments to
     * analyticsTracker.
     */
    override suspend fun trackScreenRewards(
        screen: String,
        rewardsType: RewardType?,
        loyaltyTierStatus: String
    ) {
        analyticsTracker.trackScreenRewards(screen, rewardsType, loyaltyTierStatus)
    }

    override fun trackCode(code: String, screen: String) {
        analyticsTracker.trackCode(code, screen)
    }

    override fun trackCodeError(code: String, errorCode: String, errorMessage: String?, screen: String) {
        analyticsTracker.trackCodeError(code, errorCode, errorMessage, screen)
    }

    override suspend fun trackCheckoutStep(
        checkoutStep: String,
        signedInStatusUseCase: SignedInStatusUseCase
    ) {
        analyticsTracker.trackCheckoutStep(checkoutStep, signedInStatusUseCase)
    }

    override suspend fun trackPageView(
        pageName: String,
        productCCIdApp: List<String>,
        productPageType: List<String>,
        loyaltyTierStatus: String?
    ) {
        analyticsTracker.trackPageView(pageName, productCCIdApp, productPageType, loyaltyTierStatus)
    }

    override fun reportNavigationError(errorCode: String, errorMessage: String, navigationFrom: String) {
        analyticsTracker.reportNavigationError(errorCode, errorMessage, navigationFrom)
    }

    override suspend fun trackCheckoutError(
        screen: String,
        error: ApiError,
        rewardsType: RewardType?,
        loyaltyTierStatus: String
    ) {
        analyticsTracker.trackCheckoutError(screen, error, rewardsType, loyaltyTierStatus)
    }

    /**
     * Passes all five arguments, including the possibly null Braze instance, to the tracker.
     */
    override suspend fun placeOrder(
        order: CheckoutPlaceOrder,
        checkout: Checkout,
        bagSellerType: BagSellerType,
        brazeEvent: Braze?,
        loyaltyTierStatus: String?
    ) {
        analyticsTracker.placeOrder(order, checkout, bagSellerType, brazeEvent, loyaltyTierStatus)
    }
}
