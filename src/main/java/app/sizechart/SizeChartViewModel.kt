package app.sizechart

import result.ApiError
import app.lifecycle.SingleLiveEvent
import ui.error.ErrorTriggerViewModel
import ui.error.ErrorTriggerViewModelImpl
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Holds the size chart id and the retry event.
 */
class SizeChartViewModel(private val errorTrigger: ErrorTriggerViewModelImpl = ErrorTriggerViewModelImpl()) : ViewModel(), ErrorTriggerViewModel by errorTrigger {

    private val sizeChartIdState = MutableLiveData<String>()
    val sizeChartIdChannel: LiveData<String>
        get() = sizeChartIdState

    // Channel to notify retry
    private var retryEvent = SingleLiveEvent<Unit>()
    val retryChannel: LiveData<Unit>
        get() = retryEvent

    fun setSizeChartId(sizeChartId: String?) {
        // A pending retry takes priority over a missing or empty id: it is re-emitted and that id is dropped.
        retryEvent.value.takeIf {
            it != null && sizeChartId.isNullOrEmpty()
        }?.run {
            retryEvent.value = this
            return
        }

        // A null id changes nothing; an empty id asks for a retry instead of publishing an id.
        sizeChartId?.run {
            if (isEmpty()) {
                retryEvent.value = Unit
            } else {
                sizeChartIdState.value = sizeChartId
            }
        }
    }

    fun handleErrorData(errorData: String, loadUrl: (String) -> Unit) {
        // errorData is shown as an HttpError through the delegated error trigger; its retry loads it again.
        viewModelScope.launch {
            errorTrigger.emitError(
                ApiError.HttpError(errorData)
            ) { loadUrl(errorData) }
        }
    }
}
