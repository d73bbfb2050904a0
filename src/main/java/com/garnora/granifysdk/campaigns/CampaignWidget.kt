/*
 * Contract for a campaign widget that holds its status, shared State, host activity, optional view
 * controller, offer id and widget data. It declares operations to show, hide, destroy or mark it
 * for destruction, and to update page type, controller, data and layout.
 */
package com.garnora.granifysdk.campaigns

import androidx.fragment.app.FragmentActivity
import com.garnora.granifysdk.campaigns.webview.WidgetData
import com.garnora.granifysdk.models.PageType
import com.garnora.granifysdk.models.RestrictionState
import com.garnora.granifysdk.models.SliderMargins
import com.garnora.granifysdk.state.State

internal interface CampaignWidget {
    var status: CampaignStatus
    var state: State
    var activity: FragmentActivity
    var viewController: CampaignWidgetViewController?
    var offerId: String?
    var widgetData: WidgetData?
    var requiresNewViewController: Boolean

    fun restrictionStateChanged(pageRestricted: RestrictionState, restricted: RestrictionState)

    fun show()
    fun destroy()
    fun pendingDestroy()
    fun hide()

    fun updatePageType(pageType: PageType)
    fun updateViewController(activity: FragmentActivity, newViewController: CampaignWidgetViewController?)
    fun updateWidgetData(widgetData: WidgetData?)

    /**
     * It takes a callback rather than margins, and the callback may return null.
     */
    fun onLayoutChange(safeAreaCallback: () -> SliderMargins?)
}
