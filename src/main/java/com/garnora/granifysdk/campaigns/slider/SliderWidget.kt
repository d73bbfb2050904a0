/*
 * Ties one matched offer to a SliderViewController and tracks it through a status. The status goes
 * from PENDINGDISPLAY to SHOWING, to HIDDEN while hidden or restricted, and to DISMISSED or
 * PENDINGDESTROY at the end. show() makes and shows a new controller only while
 * requiresNewViewController is set; otherwise it shows the existing one again. The controller's
 * onDismissed moves the widget to DISMISSED, after which show does nothing. fromOffer turns a
 * match-response offer into a widget.
 */
package com.garnora.granifysdk.campaigns.slider

import androidx.fragment.app.FragmentActivity
import com.garnora.granifysdk.campaigns.CampaignStatus
import com.garnora.granifysdk.campaigns.CampaignWidget
import com.garnora.granifysdk.campaigns.CampaignWidgetViewController
import com.garnora.granifysdk.campaigns.LayoutType
import com.garnora.granifysdk.campaigns.webview.WidgetData
import com.garnora.granifysdk.config.CloseButtonStyle
import com.garnora.granifysdk.helpers.Notifier
import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger
import com.garnora.granifysdk.models.DisplayStatus
import com.garnora.granifysdk.models.PageType
import com.garnora.granifysdk.models.RestrictionState
import com.garnora.granifysdk.models.SliderMargins
import com.garnora.granifysdk.requests.matching.match.MatchResponseModel
import com.garnora.granifysdk.state.State

/**
 * One offer shown in a slider over the page's activity. Showing it tells the message-shown
 * subscribers; an offer that cannot be shown (activity gone) is reported as not shown. Once closed it
 * stays dismissed for the session. Call from the main thread.
 */
