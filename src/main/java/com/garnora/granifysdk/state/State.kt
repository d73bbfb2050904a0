package com.garnora.granifysdk.state

import androidx.fragment.app.FragmentActivity
import com.garnora.granifysdk.models.Navigator
import com.garnora.granifysdk.models.PageIdentifier
import com.garnora.granifysdk.models.RestrictionState
import com.garnora.granifysdk.models.ScrollableView
import com.garnora.granifysdk.models.SiteIdentifier
import com.garnora.granifysdk.models.SliderMargins
import java.util.Date
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * The SDK's mutable state. It is only read or changed through an [Accessor] while the state's lock
 * is held (runSynced), so commands from several threads never see half an update.
 */
class State(siteId: SiteIdentifier, shopperUuid: String) {
    private val lock = ReentrantLock()
    private val accessor = Accessor(siteId, Shopper(shopperUuid))

    fun <T> runSynced(block: Accessor.() -> T): T = lock.withLock { accessor.block() }

    /** Runs block with the current session; returns false without running it when there is none. */
    fun runSyncedWithSession(block: (Accessor, SessionInfo) -> Unit): Boolean = lock.withLock {
        val session = accessor.session ?: return@withLock false
        block(accessor, session)
        true
    }

    class Accessor internal constructor(val siteId: SiteIdentifier, val shopper: Shopper) {
        var childSiteId: SiteIdentifier? = null
            private set
        var session: SessionInfo? = SessionInfo()
            private set
        var page: Page? = null
            private set
        var navigator: Navigator? = null
        var restrictionState: RestrictionState = RestrictionState.UNRESTRICTED
            private set
        var pageRestrictionState: RestrictionState = RestrictionState.UNRESTRICTED
            private set
        var overrideInlineViewLabelString: String? = null

        /** True while either the global or the page restriction holds. */
        val isRestricted: Boolean
            get() = restrictionState == RestrictionState.RESTRICTED || pageRestrictionState == RestrictionState.RESTRICTED

        fun updateChildSiteId(childSiteId: SiteIdentifier) {
            this.childSiteId = childSiteId
        }

        /** Starts a new, empty session (no id, group, tracked products or offers). */
        fun resetSession() {
            session = SessionInfo()
        }

        fun newPage(
            pageIdentifier: PageIdentifier,
            startTime: Date,
            activity: FragmentActivity,
            safeAreaCallback: () -> SliderMargins,
            scrollableView: ScrollableView,
            scrapeIntervals: ArrayList<Int>
        ) {
            page = Page(pageIdentifier, startTime, activity, safeAreaCallback, scrollableView, scrapeIntervals)
            session?.activeOffers?.values?.forEach { it.updatePageType(pageIdentifier.pageType) }
        }

        /** Keeps the current page (if any) and points it at the new activity and views. */
        fun updatePage(activity: FragmentActivity, safeAreaCallback: () -> SliderMargins, scrollableView: ScrollableView) {
            page?.update(activity, safeAreaCallback, scrollableView)
        }

        fun updateRestrictionState(restrictionState: RestrictionState) {
            this.restrictionState = restrictionState
            notifyOffers()
        }

        fun updatePageRestrictionState(pageRestrictionState: RestrictionState) {
            this.pageRestrictionState = pageRestrictionState
            notifyOffers()
        }

        private fun notifyOffers() {
            session?.activeOffers?.values?.forEach { it.restrictionStateChanged(pageRestrictionState, restrictionState) }
        }
    }
}
