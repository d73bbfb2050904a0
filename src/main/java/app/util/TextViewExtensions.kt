package app.util

import androidx.core.text.HtmlCompat
import android.text.method.PasswordTransformationMethod
import android.widget.TextView

// Checks if the TextView has a password transformation method applied.
fun TextView.isPasswordHidden(): Boolean =
    transformationMethod is PasswordTransformationMethod


fun TextView.setTextOrNull(text: CharSequence?) {
    if (text != null) {
        // toString() drops any spans from the input before it is passed on with 0.
        this.text = HtmlCompat.fromHtml(
            text.toString(),
            0
        )
    } else {
        this.text = null
    }
}
