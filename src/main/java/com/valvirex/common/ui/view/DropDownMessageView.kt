package com.valvirex.common.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat

class DropDownMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val messageText = TextView(context).also { addView(it) }

    fun setMessage(message: CharSequence): DropDownMessageView {
        messageText.text = message
        visibility = VISIBLE
        return this
    }

    fun setMessageColor(colorRes: Int): DropDownMessageView {
        setBackgroundColor(ContextCompat.getColor(context, colorRes))
        return this
    }

    fun showMessage(message: CharSequence): DropDownMessageView = setMessage(message)

    fun showError(message: CharSequence): DropDownMessageView = setMessage(message)
}
