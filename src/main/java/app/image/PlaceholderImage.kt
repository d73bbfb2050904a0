package app.image

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/** Loads [url] centre-cropped, showing [placeholder] while it loads and [error] when it fails or is null. */
fun ImageView.loadWithPlaceholder(url: String?, @DrawableRes placeholder: Int, @DrawableRes error: Int) {
    Glide.with(context)
        .load(url)
        .placeholder(placeholder)
        .error(error)
        .centerCrop()
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(this)
}
