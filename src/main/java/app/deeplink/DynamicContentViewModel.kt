/*
 * Loads dynamic content through the use case and exposes two of its content models as separate
 * LiveData, while failures go to errorLiveData as retryable errors. Calling getDynamicContentInfo
 * starts a collection in viewModelScope; each Success overwrites both models, and each Failure
 * posts an error whose retry action calls getDynamicContentInfo again.
 */
package app.deeplink

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvirex.bronga.domain.home.dynamic.model.DynamicContent
import com.valvirex.bronga.domain.home.dynamic.model.DynamicContentModel
import dynamiccontent.DynamicContentUseCase
import kotlinx.coroutines.launch
import result.ApiError
import result.Failure
import result.Result
import result.Success
import ui.error.ErrorTriggerViewModel
import ui.error.RetryableError

class DynamicContentViewModel(private val dynamicContentUseCase: DynamicContentUseCase) :
    ViewModel(), ErrorTriggerViewModel {
    /**
     * Backs errorLiveData and holds the latest error together with its retry action.
     */
    private val content: MutableLiveData<RetryableError> = MutableLiveData()
    private val afterPayContent: MutableLiveData<DynamicContentModel?> = MutableLiveData()
    private val payPalContent: MutableLiveData<DynamicContentModel?> = MutableLiveData()

    override val errorLiveData: LiveData<RetryableError>
        get() = content

    fun getDynamicContentInfo() {
        viewModelScope.launch {
            dynamicContentUseCase.getDynamicContent().collect { result: Result<DynamicContent, ApiError> ->
                when (result) {
                    is Success -> {
                        // Assigned with value rather than postValue because the collection runs on
                        // viewModelScope's main-thread dispatcher; a null field in the result
                        // clears the observed value.
                        afterPayContent.value = result.data.afterPay;
                        payPalContent.value = result.data.payPal;
                    }

                    is Failure -> postContentError(result.error, ::getDynamicContentInfo)
                }
            }
        }
    }

    fun getAfterPayContent(): LiveData<DynamicContentModel?> {
        return afterPayContent;
    }

    fun getPayPalContent(): LiveData<DynamicContentModel?> {
        return payPalContent;
    }

    /**
     * Uses postValue, so it can be called from any thread; a retry starts a fresh collection
     * rather than resuming the old one.
     */
    fun postContentError(error: ApiError, retryAction: () -> Unit) {
        this.content.postValue(RetryableError(error, retryAction))
    }

}
