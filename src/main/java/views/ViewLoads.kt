package views

import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.image.loadOriginalSize as loadOriginalSizeFrom

/** Loads [source] at its own size, showing [placeholderResId] while loading and [errorResId] when it fails or is null. */
fun ImageView.loadOriginalSize(source: String?, @DrawableRes placeholderResId: Int, @DrawableRes errorResId: Int) {
    if (source.isNullOrEmpty()) {
        setImageResource(errorResId)
    } else {
        loadOriginalSizeFrom(source, placeHolder = placeholderResId, errorImage = errorResId)
    }
}

/** Sets the given paddings, in dp, leaving the sides passed as null as they are (start/end follow the layout direction). */
fun View.setPaddingDp(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) {
    val density = resources.displayMetrics.density
    fun px(dp: Int?, current: Int) = dp?.let { (it * density).toInt() } ?: current
    setPaddingRelative(px(start, paddingStart), px(top, paddingTop), px(end, paddingEnd), px(bottom, paddingBottom))
}
