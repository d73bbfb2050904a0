/*
 * Drives a cancel-order flow shared by several screens, exposing each step's output as LiveData.
 * loadOrderDetails maps the parcelable into domain details and posts the summary, the payment
 * details and the cancellable items. onCancelRequested records whether the whole order is
 * cancelled and routes to a timeout, a confirmation or item selection. startCancellation or
 * showItemsSelection stores the items and reason that submitCancellation later reads for the
 * request body. So they must run before cancelOrder, which checks the window again, sends the
 * request, then tracks and completes on success or emits a retryable error.
 */
package com.valvirex.bronga.presentation.home.profile.account.myorders.cancel

import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import localtoken.LocalAccessTokenUseCase
import cancelmapper.CancelItemMapper
import app.home.myorders2.MyOrdersInteractor
import app.lifecycle.SingleLiveEvent
import app.ui.getLocale
import app.ui.parseDate
import app.util.setValueSafely
import app.ui.shiftToTimeZone
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import result.ApiError
import result.Failure
import result.Success
import com.valvirex.bronga.domain.home.profile.account.myorders.model.MyOrderDetailItem
import com.valvirex.bronga.domain.home.profile.account.myorders.model.MyOrderDetails
import com.valvirex.bronga.framework.profile.account.ProfileFeatureFlagsHelper
import com.valvirex.bronga.presentation.home.profile.account.myorders.cancel.model.CancelItemsItem
import com.valvirex.bronga.presentation.home.profile.account.myorders.cancel.model.CancelPaymentDetailsUiModel
import com.valvirex.bronga.presentation.home.profile.account.myorders.cancel.model.CancelSummaryRelease
import com.valvirex.bronga.presentation.home.profile.account.myorders.cancel.model.TimeoutExpired
import com.valvirex.bronga.presentation.home.profile.account.myorders.details.model.MyOrderDetailsParcelable
import kotlinx.coroutines.launch
import myorders.mapping.MyOrderDetailsParcelableMapper
import orders.OrdersAnalytics
import java.text.SimpleDateFormat
import java.util.Date
import ui.error.ErrorTriggerViewModel
import ui.error.ErrorTriggerViewModelImpl
import ui.error.RetryableError

/**
 * Error emission is delegated to errorTrigger, and errorLiveData exposes its stream to satisfy
 * ErrorTriggerViewModel.
 */
