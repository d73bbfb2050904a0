/*
 * Pages full-width remote images in a ViewPager. Each page is inflated fresh with its image, a
 * loading shimmer and hotspot overlays. Assigning items triggers ItemsObserver, which calls
 * notifyDataSetChanged. Because getItemPosition always answers POSITION_NONE, the pager then
 * destroys and rebuilds every page instead of keeping existing ones.
 */
package app.featured.adapters

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.image.bindHotspotView
import app.image.loadImageOrGif
import app.view.util.layoutInflaterOf
import com.valvirex.bronga.databinding.ItemFullWidthCarouselImageBinding
import com.valvirex.bronga.presentation.home.browse.shop.featured.model.FeaturedItem
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class FullWidthImagePagerAdapter : PagerAdapter() {

    override fun getCount(): Int = items.count()

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Nothing is pooled: each call inflates a new binding, and destroyItem only removes its
        // root view from the container.
        val viewHolder = ItemFullWidthCarouselImageBinding.inflate(container.layoutInflaterOf())
        with (viewHolder) {

            val itemElement =  items[position]
            val url = itemElement.imageUrl

            //Load Image or Gif
            carouselImage.loadImageOrGif(
                url = url,
                shimmer = shimmerLayout
            )

            //Enable Shimmer
            shimmerLayout.visibility = View.VISIBLE
            shimmerLayout.startShimmer()

            //HotSpots
            itemElement.hotspots.forEach { hotspot ->
                //Bind HotSpot View
                contentLayout.bindHotspotView(
                    hotspotViewItem = hotspot,
                    remoteImageItem = items[position]
                )
            }


            container.addView(root)
        }
        // The returned root is the page's key object, which isViewFromObject matches by equality
        // against the page view.
        return viewHolder.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, element: Any) {
        container.removeView(element as View?)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    /**
     * Always answering POSITION_NONE marks every page as stale, so a data change rebuilds all
     * pages.
     */
    override fun getItemPosition(`object`: Any): Int = PagerAdapter.POSITION_NONE

    /**
     * The list starts empty, so getCount is zero until a list is assigned. Every assignment fires
     * afterChange and a full refresh, even when the new list equals the old one.
     */
    var items: List<FeaturedItem.RemoteImageItem> by ItemsObserver(ArrayList(), this)
    private class ItemsObserver(
        defaultValue: List<FeaturedItem.RemoteImageItem>,
        private val adapter : FullWidthImagePagerAdapter
    ) : ObservableProperty<List<FeaturedItem.RemoteImageItem>> (defaultValue) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: List<FeaturedItem.RemoteImageItem>,
            newValue: List<FeaturedItem.RemoteImageItem>
        ) {
            adapter.notifyDataSetChanged()
        }
    }

}
