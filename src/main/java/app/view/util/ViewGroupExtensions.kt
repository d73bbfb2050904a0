package app.view.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import ui.hideFromAutofill
import com.valvirex.common.ui.view.TextInputLayout
import java.util.Stack
import androidx.core.view.iterator

val ViewGroup.inflater: LayoutInflater
    get() = LayoutInflater.from(context)

/**
 * Passing false means this group only supplies layout params, so the caller must add the returned
 * view.
 */
fun ViewGroup.inflateLayout(layoutRes: Int): View {
    return inflater.inflate(layoutRes, this, false)
}

/**
 * Depth-first, pre-order search for the first TextInputLayout whose error is non-empty. An
 * explicit stack of child iterators is used instead of recursion. If no field has an error,
 * nothing happens.
 */
fun ViewGroup.focusFirstTextInputError() {
    // Create a stack to store the iterators
    val iterators = Stack<Iterator<View>>()
    // Push the iterator of the root view
    iterators.push(this.iterator())
    // Loop until the stack is empty
    while (!iterators.isEmpty()) {
        val currentIterator = iterators.peek()
        if (currentIterator.hasNext()) {
            val currentView = currentIterator.next()
            if (currentView is TextInputLayout) {
                if (!currentView.error.isNullOrEmpty()) {
                    // TextInputLayout with error found, stop the traversal here
                    post { scrollAndFocusField(this, currentView) }
                    return
                }
            }
            if (currentView is ViewGroup) {
                // The current view is a ViewGroup, push its iterator onto the stack
                iterators.push(currentView.iterator())
            }
        } else {
            // The iterator for the current hierarchy is exhausted, pop it from the stack
            iterators.pop()
        }
    }
}

private fun scrollAndFocusField(group: ViewGroup, field: TextInputLayout) {
    // Only this group is scrolled, and only when it is a NestedScrollView. Otherwise the field is
    // only focused.
    if (group is NestedScrollView) {
        group.scrollTo(0, field.top)
    }
    field.requestFocus()
    field.hideFromAutofill()
}
