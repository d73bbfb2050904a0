/*
 * Backs a form screen: as the user types, it validates each field, publishes that field's result
 * and a form-valid flag, and emits navigation events for an email submit or a card application
 * tap. Errors go through an ErrorTriggerStore delegate, and the customMessage, errorEvents and
 * messages streams are passed straight through from it. All outputs use postValue, so any method
 * may be called from any thread.
 */
package com.valvirex.wallet.barclays.app.presentation.session.lannotra

import validation.FormValidator
import validation.ValidationResult
import validation.Validation

import error.handler.CustomMessageHolder
import error.handler.ErrorTriggerStore
import error.handler.ErrorTriggerViewModel
import error.handler.RetryableError

import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.lifecycle.SingleLiveEvent

import com.valvirex.wallet.barclays.app.presentation.common.forms.Field
import com.valvirex.wallet.barclays.app.presentation.common.forms.validations.FieldType
import com.valvirex.wallet.barclays.domain.utils.error.Error
import com.valvirex.wallet.barclays.framework.session.token.BarclaysNetworkException

import res.StringRes

internal class LannoTraViewModel(fieldsIds: List<Int>) : ViewModel(), FormValidator,
    ErrorTriggerViewModel {
    /**
     * Each id starts at false; a repeated id keeps only one entry, because toMap keeps one pair
     * per key.
     */
    override val fieldStates = fieldsIds.map { it to false }.toMap().toMutableMap()

    private val viewModelDelegate = ErrorTriggerStore()
    override val customMessage: LiveData<CustomMessageHolder>
        get() = viewModelDelegate.customMessage

    private val mutableFieldData = MutableLiveData<Field>()
    val fieldData: LiveData<Field> = mutableFieldData

    private val mutableFormValid = MutableLiveData<Boolean>()
    val formValid: LiveData<Boolean> = mutableFormValid

    private val mutableClickStatus = SingleLiveEvent<TypeClickStatus>()
    val clickStatus: LiveData<TypeClickStatus> = mutableClickStatus

    fun onFieldChanged(viewId: Int, fieldType: FieldType, text: CharSequence?) {
        val style = validateField(text?.toString(), fieldType, viewId)
        mutableFieldData.postValue(Field(fieldType, viewId, style))
        // The form-valid flag comes from this one field's result alone, so a valid field posts
        // true regardless of the others.
        mutableFormValid.postValue(style.isValid())
    }

    override fun showError(error: Error, retryAction: () -> Unit) {
        viewModelDelegate.postError(error, retryAction)
    }

    fun onCardApplicationClicked() {
        // Carries the string resource id, not the URL text, so an observer must resolve it.
        mutableClickStatus.postValue(TypeClickStatus.CardApplication(StringRes.cardApplicationUrl))
    }

    override fun getValidations(type: FieldType): List<Validation> = super.getValidations(type)
    override val errorEvents: LiveData<RetryableError>
        get() = viewModelDelegate.errorEvents
    override val messages: LiveData<String>
        get() = viewModelDelegate.messages
    /**
     * Delegates to the FormValidator default rules unchanged.
     */
    override fun validateField(text: String?, fieldType: FieldType, viewId: Int): ValidationResult {
        return super.validateField(text, fieldType, viewId)
    }

    fun onEmailSubmitted(email: String) {
        mutableClickStatus.postValue(TypeClickStatus.ContinueLannoTra(email))
    }

    fun showUnknownError() {
        // Reports a fixed message with code 500 and default network details, for failures with no
        // more specific error.
        showError(
            Error.Unknown(
                "There was an unexpected error. Please try again later.",
                500,
                BarclaysNetworkException.NetworkErrorDetails()
            ),
            retryAction = ::emptyAction
        )
    }

    /**
     * Passed as the retry action, so retrying this error runs nothing.
     */
    private fun emptyAction() {
        /* empty */
    }

    /**
     * Keep stops code shrinking from removing or renaming these event classes.
     */
    @Keep
    sealed class TypeClickStatus {
        @Keep
        data class ContinueLannoTra(val email: String) : TypeClickStatus()

        @Keep
        data class CardApplication(val urlStringId: Int) : TypeClickStatus()
    }
}
