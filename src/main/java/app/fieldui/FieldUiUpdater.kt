package app.fieldui

import androidx.core.widget.doAfterTextChanged
import com.valvirex.common.ui.view.TextInputLayout
import validation.FieldError
import validation.FieldType

/** Connects a form's input layouts with its field rules: text edits go in, results are shown. */
object FieldUiUpdater {

    /** Reports each edit of the layout's text as (layout id, field type, text). */
    fun observeTextChanges(
        layout: TextInputLayout,
        fieldType: FieldType,
        onTextChanged: (Int, FieldType, CharSequence?) -> Unit,
    ) {
        layout.editText?.doAfterTextChanged { onTextChanged(layout.id, fieldType, it) }
    }

    /** Shows the field's error message under the layout, or clears it once the field is valid. */
    fun applyValidity(layout: TextInputLayout, field: FieldError) {
        val message = field.validationResult.validationErrorMessage
        layout.error = if (field.validationResult.isValid || message == null) null else layout.context.getString(message)
    }
}
