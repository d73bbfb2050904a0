/*
 * ConstraintLayout helpers for featured images: bindHotspotView attaches a prepared hotspot view
 * with its stored size and margins, and addHotspot creates a clickable region from percentage
 * coordinates. loadImage fetches a remote image with Glide into the layout's background. Each
 * positioning step adds the child first, then clones the layout's current constraints, edits only
 * that child and applies the set back, so other children keep their constraints. loadImage picks a
 * GIF or still pipeline from the URL and reports both delivery and clearing through the same
 * callback.
 */
package app.image

import com.bumptech.glide.request.target.CustomViewTarget
import android.graphics.drawable.Drawable
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import app.ui.onDebouncedClick
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.transition.Transition
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.browse.shop.featured.model.Hotspot
import com.valvirex.bronga.presentation.home.browse.shop.featured.model.FeaturedItem
import com.valvirex.bronga.presentation.home.browse.shop.featured.model.FeaturedItem.HotspotView

fun ConstraintLayout.bindHotspotView(
    hotspotViewItem: HotspotView,
    remoteImageItem: FeaturedItem.RemoteImageItem
) {
    with(hotspotViewItem) {
        // A view can have only one parent, and addView throws if the view is still attached
        // elsewhere. Detaching it first also lets the same view be bound again.
        removeFromParent(view)
        this@bindHotspotView.addView(view)
        val id = view.id
        val constraintMeasures = this@with.constraintMeasures
        // The clone must happen after addView so that the set already includes the new child.
        ConstraintSet().apply {
            clone(this@bindHotspotView)
            constrainHeight(id, constraintMeasures.height)
            connect(id, ConstraintSet.START, this@bindHotspotView.id, ConstraintSet.START, constraintMeasures.startMargin)
            connect(id, ConstraintSet.TOP, this@bindHotspotView.id, ConstraintSet.TOP, constraintMeasures.bottomMargin)
            constrainWidth(id, constraintMeasures.width)
            applyTo(this@bindHotspotView)
        }

        // Null or empty accessibility text hides the item from accessibility services instead of
        // announcing a blank description.
        if (remoteImageItem.accessibilityText.isNullOrEmpty()) {
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            contentDescription = null
        } else {
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            contentDescription = remoteImageItem.accessibilityText
        }

        layoutParams = remoteImageItem.layoutParams
    }
}

/**
 * The parent is cast to ConstraintLayout; a detached view has a null parent and is left alone.
 */
private fun removeFromParent(view: View) {
    (view.parent as ConstraintLayout?)?.removeView(view)
}


fun ConstraintLayout.addHotspot(
    hotspot: Hotspot,
    imageHeight: Int,
    imageWidth: Int,
    onHotspotClick: (Hotspot) -> Unit
) {
    // The new view has no background, so it acts as an invisible tap target over the image.
    val newView = View(this@addHotspot.context)
    newView.id = ViewCompat.generateViewId()
    // Clicks go through onDebouncedClick and hand back the same hotspot captured here.
    newView.onDebouncedClick {
        onHotspotClick(hotspot)
    }

    // A missing alt text becomes an empty description.
    newView.contentDescription = hotspot.accessibilityAltText ?: ""
    // Hotspot coordinates are percentages of the image size.
    val width = (hotspot.coordinates.x2 - hotspot.coordinates.x1) * imageWidth * 0.01
    val height = (hotspot.coordinates.y2 - hotspot.coordinates.y1) * imageHeight * 0.01
    // Example: x1=10 and x2=30 on a 1000 px wide image give a width of (30-10)*1000*0.01 = 200 px
    // and a left margin of 10*1000*0.01 = 100 px. toInt below truncates any fraction.
    val top = hotspot.coordinates.y1 * imageHeight * 0.01
    val left = hotspot.coordinates.x1 * imageWidth * 0.01

    this@addHotspot.addView(newView)
    ConstraintSet().apply {
        clone(this@addHotspot)
        constrainHeight(newView.id, height.toInt())
        constrainWidth(newView.id, width.toInt())
        connect(newView.id, ConstraintSet.TOP, this@addHotspot.id, ConstraintSet.TOP, top.toInt())
        connect(newView.id, ConstraintSet.START, this@addHotspot.id, ConstraintSet.START, left.toInt())
        applyTo(this@addHotspot)
    }
}

fun ConstraintLayout.loadImage(
    url: String,
    placeHolder: Int = R.color.stroke_color,
    errorImage: Int = 0,
    onResourceCallback: () -> Unit
) {
    // Only URLs ending in .gif use the GifDrawable pipeline, so the animation can be started.
    // Every other URL loads as a plain Drawable.
    if (url.endsWith(".gif")) {
        // Like the other branch, this chain uses the view's context.
        Glide.with(context).asGif().load(url).placeholder(placeHolder)
            .transition(DrawableTransitionOptions.withCrossFade())
            .error(errorImage)
            .centerCrop()
            .into(
                object : CustomViewTarget<ConstraintLayout, GifDrawable>(this@loadImage) {

                    // A failure leaves the background as it is and does not invoke
                    // onResourceCallback.
                    override fun onLoadFailed(errorDrawable: Drawable?) {

                    }

                    // Clearing also triggers the callback. The background change is posted to the
                    // view's queue, so it runs after this callback returns.
                    override fun onResourceCleared(placeholder: Drawable?) {
                        onResourceCallback()
                        post {
                            clearBackground(this@loadImage)
                        }
                    }

                    // The GIF is started after it becomes the background; otherwise it would stay
                    // on its first frame.
                    override fun onResourceReady(resource: GifDrawable, transition: Transition<in GifDrawable>?) {
                        onResourceCallback()
                        post {
                            setAnimatedBackground(this@loadImage, resource)
                        }
                    }

                    private fun clearBackground(layout: ConstraintLayout) {
                        layout.background = null
                    }

                    private fun setAnimatedBackground(layout: ConstraintLayout, resource: GifDrawable) {
                        layout.background = resource
                        resource.start()
                    }
                }
            )
    } else {
        // This follows the same flow as the GIF branch, with a still Drawable that needs no start.
        Glide.with(this.context).load(url).placeholder(placeHolder).transition(DrawableTransitionOptions.withCrossFade()).error(errorImage)
            .centerCrop()
            .into(
                object : CustomViewTarget<ConstraintLayout, Drawable>(this@loadImage) {
                    override fun onLoadFailed(errorDrawable: Drawable?) {

                    }

                    override fun onResourceCleared(placeholder: Drawable?) {
                        onResourceCallback()
                        post {
                            clearBackground(this@loadImage)
                        }
                    }

                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        onResourceCallback()
                        post {
                            setDrawableBackground(this@loadImage, resource)
                        }
                    }

                    private fun clearBackground(layout: ConstraintLayout) {
                        layout.background = null
                    }

                    private fun setDrawableBackground(layout: ConstraintLayout, drawable: Drawable) {
                        layout.background = drawable
                    }
                }
            )
    }

}
