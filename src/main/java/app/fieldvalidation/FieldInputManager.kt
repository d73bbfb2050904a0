/*
 * Contract between text inputs and validation: inputs report text changes, and observers read
 * FieldError updates as LiveData.
 */
package app.fieldvalidation

import androidx.lifecycle.LiveData
import validation.FieldError
import validation.FieldType

interface FieldInputManager {
    fun onTextChanged(viewId: Int, fieldType: FieldType, text: CharSequence?)
    fun getFieldChanges(): LiveData<FieldError>
}
