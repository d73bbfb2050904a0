/*
 * Shows and enables a shared button only while the watched field holds text, then forwards every
 * change to a callback with the layout id and field type.
 */
package app.util

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import com.valvirex.wallet.barclays.app.presentation.common.custom.TextInputLayout
import com.valvirex.wallet.barclays.app.presentation.common.forms.validations.FieldType
import kotlin.jvm.internal.Ref

class TextChangeWatcher(
    private val buttonRef: Ref.ObjectRef<Button?>,
    private val callback: (Int, FieldType, CharSequence?) -> Unit,
    private val layout: TextInputLayout,
    private val fieldType: FieldType
) : TextWatcher {

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun afterTextChanged(s: Editable?) = Unit

    /**
     * The button is read through the Ref on each change, so a button assigned after construction
     * works, and a null element just skips the visibility update.
     */
    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        val txt = text?.toString()
        if (!txt.isNullOrEmpty()) {
            buttonRef.element?.visibility = View.VISIBLE
            buttonRef.element?.isEnabled = true
        } else {
            buttonRef.element?.visibility = View.GONE
            buttonRef.element?.isEnabled = false
        }
        callback(layout.id, fieldType, text)
    }

}
