package snackbar

import android.view.View
import com.google.android.material.snackbar.Snackbar

/** Builds the snackbars a screen shows over its own anchor view. */
interface SnackbarHandler {
    /** A long snackbar with [text] on [anchor], lifted [bottomMargin] pixels from its bottom. */
    fun makeSnackbar(anchor: View, text: String, bottomMargin: Float): Snackbar
}
