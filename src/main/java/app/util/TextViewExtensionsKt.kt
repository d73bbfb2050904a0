package app.util

import D1.b_2
import android.text.method.PasswordTransformationMethod
import android.widget.TextView

// Checks if the TextView has a password transformation method applied.
fun TextView.isPasswordHidden(): Boolean =
    transformationMethod is PasswordTransformationMethod


fun TextView.setTextOrNull(text: CharSequence?) {
    if (text != null) {
        // toString() drops any spans from the input before it is passed on with 0.
        this.text = b_2.a(
            text.toString(),
            0
        )
    } else {
        this.text = null
    }
}
