package carousel

import carouselhelper.CarouselHelper

/** Told which items of a carousel are on screen once its scrolling stops. */
interface CarouselAdapter {
    fun onVisibleRangeChanged(helper: CarouselHelper, firstVisible: Int, lastVisible: Int, preloadAll: Boolean)
}
