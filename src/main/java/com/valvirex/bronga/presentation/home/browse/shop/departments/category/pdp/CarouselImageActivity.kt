/*
 * Shows a list of image URLs full screen in a ViewPager, one zoomable TouchImageView per URL,
 * starting at a given page. Callers build the launch intent with newIntent, which stores the URLs
 * and the start position as extras. onCreate reads them back, hands the URLs to the ImagePages
 * adapter and then selects the start page. recordVideoPlayerException only writes a warning to the
 * log.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.valvirex.bronga.libraries.custom.image.TouchImageView
import com.valvirex.bronga.libraries.videoplayer.ui.MediaPlayerWrapper

/**
 * The product's images full screen, one page each, zoomable; it opens on the page the shopper tapped.
 */
class CarouselImageActivity : AppCompatActivity() {

    /**
     * Set once in onCreate; because it is lateinit, reading it earlier throws.
     */
    lateinit var viewPager: ViewPager
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing URL extra gives an empty list, so the pager shows no pages.
        val urls = intent.getStringArrayListExtra(EXTRA_URLS).orEmpty()
        viewPager = ViewPager(this).apply {
            // A generated id lets the view hierarchy save and restore the pager's state.
            id = View.generateViewId()
            adapter = ImagePages(urls)
            addOnPageChangeListener(PageChangeListener(this@CarouselImageActivity))
        }
        // The page listener reads viewPager: the page is chosen once it is set.
        viewPager.currentItem = intent.getIntExtra(EXTRA_POSITION, 0)
        setContentView(viewPager)
    }

    /** A video page that failed: what the player reported, for the logs. */
    fun recordVideoPlayerException(line: Int, errorCode: Int, videoUrl: String, state: MediaPlayerWrapper.State) {
        Log.w(TAG, "video error $line/$errorCode in state $state: $videoUrl")
    }

    private inner class ImagePages(private val urls: List<String>) : PagerAdapter() {
        override fun getCount(): Int = urls.size

        override fun isViewFromObject(view: View, item: Any): Boolean = view === item

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val image = TouchImageView(container.context)
            // Glide.with(activity) ties the load to the activity's lifecycle. The bitmap goes to a
            // BitmapImageTarget that wraps the new view, and that view is returned as the page's
            // key object.
            Glide.with(this@CarouselImageActivity).asBitmap().load(urls[position]).into(BitmapImageTarget(image))
            container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return image
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            // Removes the same view instantiateItem added, since that view is the key object
            // isViewFromObject compares against.
            container.removeView(item as View)
        }
    }

    companion object {
        private const val TAG = "CarouselImageActivity"
        const val EXTRA_URLS = "carousel_image_urls"
        const val EXTRA_POSITION = "carousel_image_position"

        /**
         * The list is copied into an ArrayList because putStringArrayListExtra takes only that
         * type.
         */
        fun newIntent(context: Context, urls: List<String>, position: Int): Intent =
            Intent(context, CarouselImageActivity::class.java)
                .putStringArrayListExtra(EXTRA_URLS, ArrayList(urls))
                .putExtra(EXTRA_POSITION, position)
    }
}
