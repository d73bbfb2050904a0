/*
 * Exercises the view extension loaders of app.image inside a Robolectric activity. The first test
 * checks that requests bound to views are dropped when the activity is destroyed. The second
 * checks that a center-crop load with corner rounding still yields a bitmap the size of its view.
 * Load results are delivered on the main looper, so both tests advance that looper before
 * asserting.
 */
package app.image

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.TransitionDrawable
import android.util.Base64
import android.os.Looper
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.valvirex.bronga.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayOutputStream
import java.time.Duration

// An image or GIF loaded into a screen's view (GlideImageLoader's and HotspotView's loaders) is tied to that screen:
// closing the screen clears the view's request.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GlideImageLoaderTest {
    @Test
    fun closingTheScreenClearsTheImageAndGifRequestsOfItsViews() {
        // The theme is set on the activity before setup drives it through create, start and
        // resume.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup()
        val activity = controller.get()
        val image = ImageView(activity)
        val gif = ImageView(activity)
        val banner = ConstraintLayout(activity)
        val shimmer = ShimmerFrameLayout(activity)
        activity.setContentView(FrameLayout(activity).apply { addView(image); addView(gif); addView(banner); addView(shimmer) })

        // The URLs point at localhost; the first assertions only need each request to be attached
        // to its view, not to finish.
        image.loadImageOrGif("http://localhost/hero.png", shimmer)
        gif.loadImageOrGif("http://localhost/hero.gif", shimmer)
        banner.loadImage("http://localhost/banner.gif") { }
        shadowOf(Looper.getMainLooper()).idle()
        // Glide keeps a view target's request under glide_custom_view_target_tag, so a non-null
        // tag means the view still holds a request.
        assertNotNull(image.getTag(R.id.glide_custom_view_target_tag))
        assertNotNull(gif.getTag(R.id.glide_custom_view_target_tag))
        assertNotNull(banner.getTag(R.id.glide_custom_view_target_tag))

        // Walking the activity through pause, stop and destroy should clear every view's request;
        // after idling, each tag must be null.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(image.getTag(R.id.glide_custom_view_target_tag))
        assertNull(gif.getTag(R.id.glide_custom_view_target_tag))
        assertNull(banner.getTag(R.id.glide_custom_view_target_tag))
    }

    /**
     * NATIVE graphics mode makes Bitmap compression, decoding and scaling produce real pixels and
     * sizes, which the size check below depends on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theCenterCropLoaderWithRoundedCornersStillCropsTheImageToTheView() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup()
        val activity = controller.get()
        val image = ImageView(activity).apply { layoutParams = FrameLayout.LayoutParams(100, 100) }
        val shimmer = ShimmerFrameLayout(activity)
        activity.setContentView(FrameLayout(activity).apply { addView(image); addView(shimmer) })
        // The source is a 200 by 100 red PNG, twice as wide as the 100 by 100 view, so a crop
        // shows up in the resulting size.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }

        // The image travels as a base64 data URL, so no network is involved. NO_WRAP keeps the
        // encoding free of line breaks, which a URL cannot contain.
        image.loadCenterCropWithShimmer("data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP), shimmer, R.dimen.notification_image_radius)
        // A crossfade can wrap the result in a TransitionDrawable whose layer 1 is the new image.
        // Anything that does not resolve to a BitmapDrawable counts as not shown yet.
        fun shown() = image.drawable.let { (if (it is TransitionDrawable) it.getDrawable(1) else it) as? BitmapDrawable }?.bitmap
        // Decoding happens off the main thread, so this polls up to 150 times. Each round sleeps
        // 20 ms and advances the main looper by 50 ms, stopping once a bitmap appears.
        repeat(150) { if (shown() == null) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) } }

        // Center-crop scales the 200 by 100 source to cover the 100 by 100 view and trims the
        // sides. The shown bitmap must therefore be 100 by 100 even with rounded corners applied.
        assertEquals(listOf(100, 100), shown()?.let { listOf(it.width, it.height) })
        controller.pause().stop().destroy()
    }
}
