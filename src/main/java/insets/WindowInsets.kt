package insets

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Pads [view] by the system bars and the keyboard, so a full-height sheet's buttons stay visible. */
fun handleWindowInsets(view: View) {
    val start = view.paddingLeft
    val top = view.paddingTop
    val end = view.paddingRight
    val bottom = view.paddingBottom
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime())
        v.setPadding(start + bars.left, top, end + bars.right, bottom + bars.bottom)
        insets
    }
}
