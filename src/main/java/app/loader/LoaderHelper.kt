/*
 * Holds one non-cancellable dialog that shows a spinner on a transparent background; show and hide
 * do nothing until setup has run.
 */
package app.loader

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.ProgressBar

/** A screen-blocking progress indicator: set up once per screen, then shown and hidden. */
class LoaderHelper {
    private var dialog: Dialog? = null

    fun setup(context: Context, layoutInflater: LayoutInflater) {
        dialog = Dialog(context).apply {
            setCancelable(false)
            setContentView(ProgressBar(layoutInflater.context))
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    fun show() {
        // The isShowing checks turn repeated show or hide calls into no-ops.
        dialog?.takeIf { !it.isShowing }?.show()
    }

    fun hide() {
        dialog?.takeIf { it.isShowing }?.dismiss()
    }

    /**
     * False before setup.
     */
    val isShowing: Boolean get() = dialog?.isShowing == true
}
