/*
 * Opens the product page through a deep link and waits until its image gallery shows a loaded
 * bitmap. Each check reads the centre pixel of the first BitmapDrawable in the gallery list on the
 * activity thread, then lets the main looper run for another 100 ms. It gives up after 15 seconds.
 * NATIVE graphics mode is used so bitmaps hold real pixels that can be compared. HomeScreenWalk
 * supplies launch, scenario, closeHome and clearDatabase.
 */
package app.productdetail

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.HomeScreenWalk
import app.bag.factories.BagViewModelFactoryHolder
import app.profile.viewmodels.FavoritesViewModelHolder
import com.valvirex.bronga.R
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** The product page's gallery shows the pictures served from the environment's asset host (the stand-in's placeholders). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProductGalleryImagesTest : HomeScreenWalk() {
    /**
     * The database is cleared before each launch, so earlier tests leave no saved state behind.
     */
    @Before
    fun setUp() = clearDatabase()

    @After
    fun tearDown() {
        // The screen is closed only if it was launched, so a failed launch does not throw again in
        // teardown. Both holders are cleared so the next test does not reuse their view models.
        if (launched) closeHome()
        FavoritesViewModelHolder().clear()
        BagViewModelFactoryHolder().clear()
    }

    @Test
    fun theGalleryShowsTheProductsPictures() {
        launch("gp://products/1001")
        val deadline = System.currentTimeMillis() + 15_000
        // Returns null while the list, an ImageView or its bitmap is still missing, which keeps
        // the loop waiting.
        fun shownPixel(): Int? {
            var pixel: Int? = null
            scenario.onActivity { activity ->
                val bitmap = activity.findViewById<RecyclerView>(R.id.pdp_images)?.all()?.filterIsInstance<ImageView>()
                    ?.firstNotNullOfOrNull { (it.drawable as? BitmapDrawable)?.bitmap }
                pixel = bitmap?.getPixel(bitmap.width / 2, bitmap.height / 2)
            }
            return pixel
        }
        // The loop ends only when the centre pixel equals the expected value.
        while (shownPixel() != 0xFF7A8CA5.toInt()) {
            check(System.currentTimeMillis() < deadline) { "the gallery never showed a picture (centre pixel ${shownPixel()?.let(Integer::toHexString)})" }
            // idleFor advances the main looper's clock so posted image callbacks run, and the
            // short sleep gives background loading threads time to progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(30)
        }
    }
}
