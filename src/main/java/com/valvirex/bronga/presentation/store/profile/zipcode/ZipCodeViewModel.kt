/*
 * ZipCodeViewModel derives an enter button's visibility and enablement from the zip code text, and
 * publishes the result through a SingleLiveEvent.
 */
package com.valvirex.bronga.presentation.store.profile.zipcode

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.lifecycle.SingleLiveEvent
import validation.FieldType

class ZipCodeViewModel() : ViewModel() {

    private val _buttonState = SingleLiveEvent<ButtonState>()

    val buttonState: LiveData<ButtonState>
        get() = _buttonState

    fun onTextChanged(
        @Suppress("UNUSED_PARAMETER") id: Int,
        @Suppress("UNUSED_PARAMETER") fieldType: FieldType,
        text: CharSequence?
    ) {
        // Null text is ignored. "123" gives visible and not enabled; "12345" gives both true; ""
        // gives both false.
        text?.run {
            val buttonState =
                ButtonState.OnEnterButtonState(this.isNotEmpty(), this.length == MAX_LENGTH)
            // Data class equality skips repeated identical states.
            if (_buttonState.value != buttonState) _buttonState.value = buttonState
        }
    }

    sealed class ButtonState {
        data class OnEnterButtonState(val isVisible: Boolean, val isEnabled: Boolean) : ButtonState()
    }

    companion object {
        const val MAX_LENGTH = 5
    }
}
