package app.view.util

import android.view.View

/** Shows the view when [visible] is true; a false or missing flag hides it (GONE). */
fun setVisibleOrGone(view: View, visible: Boolean?) {
    view.visibility = if (visible == true) View.VISIBLE else View.GONE
}
