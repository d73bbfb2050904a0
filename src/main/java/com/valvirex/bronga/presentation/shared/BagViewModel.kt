package com.valvirex.bronga.presentation.shared

import androidx.lifecycle.ViewModel
import com.valvirex.bronga.domain.home.buy.cart.model.CartData
import com.valvirex.bronga.domain.home.shared.rewards.model.RewardType
import com.valvirex.bronga.presentation.home.buy.bag.model.BannerCallback
import com.valvirex.bronga.presentation.home.buy.bag.model.BottomBannerData
import com.valvirex.bronga.presentation.home.shared.dropship.model.MyBagUIModel.MyBagUIProductItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import result.ApiError
import result.Result2
import result.Success
import resulthandling.handleResult

abstract class BagViewModel : ViewModel() {

    private val _myBagState = MutableStateFlow<Result2<CartData, ApiError>?>(null)
    private val _authenticatedFlag = MutableStateFlow(false)
    val authenticatedFlag = _authenticatedFlag


    private val _bagNavigationState = MutableStateFlow<BagNavigationEvent?>(null)
    val bagNavigationState = _bagNavigationState

    private val bannerStateEvents = MutableStateFlow<BagNavigationEvent?>(null)

    private val _bagActionsSnackBar = MutableStateFlow<BagActionsSnackBar?>(null)
    val bagActionsSnackBar: StateFlow<BagActionsSnackBar?> = _bagActionsSnackBar

    fun setBagActionsSnackBar(action: BagActionsSnackBar?) {
        _bagActionsSnackBar.value = action
    }

    /**
     * Returns null unless the stored bag state is a Success.
     */
    fun bottomBannerDataFromBag(mapper: BottomBannerMapper): BottomBannerData? =
        (_myBagState.value as? Success)?.let { mapper.invoke(it.data.cartItems) }

    open fun loadBanner(
        bannerCallback: BannerCallback,
        scope: CoroutineScope,
        productIndex: Int,
    ) {
        // A negative index means no product, so no banner is loaded.
        if (productIndex > -1) {
            bottomBannerDataFromBag(mapper = BottomBannerMapper)?.let { data ->
                scope.launch {
                    bannerCallback.onBottomBannerDataReady(data)
                }
            }
        }
    }

    fun saveItemForLater(item: MyBagUIProductItem) {
        safeLaunch {
            // onStart raises the flag before the request, and catch lowers it again if the flow
            // throws.
            saveForLater(item).onStart {
                _authenticatedFlag.value = true
            }.catch {
                _snackBarActions.value = SnackBarActions.Dismiss
                _authenticatedFlag.value = false
            }.collect { result ->
                setBagActionsSnackBar(BagActionsSnackBar.SaveForLater(item))
                // The lambda re-runs this same call with the same item, so a retry from
                // handleResult goes through the full flow again.
                handleResult(result) {
                    saveItemForLater(item)
                }
                if (result is Success) {
                    // Saving from the bag posts isDropShipAvailable = false; the out-of-stock path
                    // posts true.
                    bannerStateEvents.value = BagNavigationEvent.ItemSavedState(item, isDropShipAvailable = false)
                    handleSavedItemsResult(result)
                }
            }
        }
    }

    open fun saveForLaterFromOutOfStock(item: MyBagUIProductItem) {
        safeLaunch {
            saveForLater(item).onStart {
                _authenticatedFlag.value = true
            }.catch {
                _snackBarActions.value = SnackBarActions.Dismiss
                _authenticatedFlag.value = false
            }.collect { result ->
                handleResult(result) {
                    saveForLaterFromOutOfStock(item)
                }
                if (result is Success) {
                    bannerStateEvents.value = BagNavigationEvent.ItemSavedState(item, isDropShipAvailable = true)
                    handleSavedItemsResult(result)
                }
            }
        }
    }

    private fun handleSavedItemsResult(result: Result2<CartData, ApiError>?) {
        // A Success can still carry an "error" entry in its data, so it is checked here; a null
        // result posts nothing.
        if (result?.data?.get("error") != null) {
            bannerStateEvents.value = BagNavigationEvent.Error(result.data["error"].toString())

            // BagEmpty is posted only when no bag state has been stored.
            if (_myBagState.value == null) {
                _bagNavigationState.value = BagNavigationEvent.BagEmpty
            }
        }
    }

    private val _snackBarActions = MutableStateFlow<SnackBarActions>(SnackBarActions.Dismiss)
    val snackBarActions: StateFlow<SnackBarActions> = _snackBarActions

    abstract fun saveForLater(uiProduct: MyBagUIProductItem): Flow<Result2<CartData, ApiError>>

    protected abstract fun applyRewardToBag(
        code: String,
        pin: String?,
        rewardType: RewardType
    ): Flow<Result2<CartData, ApiError>>

    fun applyReward(
        code: String,
        pin: String?,
        rewardType: RewardType
    ) {
        safeLaunch {
            applyRewardToBag(code, pin, rewardType).onStart {
                _authenticatedFlag.value = true
            }.catch {
                // Unlike the item actions, a failed reward leaves the snackbar state as it was.
                _authenticatedFlag.value = false
            }.collect { result ->
                trackCode(code)
                handleResult(result) {
                    applyReward(code, pin, rewardType)
                }
            }
        }
    }

    fun trackCode(code: String) {
        val codePrefix = tracker.getCodePrefix(code)
        // A prefix of "AB" gives the event "Card_ab_Apply".
        tracker.trackCandSEvent("Card_${codePrefix.lowercase()}_Apply")
    }

    abstract fun deleteItem(uiProduct: MyBagUIProductItem): Flow<Result2<CartData, ApiError>>

    internal abstract val tracker: MyBagTrackingContract

    /**
     * Subclasses decide the scope and error handling for every action here.
     */
    protected abstract fun safeLaunch(block: suspend CoroutineScope.() -> Unit)

    fun launchDeleteItem(item: MyBagUIProductItem) {

        safeLaunch {
            deleteItem(item)
                .onStart { _authenticatedFlag.value = true }
                .catch { _snackBarActions.value = SnackBarActions.Dismiss; _authenticatedFlag.value = false }
                .collect { result ->
                    handleResult(result) {
                        launchDeleteItem(item)
                    }
                    if (result is Success) {
                        // ItemRemoved is posted before the error check, so a Success with an
                        // "error" entry emits both events.
                        _bagNavigationState.value = BagNavigationEvent.ItemRemoved(item)
                        handleSavedItemsResult(result)
                    }
                }
        }
    }
}
