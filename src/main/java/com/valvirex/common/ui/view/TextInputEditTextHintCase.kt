/*
 * Edit text that applies a text case chosen by an Outcome, with autofill turned off.
 * setTextWithCase stores the case, which is reapplied on resume and passed with the coroutine
 * scope to updateHintCaseOnFocus on each focus change. The lifecycle callbacks run only when the
 * view is added as an observer to a lifecycle, and the class does not add itself.
 */
package com.valvirex.common.ui.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import inputhint.applyTextCase
import inputhint.updateHintCaseOnFocus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import outcome.Outcome
import styles.TextAppearances

class TextInputEditTextHintCase : com.google.android.material.textfield.TextInputEditText,
    DefaultLifecycleObserver {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private val job = Job()
    private val scope = CoroutineScope(Dispatchers.Main + job)
    /**
     * Success until setTextWithCase passes another value.
     */
    private var hintCase: Outcome = Outcome.Success

    private fun setTextCase(hintCase: Outcome) {
        this.applyTextCase(hintCase)
    }

    override fun getAutofillType(): Int {
        return AUTOFILL_TYPE_NONE
    }

    fun applyHintAppearance() {
        setTextAppearance(TextAppearances.inputText)
    }

    /**
     * The case is stored for later focus changes and resumes, then applied after the text is set.
     */
    fun setTextWithCase(text: CharSequence?, hintCase: Outcome = Outcome.Success) {
        this.hintCase = hintCase
        setText(text)
        setTextCase(hintCase)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // The job is never recreated, so the scope stays cancelled.
        job.cancel("Component Destroyed")
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        this.updateHintCaseOnFocus(scope, hintCase)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        setTextCase(hintCase)
    }
}
