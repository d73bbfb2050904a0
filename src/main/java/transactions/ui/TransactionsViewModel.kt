/*
 * Loads a card's transactions into one observable list from three sources: a single chosen month,
 * a keyword search over the last 24 months, or pending transactions followed by the current month
 * so far. Month labels built at construction act both as the choices for setSelectedMonth and as
 * the source of request date ranges, which are parsed back into yyyy-MM-dd bounds. Month loads and
 * searches share filterJob, while the pending path runs under loadJob. Errors and messages are
 * forwarded to the ErrorTriggerStore, whose streams the overridden properties expose.
 */
package transactions.ui

import usecase.TransactionsUseCase
import result.Failure
import result.Result
import result.Success
import app.lifecycle.SingleLiveEvent
import app.outcome.Outcome
import app.util.formatDate
import app.util.formatMonthStart
import app.util.setValueSafely
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvirex.wallet.barclays.app.presentation.card.transactions.model.TransactionUiModel
import com.valvirex.wallet.barclays.domain.utils.error.Error
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.onStart
import error.handler.CustomMessageHolder
import error.handler.ErrorTriggerViewModel
import error.handler.RetryableError
import error.handler.ErrorTriggerStore
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TransactionsViewModel(private val transactionsUseCase: TransactionsUseCase) : ViewModel(), ErrorTriggerViewModel {
    private val disposables = ErrorTriggerStore()
    /**
     * Shared by loadTransactions and searchTransactions, and each cancels it before launching, so
     * only the latest month or search request keeps writing to transactionsData.
     */
    private var filterJob: Job? = null
    private var loadJob: Job? = null
    /**
     * Index into monthLabels, where 0 is the current month; setSelectedMonth does not check it, so
     * a value outside 0..23 makes selectedMonthName throw.
     */
    private var selectedMonthIndex = 0
    private val transactionsData = SingleLiveEvent<List<TransactionUiModel.TransactionItemUiModel>>()
    private val completionEvent = SingleLiveEvent<Unit>()
    private val loadingData = SingleLiveEvent<Boolean>()
    private val retryEvent = SingleLiveEvent<Unit>()
    private val filterState = SingleLiveEvent<Outcome>()
    private val pendingState = SingleLiveEvent<Outcome>()
    private val searchState = SingleLiveEvent<Outcome>()
    private val errorMessage = SingleLiveEvent<String>()
    private val monthLabels = ArrayList<String>()
    /**
     * Only its size matters: 24 iterations yield 24 labels.
     */
    private val monthRange = 1..24

    override val customMessage: LiveData<CustomMessageHolder>
        get() = disposables.customMessage
    override val errorEvents: LiveData<RetryableError>
        get() = disposables.errorEvents
    override val messages: LiveData<String>
        get() = disposables.messages
    val selectedMonth: Int
        get() = selectedMonthIndex
    val selectedMonthName: String
        get() = monthLabels[selectedMonthIndex]
    val monthNames: List<String>
        get() = monthLabels
    val loading: LiveData<Boolean> = loadingData
    val retry: LiveData<Unit> = retryEvent
    val filterStateLive: LiveData<Outcome> = filterState
    val pendingStateLive: LiveData<Outcome> = pendingState
    val searchStateLive: LiveData<Outcome> = searchState

    /**
     * Screen View Model events[transactions] for view observing
     */
    val transactions: LiveData<List<TransactionUiModel.TransactionItemUiModel>> = transactionsData

    /**
     * Emits when the recent transactions failed to load and only the pending ones are shown
     */
    val queue: LiveData<Unit> = completionEvent

    /**
     * Labels run newest first, so index 0 is the current month and index 23 is 23 months earlier;
     * starting in March 2024, the last label is April 2022. Only month and year are formatted, so
     * any day clamping by Calendar.add does not change them.
     */
    init {
        monthLabels.clear()
        val calendar = Calendar.getInstance()
        for (index in monthRange) {
            val monthName = calendar.time.formatDate("MMMM yyyy")
            monthLabels.add(monthName)
            calendar.add(Calendar.MONTH, -1)
        }
    }

    /**
     * The day is pinned to 1 so the date is valid in every month: on 31 March, asking for February
     * 2024 gives 1 February rather than a date rolled over into March. A name outside the twelve
     * English months falls back to January, and a non-numeric year throws NumberFormatException.
     */
    private fun toCalendar(month: String, year: String): Calendar {
        return Calendar.getInstance().apply {
            this.set(Calendar.DAY_OF_MONTH, 1)
            this.set(Calendar.MONTH, when (month.uppercase(Locale.ROOT)) {
                "JANUARY" -> 0
                "FEBRUARY" -> 1
                "MARCH" -> 2
                "APRIL" -> 3
                "MAY" -> 4
                "JUNE" -> 5
                "JULY" -> 6
                "AUGUST" -> 7
                "SEPTEMBER" -> 8
                "OCTOBER" -> 9
                "NOVEMBER" -> 10
                "DECEMBER" -> 11
                else -> 0
            })
            this.set(Calendar.YEAR, year.toInt())
        }
    }

    private fun monthStartDate(month: String, year: String): String {
        val calendar = toCalendar(month, year)
        // For June 2023 this gives 2023-06-01.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DATE))
        return calendar.time.formatDate("yyyy-MM-dd")
    }

    private fun monthEndDate(month: String, year: String): String {
        val calendar = toCalendar(month, year)
        // getActualMaximum follows month length and leap years, so February 2024 yields 2024-02-29
        // and February 2023 yields 2023-02-28.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DATE))
        return calendar.time.formatDate("yyyy-MM-dd")
    }

    private fun cancelLoadJob() {
        loadJob?.cancel()
    }
    /**
     * Cancels only the pending-plus-current-month load; a running month or search request in
     * filterJob keeps going.
     */
    fun cancelLoading() {
        cancelLoadJob()
    }

    fun loadTransactions(accountId: String, filterDate: String) {
        filterJob?.cancel()
        filterJob = viewModelScope.launch {
            // filterDate is expected to look like a label, "MMMM yyyy"; with no space, range[1]
            // throws inside the coroutine. "June 2023" requests 2023-06-01 to 2023-06-30.
            val range = filterDate.split(" ")
            // Exceptions thrown by the flow are caught and only reset the loading flag and
            // filterState, while Result failures reach TransactionsCollector instead.
            transactionsUseCase.getTransactions(accountId, monthStartDate(range.first(), range[1]), monthEndDate(range.first(), range[1]))
                    .onStart { loadingData.setValueSafely(true); filterState.value = Outcome.Failure }
                    .catch { loadingData.setValueSafely(false); filterState.value = Outcome.Success }
                    .conflate()
                    .collect(TransactionsCollector())
        }
    }

    fun searchTransactions(accountId: String, keyword: String) {
        filterJob?.cancel()
        filterJob = viewModelScope.launch {
            // The search runs from the oldest label's first day to the newest label's last day, so today is in it.
            val from = monthLabels.last().split(" ")
            val to = monthLabels.first().split(" ")
            // With 24 labels the span covers 24 calendar months, e.g. 2022-04-01 to 2024-03-31
            // when the current month is March 2024.
            transactionsUseCase.searchTransactions(accountId, monthStartDate(from.first(), from[1]), monthEndDate(to.first(), to[1]), keyword)
                    .onStart { loadingData.setValueSafely(true); pendingState.value = Outcome.Failure }
                    .catch { loadingData.setValueSafely(false); pendingState.value = Outcome.Success }
                    .conflate()
                    .collect(SearchCollector())
        }
    }

    /**
     * Pending transactions are fetched first, and a pending Failure is treated as an empty list,
     * so the current-month request still runs once for each pending emission.
     */
    private suspend fun fetchTransactions(accountId: String) {
        transactionsUseCase.getPendingTransactions(accountId)
                .onStart {
                    loadingData.postValue(true)
                    searchState.value = Outcome.Failure
                }
                .collect { transactions ->
                    when (transactions) {
                        is Success -> storeTransactions(accountId, transactions.data)
                        is Failure -> storeTransactions(accountId, emptyList())
                    }
                }
    }

    private suspend fun storeTransactions(accountId: String, pendingTransactions: List<TransactionUiModel.TransactionItemUiModel>) {
        val nowDate = Date()
        // The range runs from the first of the current month up to today, both formatted as
        // yyyy-MM-dd.
        transactionsUseCase.getTransactions(accountId, nowDate.formatMonthStart("yyyy-MM-dd"), nowDate.formatDate("yyyy-MM-dd"))
                .catch {
                    loadingData.postValue(false)
                    searchState.value = Outcome.Success
                }
                .collect(PendingMerger(pendingTransactions))
    }

    fun loadTransactionsFor(accountId: String) {
        cancelLoadJob()
        // Cancelling the previous load first keeps two pending-plus-current merges from writing to
        // transactionsData in turn.
        loadJob = viewModelScope.launch {
            fetchTransactions(accountId)
        }
    }

    fun getErrorMessage(): LiveData<String> {
        return errorMessage
    }

    fun retry() {
        retryEvent.value = Unit
    }

    override fun showError(error: Error, retryAction: () -> Unit) {
        disposables.postError(error, retryAction)
    }

    fun showMessage(message: String) {
        displayMessage(message)
    }

    override fun displayMessage(message: String) {
        disposables.postMessage(message)
    }

    fun setSelectedMonth(index: Int) {
        selectedMonthIndex = index
    }

    fun setErrorText(showText: String) {
        errorMessage.value = showText
    }

    /**
     * Index 0 is the current month, so the given list is shown as it is; any other selection
     * discards the list and reloads the selected month through loadTransactions, using its label.
     */
    fun applyTransactions(list: List<TransactionUiModel.TransactionItemUiModel>, accountId: String) {
        if (selectedMonthIndex == 0) {
            transactionsData.value = list
        } else {
            loadTransactions(accountId, selectedMonthName)
        }
    }

    /**
     * Shows each result's list; on Failure the error goes to the store with an empty retry action,
     * and the list is cleared to empty.
     */
    private inner class TransactionsCollector : kotlinx.coroutines.flow.FlowCollector<Result<List<TransactionUiModel.TransactionItemUiModel>, Error>> {
        override suspend fun emit(value: Result<List<TransactionUiModel.TransactionItemUiModel>, Error>) = when (value) {
            is Success -> {
                transactionsData.setValueSafely(value.data)
            }
            is Failure -> {
                showError(value.error) { }
                transactionsData.setValueSafely(emptyList())
            }
        }
    }

    /**
     * Handles search results the same way TransactionsCollector handles month results, writing to
     * the same transactionsData.
     */
    private inner class SearchCollector : kotlinx.coroutines.flow.FlowCollector<Result<List<TransactionUiModel.TransactionItemUiModel>, Error>> {
        override suspend fun emit(value: Result<List<TransactionUiModel.TransactionItemUiModel>, Error>) = when (value) {
            is Success -> {
                transactionsData.setValueSafely(value.data)
            }
            is Failure -> {
                showError(value.error) { }
                transactionsData.setValueSafely(emptyList())
            }
        }
    }

    /**
     * Builds the list with pending items first and then the current month's items, so 2 pending
     * and 5 recent give 7 entries. On Failure only the pending items are shown and queue fires.
     */
    private inner class PendingMerger(
        private val pendingTransactions: List<TransactionUiModel.TransactionItemUiModel>
    ) : kotlinx.coroutines.flow.FlowCollector<Result<List<TransactionUiModel.TransactionItemUiModel>, Error>> {
        override suspend fun emit(value: Result<List<TransactionUiModel.TransactionItemUiModel>, Error>) = when (value) {
            is Success -> {
                val transactionList = arrayListOf<TransactionUiModel.TransactionItemUiModel>()
                transactionList.addAll(pendingTransactions)
                transactionList.addAll(value.data)
                transactionsData.value = transactionList
            }
            is Failure -> {
                transactionsData.value = pendingTransactions
                completionEvent.value = Unit
            }
        }
    }

}
