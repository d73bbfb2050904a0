/*
 * Feeds email edits into the view model: once each edit is done it wraps the fragment's current
 * view model in an EmailTextChangeFunction and calls it with the edited text.
 */
package com.valvirex.bronga.presentation.home.profile.account.address.form

import android.text.Editable
import android.text.TextWatcher

class EmailTextWatcher(
    private val fragment: FormAddressFragment
) : TextWatcher {
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        val onEmailTextChange = EmailTextChangeFunction(fragment.viewModel)
        // A null Editable is skipped, so onEmailChanged receives only actual text.
        if (editable != null) {
            onEmailTextChange(editable)
        }
    }
}
