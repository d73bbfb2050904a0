package com.valvirex.common.ui.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import inputhint.refreshHintText
import inputhint.updateHintOnFocus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

@Deprecated("")
class TextInputEditText : com.google.android.material.textfield.TextInputEditText,
    TextInputLayout.HintRefreshable {

    private val job = Job()
    /**
     * Main-thread scope for focus hint updates, cancelled through job when the lifecycle owner is
     * destroyed.
     */
    private val scope = CoroutineScope(Dispatchers.Main + job)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun refreshHint() {
        this.refreshHintText()
    }

    override fun getAutofillType(): Int {
        // Reports no autofill type, so the autofill framework does not fill this field.
        return AUTOFILL_TYPE_NONE
    }

    fun setTextAndRefresh(text: CharSequence?) {
        // Refresh after setting the text so the hint is computed from the new text.
        setText(text)
        refreshHint()
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        // Called without a hint case, unlike MaterialAutoCompleteTextView.
        this.updateHintOnFocus(scope)
    }

    private val destroyObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            job.cancel("Component Destroyed")
        }
    }

    private val resumeObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume() {
            refreshHint()
        }
    }

    /**
     * When set, the view's coroutine job is cancelled once this owner is destroyed,
     * and the hint is refreshed whenever the owner resumes.
     */
    var lifecycleOwner: LifecycleOwner? = null
        set(value) {
            // Observers are moved from the previous owner to the new one before the field is set;
            // assigning null only removes them and clears the field.
            field?.lifecycle?.removeObserver(destroyObserver)
            field?.lifecycle?.removeObserver(resumeObserver)
            value?.lifecycle?.addObserver(destroyObserver)
            value?.lifecycle?.addObserver(resumeObserver)
            field = value
        }
}
