/*
 * Extension functions that load an image URL into an ImageView through Glide, each building one
 * request chain of placeholder, error image, scaling, optional transformations and an optional
 * RequestListener before calling into(). Variants that take a ShimmerFrameLayout hide it through
 * hideShimmer on both success and failure, so the shimmer goes away once Glide reports any
 * outcome. Every listener returns false, which leaves Glide to put the loaded or error drawable
 * into the target itself. Caller callbacks run only on success, right after the hide is scheduled;
 * loadWithCallbacks alone also reports failure, and loadBitmapAndResize bypasses the view target
 * to size the view from the bitmap.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import app.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.target.Target.SIZE_ORIGINAL
import com.bumptech.glide.request.transition.Transition
import com.facebook.shimmer.ShimmerFrameLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.max

fun ImageView.loadCenterCropWithShimmer(
    url: String,
    shimmer: ShimmerFrameLayout,
    @DimenRes cornerRoundness: Int? = null,
    onResourceReady: () -> Unit = { }
) {
    // Both branches share placeholder, cross-fade, error image and listener and differ only in
    // scaling; with a roundness resource, CenterCrop and RoundedCorners go into one transform()
    // call, so the corners are cut from the already cropped bitmap.
    if (cornerRoundness != null) {
        Glide.with(context)
            .load(url)
            .placeholder(2131101226)
            .transition(DrawableTransitionOptions.withCrossFade())
            .error(0)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Failure hides the shimmer too, so it never stays on screen after an error.
                    hideShimmer(shimmer)
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?, dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    hideShimmer(shimmer)
                    // The callback runs as soon as the hide is scheduled, about 50 ms before the
                    // shimmer actually disappears.
                    onResourceReady()
                    return false
                }
            })
            .transform(CenterCrop(), RoundedCorners(context.resources.getDimensionPixelSize(cornerRoundness)))
            .into(this)
    } else {
        // Without rounding, centerCrop() alone scales the image to fill the view and trims the
        // overflow.
        Glide.with(context)
            .load(url)
            .placeholder(2131101226)
            .transition(DrawableTransitionOptions.withCrossFade())
            .error(0)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    hideShimmer(shimmer)
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?, dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    hideShimmer(shimmer)
                    onResourceReady()
                    return false
                }
            })
            .centerCrop()
            .into(this)
    }
}

fun ImageView.loadWithPlaceholdersAndShimmer(
    url: String,
    shimmer: ShimmerFrameLayout,
    @DrawableRes placeHolder: Int = 0,
    @DrawableRes errorImage: Int = 0,
    @DimenRes cornerRoundness: Int? = null,
    onResourceReady: () -> Unit = { }
) {
    // Glide.with(this) resolves the fragment or activity that holds the view, so the request is
    // tied to that screen's lifecycle.
    val loader = Glide.with(this)
        .load(url)
        .placeholder(placeHolder)
        .transition(DrawableTransitionOptions.withCrossFade())
        .error(errorImage)
        .listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                hideShimmer(shimmer)
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?, dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                hideShimmer(shimmer)
                onResourceReady()
                return false
            }
        })
    (cornerRoundness?.let {
        // The elvis falls back to the unmodified builder when cornerRoundness is null, so into()
        // runs exactly once on either path.
        loader.apply(
            RequestOptions.bitmapTransform(RoundedCorners(context.resources.getDimensionPixelSize(it)))
        )
    } ?: loader).into(this)
}

// Hides the shimmer on the main thread after a short delay.
private fun hideShimmerDelayed(shimmer: ShimmerFrameLayout) {
    // Launching on the main dispatcher ensures the view is changed on the UI thread, whichever
    // thread calls hideShimmer.
    CoroutineScope(Dispatchers.Main).launch {
        delay(50)
        // The view is set to GONE before the animation is stopped.
        shimmer.visibility = View.GONE
        shimmer.stopShimmer()
    }
}

/**
 * Every shimmer-aware loader calls this; it only delegates, so the delay and the hiding steps live
 * in hideShimmerDelayed.
 */
fun hideShimmer(shimmer: ShimmerFrameLayout) {

    hideShimmerDelayed(shimmer)
}

