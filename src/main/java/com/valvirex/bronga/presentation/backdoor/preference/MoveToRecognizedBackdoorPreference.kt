/*
 * A back door row that does nothing by itself; each tap calls the listener set last, if there is
 * one.
 */
package com.valvirex.bronga.presentation.backdoor.preference

import android.content.Context
import android.util.AttributeSet
import androidx.preference.Preference

/** "Move to Recognized": a tap hands over to the listener. */
class MoveToRecognizedBackdoorPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    Preference(context, attrs) {

    private var onMoveToRecognized: (() -> Unit)? = null

    init {
        isIconSpaceReserved = false
        // A title given through XML attributes is kept, and the default applies only when there is
        // none.
        if (title == null) title = "Move to Recognized"
    }

    fun setOnMoveToRecognizedListener(listener: () -> Unit) {
        onMoveToRecognized = listener
    }

    override fun onClick() {
        onMoveToRecognized?.invoke()
    }
}
