/*
 * Shows every given view when the receiver is true, otherwise hides each one.
 */
package app.image

import android.view.View
import app.ui.hide
import app.ui.show

fun Boolean.setVisibilityAll(vararg views: View) {
    views.forEach { view ->
        if (this) {
            view.show()
        } else {
            view.hide()
        }
    }
}
