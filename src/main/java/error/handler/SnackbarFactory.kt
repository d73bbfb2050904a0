/*
 * Builds a short-duration Snackbar on the given view, with the shared text colour and line
 * spacing, anchored to that same view; the caller must call show.
 */
package error.handler

import android.view.View
import app.view.util.setLineSpacing
import app.view.util.setTextColor
import com.google.android.material.snackbar.Snackbar
import theme.ColorRes

class SnackbarFactory {

    fun createSnackbar(view: View, message: String, lineSpacing: Float): Snackbar {
        return Snackbar
            .make(view, message, Snackbar.LENGTH_SHORT)
            .setTextColor(ColorRes.SNACKBAR_TEXT)
            .setLineSpacing(lineSpacing)
            .setAnchorView(view)
    }
}
