package com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp

import D5.c_2
import E5.d_2
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.valvirex.bronga.libraries.custom.image.TouchImageView

/**
 * Image target that shows the loaded bitmap in a [TouchImageView].
 */
class BitmapImageTarget internal constructor(
private val imageView: TouchImageView
) : c_2<Bitmap>() {
    /**
     * Each delivered bitmap replaces the image shown in the view.
     */
    override fun f(resource: Bitmap, transition: d_2<in Bitmap>?) {
        imageView.setImageBitmap(resource)
    }

    /**
     * Empty body: the view keeps its last image here.
     */
    override fun e(placeholder: Drawable?) {}
}