class CancelItemsSharedViewModel(
    private val myOrderDetailsParcelableMapper: MyOrderDetailsParcelableMapper,
    private val cancelItemMapper: CancelItemMapper,
    private val myOrdersUseCase: MyOrdersInteractor,
    private val myOrdersEventsAnalytics: OrdersAnalytics,
    private val localAccessTokenUseCase: LocalAccessTokenUseCase,
    private val profileFeatureFlagsHelper: ProfileFeatureFlagsHelper,
) : ViewModel(), ErrorTriggerViewModel {
    private val errorTrigger = ErrorTriggerViewModelImpl()
    /**
     * Written only by onCancelRequested and read by trackCancellation to pick "Full" or "Partial";
     * if onCancelRequested never ran, a successful cancellation is tracked as "Partial".
     */
    private var entireOrderCancelled = false
    private val navigationEvents = SingleLiveEvent<Navigation>()
    private val navigation: LiveData<Navigation> = navigationEvents
    /**
     * checkTimeout can post false here, while onCancelRequested and cancelOrder only ever post
     * true.
     */
    private val timeoutExpiredEvents = MutableLiveData<Boolean>()
    private val timeoutExpired: LiveData<Boolean> = timeoutExpiredEvents

    private val loadingEvents = SingleLiveEvent<Boolean>()
    private val selectedItemsEvents = SingleLiveEvent<List<CancelItemsItem>>()
    private val cancelReasonEvents = MutableLiveData<String>()

    private val cancelReason: LiveData<String> = cancelReasonEvents
    private val cancelItemsEvents = SingleLiveEvent<List<CancelItemsItem>>()
    private val summaryEvents = SingleLiveEvent<CancelSummaryRelease>()
    private val paymentDetailsEvents = SingleLiveEvent<List<CancelPaymentDetailsUiModel>>()
    private val confirmEvents = SingleLiveEvent<Boolean>()
    private val confirmed: LiveData<Boolean> = confirmEvents
    private val completedEvents = SingleLiveEvent<Unit>()
    private val completed: LiveData<Unit> = completedEvents
    /**
     * Shared state between the selection step and submitCancellation: the request body is built
     * from whatever these hold when the request is launched, not when cancelOrder was called.
     */
    private var selectedItems: List<CancelItemsItem> = emptyList()
    private var reason: String = ""

    override val errorLiveData: LiveData<RetryableError>
        get() = errorTrigger.errorLiveData

    /**
     * Returns an empty list when orderItems is null or empty; otherwise the mapper's list is
     * returned and cancelItems stays unused.
     */
    fun mapCancelItemsFromDetails(myOrderDetails: MyOrderDetails): List<CancelItemsItem> {
        val cancelItems: MutableList<CancelItemsItem> = ArrayList()
        val orderItems = myOrderDetails.orderItems

        if (!orderItems.isNullOrEmpty()) {
            return mapCancelItems(orderItems)
        }

        return cancelItems
    }

    /**
     * mapOrderDetails posts the summary and payment details before this assignment, so observers
     * get those first and the item list last.
     */
    fun loadOrderDetails(orderDetailsParcelable: MyOrderDetailsParcelable) {
        cancelItemsEvents.value = mapOrderDetails(orderDetailsParcelable)
    }

    fun getCancelItemsEvents(): LiveData<List<CancelItemsItem>> {
        return cancelItemsEvents
    }

    fun getPaymentDetailsEvents(): LiveData<List<CancelPaymentDetailsUiModel>> {
        return paymentDetailsEvents
    }

    fun getSummaryEvents(): LiveData<CancelSummaryRelease> {
        return summaryEvents
    }

    fun getNavigation(): LiveData<Navigation> {
        return navigation
    }

    fun getSelectedItemsEvents(): LiveData<List<CancelItemsItem>> {
        return selectedItemsEvents
    }

    fun getCompletedEvents(): LiveData<Unit> {
        return completed
    }

    fun getConfirmed(): LiveData<Boolean> {
        return confirmed
    }

    fun getTimeoutExpired(): LiveData<Boolean> {
        return timeoutExpired
    }


    fun getCancelReason(): LiveData<String> {
        return cancelReason
    }

    fun getLoadingEvents(): LiveData<Boolean> {
        return loadingEvents
    }

    fun navigateBack() {
        navigationEvents.setValueSafely(Navigation.Back)
    }

    /**
     * Unlike showItemsSelection, this also stores the given reason, so the request body carries
     * it.
     */
    fun startCancellation(
        reason: String,
        items: List<CancelItemsItem>,
    ) {
        this.reason = reason
        selectedItems = items
        // Emits the passed items, which selectedItems also keeps for the request body.
        selectedItemsEvents.setValueSafely(items)
        cancelReasonEvents.setValueSafely(reason)
        navigationEvents.setValueSafely(Navigation.Confirm)
    }

    /**
     * The choice is tracked before the window check, so it is recorded even when the window has
     * already closed. The flag is also saved before that check, so trackCancellation later sees
     * this call's choice.
     */
    fun onCancelRequested(
        cancellationWindowLimit: String,
        isEntireOrderBeingCancelled: Boolean,
        selectedItems: List<CancelItemsItem>,
        orderId: String,
    ) {
        entireOrderCancelled = isEntireOrderBeingCancelled
        trackCancelChoice(isEntireOrderBeingCancelled, orderId)

        // An unparsable limit counts as expired, so bad input shows the timeout rather than
        // letting the cancellation continue.
        if (parseCancellationWindow(cancellationWindowLimit).isTimeoutExpired) {
            timeoutExpiredEvents.setValueSafely(true)
        } else if (isEntireOrderBeingCancelled) {
            confirmEvents.value = true
        } else {
            showItemsSelection(selectedItems)
        }
    }

    /**
     * The window is checked again here because time passes between choosing and confirming; a
     * limit that lapses in between blocks the request.
     */
    fun cancelOrder(
        cancellationWindowLimit: String,
        orderId: String,
        etag: String,
    ) {
        myOrdersEventsAnalytics.trackTrackOrder(orderId)
        if (parseCancellationWindow(cancellationWindowLimit).isTimeoutExpired) {
            timeoutExpiredEvents.value = true
        } else {
            submitCancellation(cancellationWindowLimit, orderId, etag)
        }
    }

    fun navigateToDone() {
        navigationEvents.setValueSafely(Navigation.Done)
    }

    private fun mapOrderDetails(orderDetailsParcelable: MyOrderDetailsParcelable): List<CancelItemsItem> {
        val details = myOrderDetailsParcelableMapper.toOrderDetails(orderDetailsParcelable)
        postSummary(details)
        postPaymentDetails(details)
        return mapCancelItemsFromDetails(details)
    }

    private fun submitCancellation(
        cancellationWindowLimit: String,
        orderId: String,
        etag: String,
    ) {
        // Runs in viewModelScope, so an in-flight request stops when the ViewModel is cleared.
        viewModelScope.launch {
            val accessToken = localAccessTokenUseCase.getAccessToken()

            if (accessToken.isNullOrEmpty()) {
                // Without an access token the cancellation cannot be sent; offer a retry instead
                handleError(ApiError.Unauthorized()) {
                    cancelOrder(cancellationWindowLimit, orderId, etag)
                }
            } else {
                // Uses the stored selectedItems and reason, so a partial cancel reached through
                // showItemsSelection sends the reason last stored by startCancellation, or "" if
                // it never ran.
                val body = cancelItemMapper.toItemCancelBody(selectedItems, reason)

                myOrdersUseCase.cancelItems(
                    id = orderId,
                    etag = etag,
                    itemsCancellation = body
                )
                    .onStart { loadingEvents.setValueSafely(true) }
                    .catch { loadingEvents.setValueSafely(false) }
                    .collect { response ->
                        loadingEvents.setValueSafely(false)
                        // Loading is cleared for every emitted response. An exception thrown by
                        // the flow only clears loading through catch; it emits no error and offers
                        // no retry.
                        when (response) {
                            is Success -> {
                                // Sets collapse duplicates; for example, two selected lines with
                                // the same productId and the same reason give one id and one
                                // reason.
                                val productsIds = selectedItems.map { it.productId }.toSet()
                                val productReasons = body.items.map { it.reason }.toSet()
                                trackCancellation(productsIds, productReasons, orderId)
                            }

                            is Failure -> handleError(response.error) {
                                // The retry goes back through cancelOrder, so the window check,
                                // the token lookup and the body building all run again.
                                cancelOrder(cancellationWindowLimit, orderId, etag)
                            }
                        }
                    }
            }
        }
    }

    private fun mapCancelItems(items: List<MyOrderDetailItem>): List<CancelItemsItem> {
        return cancelItemMapper.toCancelItems(items)
    }

    private fun postPaymentDetails(myOrderDetails: MyOrderDetails) {
        var paymentDetails = cancelItemMapper.toPaymentDetails(myOrderDetails)

        paymentDetailsEvents.value = paymentDetails
    }

    private fun postSummary(myOrderDetails: MyOrderDetails) {
        summaryEvents.value = cancelItemMapper.toSummary(myOrderDetails)
    }

    /**
     * The visible reason is reset to "" while the stored reason field keeps its old value.
     */
    private fun showItemsSelection(selectedItems: List<CancelItemsItem>) {
        this.selectedItems = selectedItems
        selectedItemsEvents.value = selectedItems
        cancelReasonEvents.value = ""
        navigationEvents.setValueSafely(Navigation.Confirm)
    }

    private fun trackCancellation(
        productIdsCancelled: Set<String>,
        productCancellationReasons: Set<String>,
        orderId: String,
    ) {
        // Depends on onCancelRequested having set entireOrderCancelled earlier in the flow.
        val cancellationType = if (entireOrderCancelled) "Full" else "Partial"
        myOrdersEventsAnalytics.trackCancelOrder(
            productIdsCancelled,
            orderId,
            cancellationType,
            productCancellationReasons,
        )
        // Reached only from the Success branch, after the analytics call, so completion is never
        // signalled for a failed request.
        completedEvents.setValueSafely(Unit)
    }

    private fun trackCancelChoice(
        isEntireOrderBeingCancelled: Boolean,
        orderId: String,
    ) {
        // The full-order choice is tracked with trackOrderDetailsLink, and a partial choice with
        // trackReturnOrder.
        if (isEntireOrderBeingCancelled) {
            myOrdersEventsAnalytics.trackOrderDetailsLink(orderId)
        } else {
            myOrdersEventsAnalytics.trackReturnOrder(orderId)
        }
    }

    fun handleError(
        error: ApiError,
        retryAction: () -> Unit,
    ) {
        errorTrigger.emitError(error, retryAction)
    }

    /**
     * Parsing and time-zone shifting both fall back to "expired" with empty text when they return
     * null. Otherwise the result is expired only when the current time is strictly after the
     * limit, so equal times still count as open. The display text is the limit formatted as hour
     * and minute with the locale's AM/PM marker, lowercased, for example "3:30 pm".
     */
    fun parseCancellationWindow(cancellationLimit: String): TimeoutExpired {
        val cancellationDate = parseDate(cancellationLimit, "yyyy-MM-dd'T'HH:mm:ss'Z'")
            ?: return TimeoutExpired(true, "")

        val cancelTime = shiftToTimeZone(cancellationDate, "UTC")
            ?: return TimeoutExpired(true, "")

        val dateFormat = SimpleDateFormat("h:mm a", getLocale())
        val isTimeoutExpired = Date().time > cancelTime.time

        val timeText = dateFormat.format(cancelTime.time).lowercase()

        return TimeoutExpired(isTimeoutExpired, timeText)
    }



    /**
     * Emits the current state on every call, including false, so observers can clear a previously
     * shown timeout.
     */
    fun checkTimeout(cancellationWindowLimit: String) {
        val timeout = parseCancellationWindow(cancellationWindowLimit).isTimeoutExpired
        timeoutExpiredEvents.setValueSafely(timeout)
    }

    @Keep
    sealed class Navigation {
        object Back : Navigation()
        object Confirm : Navigation()
        object Done : Navigation()
    }
}
