package carousel

import android.content.Context
import com.bumptech.glide.Glide

/** Fetches carousel images ahead of time into Glide's cache. */
class CarouselImageLoader {
    fun preload(context: Context, url: String) {
        Glide.with(context).load(url).preload()
    }
}
