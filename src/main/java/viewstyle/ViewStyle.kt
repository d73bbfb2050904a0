package viewstyle

import android.content.res.ColorStateList
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

/** Gives the view the brand's colour style: its background is tinted with the given colour. */
fun TextView.setStyle(@ColorRes colorRes: Int) {
    ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(ContextCompat.getColor(context, colorRes)))
}
