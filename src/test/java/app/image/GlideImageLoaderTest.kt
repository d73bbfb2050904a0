package app.image

import android.app.Application
import android.os.Looper
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.valvirex.bronga.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// An image or GIF loaded into a screen's view (GlideImageLoader's and HotspotView's loaders) is tied to that screen:
// closing the screen clears the view's request.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GlideImageLoaderTest {
    @Test
    fun closingTheScreenClearsTheImageAndGifRequestsOfItsViews() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup()
        val activity = controller.get()
        val image = ImageView(activity)
        val gif = ImageView(activity)
        val banner = ConstraintLayout(activity)
        val shimmer = ShimmerFrameLayout(activity)
        activity.setContentView(FrameLayout(activity).apply { addView(image); addView(gif); addView(banner); addView(shimmer) })

        image.loadImageOrGif("http://localhost/hero.png", shimmer)
        gif.loadImageOrGif("http://localhost/hero.gif", shimmer)
        banner.loadImage("http://localhost/banner.gif") { }
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(image.getTag(R.id.glide_custom_view_target_tag))
        assertNotNull(gif.getTag(R.id.glide_custom_view_target_tag))
        assertNotNull(banner.getTag(R.id.glide_custom_view_target_tag))

        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(image.getTag(R.id.glide_custom_view_target_tag))
        assertNull(gif.getTag(R.id.glide_custom_view_target_tag))
        assertNull(banner.getTag(R.id.glide_custom_view_target_tag))
    }
}
