/*
 * An edit text that refreshes its hint whenever its lifecycle owner resumes and on each focus
 * change, and opts out of autofill. Focus updates get a coroutine scope on the main dispatcher
 * that is tied to one Job. An ON_DESTROY observer on the owner cancels that Job. Both observers
 * exist only once lifecycleOwner is set, so without an owner the scope is never cancelled and
 * resume refreshes don't happen.
 */
package com.valvirex.wallet.barclays.app.presentation.common.custom

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.util.updateHint
import app.util.updateHintForFocus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

@Deprecated("The app uses [com.google.android.material.textfield.TextInputEditText] class")
class TextInputEditText : com.google.android.material.textfield.TextInputEditText,
    TextInputLayout.HostResumeListener {

    /**
     * The Job is never replaced, so once the owner is destroyed any later launch in scope is
     * cancelled right away.
     */
    private val job = Job()
    private val scope = CoroutineScope(Dispatchers.Main + job)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Holds just the observers added to the current owner, so they can be removed when the owner
     * changes.
     */
    private val ownerObservers = mutableListOf<LifecycleObserver>()

    /**
     * Each assignment moves the two observers from the earlier owner to the new one.
     */
    var lifecycleOwner: LifecycleOwner? = null
        set(value) {
            // Setting null only removes the old observers and adds none.
            field?.lifecycle?.let { lc -> ownerObservers.forEach { lc.removeObserver(it) } }
            ownerObservers.clear()
            value?.lifecycle?.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy() {
                    job.cancel("Component Destroyed")
                }
            }.also { ownerObservers.add(it) })
            value?.lifecycle?.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                fun onResume() {
                    onHostResume()
                }
            }.also { ownerObservers.add(it) })
            field = value
        }

    /**
     * Runs on the owner's ON_RESUME and can also be called directly through
     * TextInputLayout.HostResumeListener.
     */
    override fun onHostResume() {
        updateHint(this)
    }

    // Keeps the field out of autofill.
    override fun getAutofillType(): Int {
        return AUTOFILL_TYPE_NONE
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        // The scope is passed so any work the focus update starts is cancelled when the owner is
        // destroyed.
        updateHintForFocus(this, scope)
    }
}
