/*
 * Connects an email TextInputLayout to a FieldInputManager. Its text changes go to the manager's
 * onTextChanged, and each FieldError the manager publishes goes to FieldUiUpdater.applyValidity
 * for that layout.
 */
package app.fieldvalidation

import androidx.lifecycle.LifecycleOwner
import app.fieldui.FieldUiUpdater
import com.valvirex.common.ui.view.TextInputLayout
import validation.FieldError
import validation.FieldType

class EmailFieldBinder {

    private var fieldManager: FieldInputManager? = null
    private var emailInputLayout: TextInputLayout? = null

    fun bindInputLayout(emailTextInputLayout: TextInputLayout) {
        // Text changes are wired only if bind already ran. If this is called first, the layout is
        // stored but no text callback is registered.
        fieldManager?.let { FieldUiUpdater.observeTextChanges(emailTextInputLayout, FieldType.EMAIL, it::onTextChanged) }
        this.emailInputLayout = emailTextInputLayout
    }

    fun bind(manager: FieldInputManager, lifecycleOwner: LifecycleOwner) {
        manager.getFieldChanges().observe(lifecycleOwner) { field ->
            applyFieldState(field)
        }
        fieldManager = manager
    }

    private fun applyFieldState(field: FieldError?) {
        // Null errors, or errors that arrive before a layout is bound, are dropped.
        if (field != null && emailInputLayout != null) {
            FieldUiUpdater.applyValidity(emailInputLayout!!, field)
        }
    }
}
