package com.garnora.granifysdk.state

import androidx.fragment.app.FragmentActivity
import com.garnora.granifysdk.helpers.CallbackIntervalManager
import com.garnora.granifysdk.models.Carter
import com.garnora.granifysdk.models.PageIdentifier
import com.garnora.granifysdk.models.ScrollableView
import com.garnora.granifysdk.models.SliderMargins
import java.util.Date

/**
 * The page the app shows now, from its trackPageView on.
 */
class Page(
    val identifier: PageIdentifier,
    val startTime: Date,
    activity: FragmentActivity,
    safeAreaCallback: () -> SliderMargins,
    scrollableView: ScrollableView,
    scrapeIntervals: ArrayList<Int>
) {
    val path: String get() = identifier.path

    var activity: FragmentActivity = activity
        private set
    var safeAreaCallback: () -> SliderMargins = safeAreaCallback
        private set
    var scrollableView: ScrollableView = scrollableView
        private set
    var carter: Carter? = null

    /** Scroll offset read at the last scrape, null before the first. */
    var scrapedScrollY: Int? = null
        private set

    private val scrapeManager = CallbackIntervalManager<ScrollableView>(scrapeIntervals) { scrapedScrollY = it.scrollY }

    fun update(activity: FragmentActivity, safeAreaCallback: () -> SliderMargins, scrollableView: ScrollableView) {
        this.activity = activity
        this.safeAreaCallback = safeAreaCallback
        this.scrollableView = scrollableView
    }

    /** Called for each match response; scrapes the page at the configured intervals. */
    fun onMatchResponse() {
        scrapeManager.invokeCallback(scrollableView)
    }
}
