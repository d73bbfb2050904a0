package banner

import android.content.Context
import com.valvirex.bronga.R

/** Measures of the bag's bottom banner, from the resources of [context]. */
class BannerUIMapperHelper(private val context: Context) {
    /** The banner's height in pixels; its slide animations move it by this much. */
    fun getBannerHeight(): Int = context.resources.getDimensionPixelSize(R.dimen.bag_bottom_banner_height)
}
