/*
 * Builds a message strip as a frame holding a text view, with an action text view added lazily at
 * its end. Each way of setting a message goes through setMessage, which sets the text and makes
 * the strip visible; the color setters set the frame's background; hideMessage hides the whole
 * strip. Every setter except setActionButtonText and updateTextAndAction returns this view, so
 * calls can be chained.
 */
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

    /**
     * Added first, so the action button, added later, is drawn above it.
     */
    private val messageText = TextView(context).also { addView(it) }

    fun setMessage(message: CharSequence): DropDownMessageView {
        messageText.text = message
        // Every message setter makes the strip visible again after hideMessage.
        visibility = VISIBLE
        return this
    }

    fun setMessageColor(colorRes: Int): DropDownMessageView {
        setBackgroundColor(ContextCompat.getColor(context, colorRes))
        return this
    }

    fun showMessage(message: CharSequence): DropDownMessageView = setMessage(message)

    fun showError(message: CharSequence): DropDownMessageView = setMessage(message)

    /** Shows [message]; links in it (clickable spans) can be tapped. */
    fun show(message: CharSequence): DropDownMessageView {
        // Only show sets this movement method, and it remains in place for later messages set
        // through the other methods.
        messageText.movementMethod = android.text.method.LinkMovementMethod.getInstance()
        return setMessage(message)
    }

    fun setMessageBackground(colorRes: Int): DropDownMessageView = setMessageColor(colorRes)

    fun setDropDownBackground(colorRes: Int): DropDownMessageView = setMessageColor(colorRes)

    fun hideMessage() {
        visibility = GONE
    }

    /**
     * The button is created and added on first use only, placed at the end and centred vertically;
     * a strip whose action is never used has no button.
     */
    private val actionButton by lazy {
        TextView(context).also {
            addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.END or android.view.Gravity.CENTER_VERTICAL))
        }
    }

    fun setActionButtonText(text: CharSequence) {
        actionButton.text = text
    }

    /** Shows [text] with the action button, which runs [action]. */
    fun updateTextAndAction(text: CharSequence, action: () -> Unit) {
        // The click listener is replaced on each call, so only the latest action runs.
        actionButton.setOnClickListener { action() }
        setMessage(text)
    }
}
