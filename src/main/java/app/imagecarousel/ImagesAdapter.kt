/*
 * Drives a ViewPager2 image carousel. Assigning imagesList diffs the old and new lists through
 * DiffDelegate, and each page is bound by an ImageViewHolder. A page-change callback forwards
 * positions to the PageSelectedListener only during swipes started by the user.
 */
package app.imagecarousel

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.view.diff.DiffDelegate
import app.view.util.layoutInflaterOf
import com.valvirex.bronga.databinding.ImageProductHolderBinding
import com.valvirex.bronga.domain.home.browse.search.model.ImagesModel
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ImagesAdapter(
    private val viewPager: ViewPager2,
    private val listener: PageSelectedListener?,
    private val clickListener: ImageClickListener?,
    private val cornerRadius: Int? = null
) : DiffDelegate, RecyclerView.Adapter<ImageViewHolder>() {
    /**
     * Every assignment runs afterChange below, so replacing the list is enough to update the
     * pager.
     */
    var imagesList: List<ImagesModel> by ImagesListProperty(emptyList())
    /**
     * Read only when a holder is created, so reassigning it later does not reach holders that
     * already exist.
     */
    var onResourceReady: () -> Unit = {}

    /**
     * The properties above are declared earlier and are already set when this runs. Creating the
     * adapter attaches it to the pager at once, turns off overscroll on the pager's inner
     * RecyclerView, and starts page tracking.
     */
    init {
        viewPager.adapter = this
        (viewPager.getChildAt(0) as? RecyclerView)?.overScrollMode = View.OVER_SCROLL_NEVER
        registerPageChangeCallback()
    }

    override fun getItemCount(): Int = imagesList.size

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.bind(imagesList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val binding = ImageProductHolderBinding.inflate(layoutInflaterOf(parent), parent, false)
        return ImageViewHolder(binding, clickListener, cornerRadius, onResourceReady)
    }

    private inner class ImagesListProperty(initialValue: List<ImagesModel>) : ObservableProperty<List<ImagesModel>>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: List<ImagesModel>, newValue: List<ImagesModel>) {
            diffAndNotify(this@ImagesAdapter, oldValue, newValue, ImageComparator)
        }
    }

    /**
     * Two images match when their hash codes are equal, so matching is only as precise as
     * ImagesModel.hashCode.
     */
    private object ImageComparator : Function2<ImagesModel, ImagesModel, Boolean> {
        override fun invoke(ov: ImagesModel, nv: ImagesModel): Boolean {
            return ov.hashCode() == nv.hashCode()
        }
    }

    // Reports scrolled pages to the listener only while a user swipe is settling.
    private fun registerPageChangeCallback() {
        // These locals are shared by the callbacks below and persist between events. The value -1
        // means no state has been seen yet.
        var lastState = -1
        var isUserScrolling = false
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // onPageScrolled reports the leftmost visible page, so settling from page 0 to 1
                // reports 0 repeatedly until the scroll lands on 1.
                if (isUserScrolling) {
                    listener?.onPageSelected(position)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // A drag that turns into settling is a user swipe. A programmatic smooth scroll
                // goes from idle straight to settling, so it is never reported. If the user grabs
                // the pager again while it settles, the flag stays true.
                if (lastState == ViewPager2.SCROLL_STATE_DRAGGING && state == ViewPager2.SCROLL_STATE_SETTLING) {
                    isUserScrolling = true
                } else if (lastState == ViewPager2.SCROLL_STATE_SETTLING && state == ViewPager2.SCROLL_STATE_IDLE) {
                    isUserScrolling = false
                }
                lastState = state
            }
        })
    }
}