internal class SliderWidget(
    override var state: State,
    override var activity: FragmentActivity,
    override var widgetData: WidgetData?,
    private val sliderConfiguration: SliderConfiguration,
    private val closeButtonStyle: CloseButtonStyle,
    private val safeAreaOffsets: ArrayList<SafeAreaOffsets>,
    private var pageType: PageType,
    private var safeAreaCallback: () -> SliderMargins?,
    private val messageShownNotifier: Notifier<DisplayStatus>
) : CampaignWidget {
    override var status: CampaignStatus = CampaignStatus.PENDINGDISPLAY
    override var viewController: CampaignWidgetViewController? = null
    override var offerId: String? = widgetData?.offerId
    /**
     * Cleared once a controller is shown here; updateViewController sets it again when it is
     * handed no controller.
     */
    override var requiresNewViewController: Boolean = true

    override fun show() {
        if (status == CampaignStatus.DISMISSED || status == CampaignStatus.PENDINGDESTROY) return
        // Restricted, even before the first show, the widget is forced to HIDDEN, so
        // restrictionStateChanged shows it once the restriction lifts.
        if (state.runSynced { isRestricted }) {
            hide()
            status = CampaignStatus.HIDDEN
            return
        }
        if (!requiresNewViewController) {
            // The status stays unchanged while the controller has no dialog yet.
            if (viewController?.show() == true) status = CampaignStatus.SHOWING
            return
        }
        val data = widgetData ?: return
        val fragmentManager = activity.supportFragmentManager
        // Committing a DialogFragment after the state is saved throws, so the offer is reported as
        // not shown.
        if (activity.isFinishing || activity.isDestroyed || fragmentManager.isStateSaved) {
            Logger.write("Slider: offer ${data.offerId} not shown, its activity is gone", Level.WARN)
            messageShownNotifier.publish(DisplayStatus(data.offerId, data.campaignId, false))
            return
        }
        val controller = SliderViewController.newInstance(
            data, closeButtonStyle, safeAreaCallback(), pageType, sliderConfiguration, safeAreaOffsets, null
        )
        // closedByController ignores the callback once this widget has moved on to another
        // controller.
        controller.onDismissed = { closedByController(controller) }
        // For example, offer id "o1" gives the fragment tag "beltato-slider-o1".
        controller.show(fragmentManager, TAG_PREFIX + data.offerId)
        viewController = controller
        requiresNewViewController = false
        status = CampaignStatus.SHOWING
        messageShownNotifier.publish(DisplayStatus(data.offerId, data.campaignId, true))
    }

    private fun closedByController(controller: SliderViewController) {
        if (viewController !== controller) return
        viewController = null
        status = CampaignStatus.DISMISSED
    }

    override fun restrictionStateChanged(pageRestricted: RestrictionState, restricted: RestrictionState) {
        // Either restriction hides the widget; otherwise only a HIDDEN widget is shown again, so
        // PENDINGDESTROY and DISMISSED stay off screen.
        if (pageRestricted == RestrictionState.RESTRICTED || restricted == RestrictionState.RESTRICTED) {
            hide()
        } else if (status == CampaignStatus.HIDDEN) {
            show()
        }
    }

    override fun destroy() {
        val controller = viewController
        // Clearing the reference first makes the dismissal callback fail its identity check, so it
        // changes nothing.
        viewController = null
        status = CampaignStatus.DISMISSED
        controller?.destroy()
    }

    override fun pendingDestroy() {
        // Hide runs first because it only changes the status from SHOWING.
        hide()
        status = CampaignStatus.PENDINGDESTROY
    }

    override fun hide() {
        viewController?.hide()
        if (status == CampaignStatus.SHOWING) status = CampaignStatus.HIDDEN
    }

    override fun updatePageType(pageType: PageType) {
        this.pageType = pageType
        viewController?.updatePageType(pageType)
    }

    override fun updateViewController(activity: FragmentActivity, newViewController: CampaignWidgetViewController?) {
        this.activity = activity
        viewController = newViewController
        // Handing in no controller makes the next show create one on the new activity.
        requiresNewViewController = newViewController == null
    }

    override fun updateWidgetData(widgetData: WidgetData?) {
        this.widgetData = widgetData
        offerId = widgetData?.offerId
    }

    override fun onLayoutChange(safeAreaCallback: () -> SliderMargins?) {
        this.safeAreaCallback = safeAreaCallback
        // Stored for controllers made later, and applied now to the current one.
        viewController?.onLayoutChange(safeAreaCallback())
    }

    companion object {
        const val TAG_PREFIX = "beltato-slider-"

        /**
         * The widget for a matched offer; null when the offer has no asset or defines no layout the
         * slider draws. A relative asset url is taken from the matching server.
         */
        fun fromOffer(
            offer: MatchResponseModel.Offer,
            matchingServerAddress: String,
            state: State,
            activity: FragmentActivity,
            pageType: PageType,
            safeAreaCallback: () -> SliderMargins?,
            messageShownNotifier: Notifier<DisplayStatus>
        ): SliderWidget? {
            val asset = offer.assetUrl ?: return null
            // Empty layouts mean wide, then tall. Otherwise unknown and inline names are dropped:
            // ["TALL","wide"] keeps both, while ["inline","x"] leaves none, and the offer gets no
            // widget.
            val configuration = if (offer.layouts.isEmpty()) SliderConfiguration(listOf(LayoutType.WIDE, LayoutType.TALL))
                else SliderConfiguration.fromStrings(offer.layouts)
            if (configuration.layouts.isEmpty()) return null
            // A relative asset, such as "/a.html", is appended to the server address after its
            // trailing slashes are removed.
            val url = if (asset.startsWith("/")) matchingServerAddress.trimEnd('/') + asset else asset
            val offsets = ArrayList(offer.safeAreaOffsets.map { SafeAreaOffsets(it.margins, it.orientations, it.pageTypes, it.deviceTypes) })
            return SliderWidget(
                state, activity,
                WidgetData(offer.offerId, offer.campaignId, url, configuration.layouts.first(), offer.configScript),
                configuration, CloseButtonStyle.fromString(offer.closeButtonStyle), offsets,
                pageType, safeAreaCallback, messageShownNotifier
            )
        }
    }
}
