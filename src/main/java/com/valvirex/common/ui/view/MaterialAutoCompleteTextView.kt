/*
 * Material autocomplete field that can be asked to refresh its hint, through HintRefreshable from
 * TextInputLayout.setError, from setTextAndRefresh, or on each resume of its lifecycle owner.
 * Focus changes pass the coroutine scope and the current hint case to updateHintOnFocus. The scope
 * lives on one job, which is cancelled when the owner is destroyed.
 */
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
import outcome.Outcome

class MaterialAutoCompleteTextView : com.google.android.material.textfield.MaterialAutoCompleteTextView,
        TextInputLayout.HintRefreshable {

    private val job = Job()
    private val scope = CoroutineScope(Dispatchers.Main + job)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Stays Failure until setHintCase is called, and it is read only on focus changes.
     */
    private var hintCase: Outcome = Outcome.Failure

    /**
     * Observers added to the current owner, kept so they can be removed when the owner is replaced
     * or set to null.
     */
    private val ownerObservers = mutableListOf<LifecycleObserver>()

    /**
     * When set, the view's coroutine job is cancelled once this owner is destroyed,
     * and the hint is refreshed whenever the owner resumes.
     */
    var lifecycleOwner: LifecycleOwner? = null
        set(value) {
            field?.lifecycle?.let { lc -> ownerObservers.forEach { lc.removeObserver(it) } }
            ownerObservers.clear()
            value?.lifecycle?.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy() {
                    // The job is never recreated, so after this the scope stays cancelled even if
                    // a new owner is assigned.
                    job.cancel("Component Destroyed")
                }
            }.also { ownerObservers.add(it) })
            value?.lifecycle?.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                fun onResume() {
                    refreshHint()
                }
            }.also { ownerObservers.add(it) })
            field = value
        }
    override fun refreshHint() {
        this.refreshHintText()
    }

    fun setTextAndRefresh(text: CharSequence?) {
        setText(text)
        refreshHint()
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        this.updateHintOnFocus(scope, hintCase)
    }

    /**
     * Only stores the value, which takes effect at the next focus change.
     */
    fun setHintCase(hintCase: Outcome) {
        this.hintCase = hintCase
    }
}
