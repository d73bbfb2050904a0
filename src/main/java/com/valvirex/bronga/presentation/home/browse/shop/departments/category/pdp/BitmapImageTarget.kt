package com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.valvirex.bronga.libraries.custom.image.TouchImageView

/**
 * Image target that shows the loaded bitmap in a [TouchImageView].
 */
class BitmapImageTarget internal constructor(
private val imageView: TouchImageView
) : CustomTarget<Bitmap>() {
    /**
     * Each delivered bitmap replaces the image shown in the view.
     */
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        imageView.setImageBitmap(resource)
    }

    /**
     * The view stops showing the cleared bitmap and shows the placeholder.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        imageView.setImageDrawable(placeholder)
    }
}
