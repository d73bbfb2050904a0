/*
 * Turns a redirect Uri into a card-add request: it reads the refId query parameter, runs the use
 * case's flow in viewModelScope, and publishes the outcome through two LiveData. successState
 * holds each result's isSuccess, or false if the flow throws; completionState fires once per
 * emitted result.
 */
package app.barclays.card

import usecase.AddBarclaysCardUseCase
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lifecycle.SingleLiveEvent
import app.util.updateSafely
import kotlinx.coroutines.flow.catch
import error.handler.ErrorHandler
import error.handler.ErrorHandlerImpl
import kotlinx.coroutines.launch

internal class AddBarclaysCardViewModel(
    private val addBarclaysCardUseCase: AddBarclaysCardUseCase
) : ViewModel(), ErrorHandler by ErrorHandlerImpl() {
    private val completionEvent = SingleLiveEvent<Unit>()
    private val successFlag = MutableLiveData<Boolean>()

    val completionState: LiveData<Unit>
        get() = completionEvent

    val successState: LiveData<Boolean>
        get() = successFlag

    fun addCardFromUri(uri: Uri) {
        viewModelScope.launch {
            // A missing refId becomes an empty token, and the use case still runs with it.
            val barclaysTokenFromUri = uri.getQueryParameter("refId") ?: ""

            addBarclaysCardUseCase.execute(barclaysTokenFromUri)
                .catch {
                    // Any upstream error maps to false, and no further values are collected after
                    // it.
                    successFlag.updateSafely(false)
                }
                .collect {
                    // Success follows the result. Completion is signalled only from collect, once
                    // per emitted value, never from catch.
                    successFlag.updateSafely(it.isSuccess)
                    completionEvent.updateSafely(Unit)
                }
        }
    }
}
