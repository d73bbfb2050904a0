/*
 * A Material TextInputLayout with no behaviour of its own, adding only a nested one-callback
 * listener interface.
 */
package com.valvirex.wallet.barclays.app.presentation.common.custom

import android.content.Context
import android.util.AttributeSet

class TextInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : com.google.android.material.textfield.TextInputLayout(context, attrs) {

    interface HostResumeListener {
        fun onHostResume()
    }
}
