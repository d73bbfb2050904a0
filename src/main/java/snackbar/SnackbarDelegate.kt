package snackbar

import android.view.View
import android.view.ViewGroup
import com.google.android.material.snackbar.Snackbar

/** Makes long snackbars whose view sits [SnackbarHandler.makeSnackbar]'s bottom margin above the anchor's bottom. */
class SnackbarDelegate : SnackbarHandler {
    override fun makeSnackbar(anchor: View, text: String, bottomMargin: Float): Snackbar =
        Snackbar.make(anchor, text, Snackbar.LENGTH_LONG).apply {
            (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.bottomMargin = bottomMargin.toInt()
                view.layoutParams = it
            }
        }
}
