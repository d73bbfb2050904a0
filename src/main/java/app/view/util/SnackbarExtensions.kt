package app.view.util

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import theme.ColorRes

/** Colours the snackbar's message with the colour of its role. */
fun Snackbar.setTextColor(color: ColorRes): Snackbar = setTextColor(ContextCompat.getColor(context, color.id))

/** Adds lineSpacing pixels between the lines of the snackbar's message. */
fun Snackbar.setLineSpacing(lineSpacing: Float): Snackbar = apply {
    view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.setLineSpacing(lineSpacing, 1f)
}

/** Tints the snackbar's background with a colour resource. */
fun Snackbar.withBackgroundColor(@androidx.annotation.ColorRes colorRes: Int): Snackbar =
    setBackgroundTint(ContextCompat.getColor(context, colorRes))

/** Gives the snackbar at least height pixels. */
fun Snackbar.withHeight(height: Float): Snackbar = apply { view.minimumHeight = height.toInt() }

/** Tints the snackbar's background with the colour the theme gives [attr]. */
fun Snackbar.withBackgroundTintAttr(@androidx.annotation.AttrRes attr: Int): Snackbar = apply {
    val value = android.util.TypedValue()
    if (context.theme.resolveAttribute(attr, value, true)) {
        setBackgroundTint(if (value.resourceId != 0) ContextCompat.getColor(context, value.resourceId) else value.data)
    }
}

/** Rounds the snackbar's corners by [radius] pixels. */
fun Snackbar.withCornerRadius(radius: Float): Snackbar = apply {
    (view.background as? android.graphics.drawable.GradientDrawable)?.cornerRadius = radius
}
