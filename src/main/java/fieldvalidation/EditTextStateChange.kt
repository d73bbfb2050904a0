package fieldvalidation

import androidx.core.widget.doAfterTextChanged
import com.google.android.material.textfield.TextInputLayout
import validation.FieldType

/** Hands each change of the layout's text to [onChanged] with the field's view id and type. */
fun TextInputLayout.subscribeToEditTextStateChange(
    fieldType: FieldType,
    onChanged: (viewId: Int, fieldType: FieldType, text: CharSequence?) -> Unit,
) {
    val input = editText ?: return
    input.doAfterTextChanged { onChanged(input.id, fieldType, it) }
}
