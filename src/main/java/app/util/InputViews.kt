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
    if (drawableRes != null) {
        setEndIconDrawable(drawableRes)
        // The tint is resolved through the theme's endIconTint attribute.
        setEndIconTintList(ContextCompat.getColorStateList(context, context.getThemeResourceId(R.attr.endIconTint)))
    } else {
        // Resource 0 clears the end icon drawable.
        setEndIconDrawable(0)
    }

    setEndIconMode(END_ICON_CUSTOM)
}
