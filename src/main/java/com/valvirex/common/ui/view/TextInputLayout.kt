/*
 * Text input layout that marks itself a polite accessibility live region. On each setError it asks
 * a HintRefreshable child edit text to refresh its hint and announces any non-empty error followed
 * by the hint.
 */
package com.valvirex.common.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import styles.TextAppearances

class TextInputLayout : com.google.android.material.textfield.TextInputLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.accessibilityLiveRegion = View.ACCESSIBILITY_LIVE_REGION_POLITE
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        this.accessibilityLiveRegion = View.ACCESSIBILITY_LIVE_REGION_POLITE
    }

    fun applyEditTextAppearance() {
        this.editText?.setTextAppearance(TextAppearances.inputText)
    }

    override fun setError(errorText: CharSequence?) {
        super.setError(errorText)
        // A null hint becomes empty, so error "Required" with hint "Email" is announced as
        // "Required Email", and with no hint as "Required ".
        val hint = this.hint ?: ""
        this.editText?.let { editTextView ->
            if (editTextView is HintRefreshable) {
                editTextView.refreshHint()
            }

            if (!errorText.isNullOrEmpty()) {
                editTextView.announceForAccessibility("$errorText $hint")
            }
        }
    }

    interface HintRefreshable {
        fun refreshHint()
    }
}
