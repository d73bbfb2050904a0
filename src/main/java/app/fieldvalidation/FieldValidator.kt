/*
 * Validates each changed field through the CardFieldValidator rules and publishes the outcome on
 * two LiveData streams: a FieldError for the field-changes stream and a Boolean for the validity
 * stream.
 */
package app.fieldvalidation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import validation.FieldError
import validation.FieldType
import validation.rules.CardFieldValidator

class FieldValidator(fieldsIds: List<Int>) : FieldInputManager, CardFieldValidator {

    // Every field starts out invalid
    override val fieldValidity = fieldsIds.associateWith { false }.toMutableMap()

    private val fieldChanges = MutableLiveData<FieldError>()
    private val validityState = MutableLiveData<Boolean>()

    fun getValidityLiveData(): LiveData<Boolean> = validityState

    override fun onTextChanged(
        viewId: Int,
        fieldType: FieldType,
        text: CharSequence?
    ) {
        // A null text is passed on as null, not as an empty string.
        val result = validateField(text?.toString(), fieldType, viewId)
        fieldChanges.value = FieldError(fieldType, viewId, result)
        // Set after fieldChanges, so on the main thread observers see the field error before this
        // flag.
        validityState.value = result.isValid
    }

    override fun getFieldChanges(): LiveData<FieldError> = fieldChanges

}
