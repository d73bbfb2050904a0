/*
 * Toggles an EditText between masked and plain text when a button is clicked, relabeling that
 * button from string resources and keeping the caret position across the switch.
 */
package app.util

import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Button
import android.widget.EditText
import res.StringRes

class PasswordToggleClickListener(private val editText: EditText) : View.OnClickListener {

    override fun onClick(v: View?) {
        val selectionIndex = editText.selectionEnd
        val passwordHidden = editText.isPasswordHidden()

        if (passwordHidden) {
            // show password
            editText.transformationMethod = null
            (v as Button).text = v.context.getString(StringRes.passwordVisibleLabel)
        } else {
            // hide password
            editText.transformationMethod = PasswordTransformationMethod.getInstance()
            (v as Button).text = v.context.getString(StringRes.passwordHiddenLabel)
        }
        // A selectionEnd of -1 means there is no selection, so the caret is restored only for a
        // non-negative index captured before the transformation swap.
        if (selectionIndex >= 0) {
            editText.setSelection(selectionIndex)
        }
    }
}
