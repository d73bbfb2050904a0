/*
 * Applies a page-view call to shared state when invoked with a State.Accessor. It decides whether
 * the call counts as a new page, then either starts a new page or only refreshes the current one.
 * Depending on site configuration, it also registers PageViewSiteStateMutation with the context's
 * match request mutator.
 */
package com.garnora.granifysdk

import androidx.fragment.app.FragmentActivity
import com.garnora.granifysdk.models.Event
import com.garnora.granifysdk.models.PageIdentifier
import com.garnora.granifysdk.models.PageType
import com.garnora.granifysdk.models.RestrictionState
import com.garnora.granifysdk.models.ScrollableView
import com.garnora.granifysdk.models.SliderMargins
import com.garnora.granifysdk.requests.matching.events.EventTypes
import com.garnora.granifysdk.state.State
import java.util.Date

internal class PageViewStateUpdate(private val pageIdentifier: PageIdentifier, private val context: ActivatedSDKContext, private val startTime: Date, private val activity: FragmentActivity, private val safeAreaCallback: (() -> SliderMargins), private val scrollableView: ScrollableView, private val pageRestrictionState: RestrictionState, private val sdk: SDK): ((State.Accessor) -> Unit) {
    override fun invoke(runSynced: State.Accessor) {
        // we need to determine if we should make the request or update
        // the page based on the page url passed and if we are allowing
        // multiple calls for the same page

        val isNewTPV = ((pageIdentifier.path != runSynced.page?.path) || context.sdkConfiguration.siteConfiguration.allowDuplicatePageViewCalls)
        // This is true when exactly one side holds. For example, a new page with
        // resetProductOnDupTPV false gives true, and a duplicate with it true gives true. Both
        // true or both false give false.
        val shouldAddPageViewSiteState = context.sdkConfiguration.siteConfiguration.resetProductOnDupTPV xor isNewTPV

        if (isNewTPV) {
            runSynced.newPage(pageIdentifier, startTime, activity, safeAreaCallback, scrollableView, context.sdkConfiguration.siteConfiguration.pageScrapeOnResponseIntervals)
            if (context.sdkConfiguration.siteConfiguration.clearRestrictedOnTPV) {
                runSynced.updateRestrictionState(RestrictionState.UNRESTRICTED)
            }
            runSynced.updatePageRestrictionState(pageRestrictionState)
            // Receipt pages also send a RECEIPT_PAGE event built from the context's state.
            if (pageIdentifier.pageType == PageType.RECEIPT) {
                val event = Event.createEventWithMatchingGroup(EventTypes.RECEIPT_PAGE, context.state)
                sdk.sendEvent(event, context)
            }
        } else {
            runSynced.updatePage(activity, safeAreaCallback, scrollableView)
        }

        if (shouldAddPageViewSiteState) {
            context.matchRequestMutator.addMutation(PageViewSiteStateMutation)
        }

    }
}
