package extensions

import androidx.core.widget.doAfterTextChanged
import com.google.android.material.textfield.TextInputLayout
import validation.FieldType

/** Reports each change of the field's text to [onChanged] with this layout's id and [fieldType]. */
fun TextInputLayout.bind(fieldType: FieldType, onChanged: (Int, FieldType, CharSequence?) -> Unit) {
    editText?.doAfterTextChanged { onChanged(id, fieldType, it) }
}