fun ImageView.loadImageOrGif(
    url: String,
    shimmer: ShimmerFrameLayout,
    @DrawableRes placeHolder: Int = 2131101226,
    @DrawableRes errorImage: Int = 0,
    onResourceReady: () -> Unit = { }
) {
    // The test is a case-sensitive substring match, so a URL with .gif anywhere, such as in a
    // query, takes the GIF path, while one ending in .GIF does not; the GIF path decodes a
    // GifDrawable so it animates and uses fitCenter, while the static path uses centerCrop.
    if (url.contains(".gif")) {
        // The view's context binds the request to the lifecycle of the screen that holds it, so it
        // is cleared when the screen is destroyed.
        Glide.with(context)
            .asGif()
            .load(url)
            .placeholder(placeHolder)
            .transition(DrawableTransitionOptions.withCrossFade())
            .error(errorImage)
            .fitCenter()
            .listener(object : RequestListener<GifDrawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<GifDrawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    hideShimmer(shimmer)
                    return false
                }

                override fun onResourceReady(
                    resource: GifDrawable,
                    model: Any,
                    target: Target<GifDrawable>?, dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Both branches hide the shimmer and call onResourceReady in the same way;
                    // only the decoded type differs.
                    hideShimmer(shimmer)
                    onResourceReady()
                    return false
                }
            })
            .into(this)
    } else {
        Glide.with(context)
            .load(url)
            .placeholder(placeHolder)
            .transition(DrawableTransitionOptions.withCrossFade())
            .error(errorImage)
            .centerCrop()
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    hideShimmer(shimmer)
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?, dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    hideShimmer(shimmer)
                    onResourceReady()
                    return false
                }
            })
            .into(this)
    }
}

/**
 * No listener is attached, so callers get neither shimmer handling nor completion callbacks.
 */
fun ImageView.loadFitCenter(
    url: String,
    @DrawableRes placeHolder: Int = 0,
    @DrawableRes errorImage: Int = 0,
    @DimenRes cornerRoundness: Int? = null
) {
    val loader = Glide.with(context)
        .load(url)
        .placeholder(placeHolder)
        .transition(DrawableTransitionOptions.withCrossFade())
        .error(errorImage)
        .fitCenter()
    (cornerRoundness?.let {
        loader.apply(
            RequestOptions.bitmapTransform(RoundedCorners(context.resources.getDimensionPixelSize(it)))
        )
    } ?: loader).into(this)
}

fun ImageView.loadOriginalSize(
    url: String,
    @DrawableRes placeHolder: Int = 0,
    @DrawableRes errorImage: Int = 0,
    @DimenRes cornerRoundness: Int? = null,
) {
    // SIZE_ORIGINAL for both sides makes Glide decode at the image's full pixel size instead of
    // downsampling to the view's bounds, so memory use grows with the source resolution.
    val loader = Glide.with(context)
        .load(url)
        .placeholder(placeHolder)
        .override(SIZE_ORIGINAL, SIZE_ORIGINAL)
        .transition(DrawableTransitionOptions.withCrossFade())
        .error(errorImage)
    (cornerRoundness?.let {
        loader.apply(
            RequestOptions.bitmapTransform(RoundedCorners(context.resources.getDimensionPixelSize(it)))
        )
    } ?: loader).into(this)
}

fun ImageView.loadWithCallbacks(
    url: String,
    @DrawableRes placeHolder: Int = 0,
    @DrawableRes errorImage: Int = 0,
    @DimenRes cornerRoundness: Int? = null,
    onResourceReady: () -> Unit = { },
    onLoadFailed: () -> Unit = { },
) {
    // CircleCrop is always first; when cornerRoundness is given, RoundedCorners is applied
    // afterwards to the circle-cropped bitmap.
    val transformations = mutableListOf<BitmapTransformation>(CircleCrop())
    if (cornerRoundness != null) {
        transformations.add(
            RoundedCorners(
                context.resources.getDimensionPixelSize(
                    cornerRoundness
                )
            )
        )
    }
    // Outcomes reach the caller only through onResourceReady and onLoadFailed, each called
    // directly from the listener; no shimmer is involved.
    Glide.with(context)
        .load(url)
        .placeholder(placeHolder)
        .transition(DrawableTransitionOptions.withCrossFade())
        .error(errorImage)
        .transform(*transformations.toTypedArray())
        .listener(
            object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    onLoadFailed()
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?, dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    onResourceReady()
                    return false
                }
            }
        )
        .into(this)
}

