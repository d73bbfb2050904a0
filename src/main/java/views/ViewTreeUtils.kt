package views

import android.view.View
import android.view.ViewParent

/** Walks a view's tree upwards. */
object ViewTreeUtils {
    /** The view's parents, nearest first, up to the root. */
    fun ancestors(view: View): Sequence<ViewParent> = generateSequence(view.parent) { it.parent }
}
