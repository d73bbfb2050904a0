package app.util

import android.widget.EditText
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.R
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textfield.TextInputLayout.END_ICON_CUSTOM

/**
 * Turning off focus and cursor blocks editing while the text stays visible.
 */
fun EditText.setEditable(isEditable: Boolean) {
    isCursorVisible = isEditable
    isFocusable = isEditable
    isFocusableInTouchMode = isEditable
}

fun TextInputLayout.setEndIcon(@DrawableRes drawableRes: Int?) {
    // Set first: a change of mode sets the end icon again from the layout's attributes.
    setEndIconMode(END_ICON_CUSTOM)

    if (drawableRes != null) {
        setEndIconDrawable(drawableRes)
        // The tint is resolved through the theme's endIconTint attribute; a theme without one keeps the layout's tint.
        context.getThemeResourceId(R.attr.endIconTint).takeIf { it != 0 }?.let {
            setEndIconTintList(ContextCompat.getColorStateList(context, it))
        }
    } else {
        // Resource 0 clears the end icon drawable.
        setEndIconDrawable(0)
    }
}