fun ImageView.loadTransformedWithShimmer(
    url: String,
    shimmer: ShimmerFrameLayout,
    @DrawableRes placeHolder: Int = 0,
    @DrawableRes errorImage: Int = 0,
    @DimenRes cornerRoundness: Int? = null,
    onResourceReady: () -> Unit = { }
) {
    // Same transformation list as loadWithCallbacks; both outcomes hide the shimmer, but only
    // success reaches the caller.
    val transformations = mutableListOf<BitmapTransformation>(CircleCrop())
    if (cornerRoundness != null) {
        transformations.add(
            RoundedCorners(
                context.resources.getDimensionPixelSize(
                    cornerRoundness
                )
            )
        )
    }
    Glide.with(context)
        .load(url)
        .placeholder(placeHolder)
        .transition(DrawableTransitionOptions.withCrossFade())
        .error(errorImage)
        .transform(*transformations.toTypedArray())
        .listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                hideShimmer(shimmer)
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?, dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                hideShimmer(shimmer)
                onResourceReady()
                return false
            }
        })
        .into(this)
}

fun ImageView.loadRounded(
    url: String,
    @DrawableRes placeHolder: Int = 0,
    @DrawableRes errorImage: Int = 0,
    @DimenRes cornerRoundness: Int? = null
) {
    // When cornerRoundness is null no transformation is set, so Glide picks its scaling from the
    // ImageView's scaleType inside into().
    val loader = Glide.with(this)
        .load(url)
        .placeholder(placeHolder)
        .transition(DrawableTransitionOptions.withCrossFade())
        .error(errorImage)
    (cornerRoundness?.let {
        loader.apply(
            RequestOptions.bitmapTransform(RoundedCorners(context.resources.getDimensionPixelSize(it)))
        )
    } ?: loader).into(this)
}

fun ImageView.loadWithAnimation(
    url: String,
    @DrawableRes placeHolder: Int = 0,
    @DrawableRes errorImage: Int = 0,
    @DimenRes cornerRoundness: Int? = null,
    animation: () -> Unit
) {
    // No cross-fade is set, so the caller's animation is the only visual effect when the image
    // arrives.
    val loader = Glide.with(this)
        .load(url)
        .placeholder(placeHolder)
        .error(errorImage)
        .listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                // Failure calls nothing, so animation runs only after a successful load.
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?, dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                // The listener runs before the target, so animation starts before the drawable is
                // placed; returning false then lets Glide set it.
                animation.invoke()
                return false
            }
        })
    (cornerRoundness?.let {
        loader.apply(
            RequestOptions.bitmapTransform(RoundedCorners(context.resources.getDimensionPixelSize(it)))
        )
    } ?: loader).into(this)
}

fun ImageView.loadBitmapAndResize(
    url: String,
    @DrawableRes placeHolder: Int = 0,
    @DrawableRes errorImage: Int = 0,
    @DimenRes cornerRoundness: Int? = null
) {
    val targetImageSize = resources.getDimensionPixelSize(R.dimen.target_image_size)
    val pixelDensity = resources.displayMetrics.density
    // The bitmap is decoded to fit inside a targetImageSize square with centerInside and delivered
    // to the CustomTarget below instead of the view, so that target has to set the bitmap itself.
    val loader = Glide.with(this)
        .asBitmap()
        .load(url)
        .placeholder(placeHolder)
        .centerInside()
        .error(errorImage)
    (cornerRoundness?.let {
        loader.apply(
            RequestOptions.bitmapTransform(RoundedCorners(context.resources.getDimensionPixelSize(it)))
        )
    } ?: loader).into(object : CustomTarget<Bitmap>(targetImageSize, targetImageSize) {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            // Scaled by pixel density, e.g. a 40x30 bitmap at density 2 gives 80; with a target
            // size of 100 the view becomes 80x60, while a 60x50 bitmap gives 120 and keeps the
            // existing layout size.
            val suggestedWeight = (max(resource.width, resource.height) * pixelDensity).toInt()
            if (suggestedWeight <= targetImageSize) {
                // Assigning layoutParams back, rather than only mutating them, goes through
                // setLayoutParams so the view is laid out again with the new size.
                layoutParams = layoutParams.apply {
                    this.width = (resource.width * pixelDensity).toInt()
                    this.height = (resource.height * pixelDensity).toInt()
                }
            }
            // The bitmap is set on every load, whether or not the view was resized.
            setImageBitmap(resource)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            // no op
        }

    })
}
