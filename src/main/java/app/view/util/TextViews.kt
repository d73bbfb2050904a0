package app.view.util

import android.view.View
import android.widget.TextView

/** Shows text in the view, or hides the view when there is none (a recycled row keeps no old text). */
fun TextView.applyText(text: CharSequence?) {
    this.text = text
    visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
}
