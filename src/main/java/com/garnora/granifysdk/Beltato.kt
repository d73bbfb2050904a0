/*
 * Turns each public tracking and settings call into a named command run through the current SDK's
 * runCommand, usually with a completion message built up front. A command's body receives the
 * ActivatedSDKContext and updates State under runSynced or runSyncedWithSession, queues a mutation
 * on the context's MatchRequestMutator, or does both. Only trackPageView passes alwaysMatch =
 * true. The group provider and the three subscriptions go straight to the sdk's fields and
 * notifiers, with no command.
 */
package com.garnora.granifysdk

import androidx.fragment.app.FragmentActivity
import com.garnora.granifysdk.config.BeltatoConfiguration
import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger
import com.garnora.granifysdk.models.Carter
import com.garnora.granifysdk.models.DisplayStatus
import com.garnora.granifysdk.models.ErrorType
import com.garnora.granifysdk.models.MatchingGroup
import com.garnora.granifysdk.models.Navigator
import com.garnora.granifysdk.models.Order
import com.garnora.granifysdk.models.PageIdentifier
import com.garnora.granifysdk.models.Product
import com.garnora.granifysdk.models.RestrictionState
import com.garnora.granifysdk.models.ScrollableView
import com.garnora.granifysdk.models.SiteIdentifier
import com.garnora.granifysdk.models.SliderMargins
import com.garnora.granifysdk.models.WishListItem
import java.util.Date

/**
 * The SDK's entry point. Every call other than activateBeltato, the group provider and the
 * subscriptions is dropped (and NOT_ACTIVATED reported) until activateBeltato succeeded.
 */
object Beltato {
    @Volatile
    internal var sdk: SDK = SDK()

    fun activateBeltato(configuration: BeltatoConfiguration) {
        sdk.activate(configuration)
    }

    fun trackPageView(
        pageIdentifier: PageIdentifier,
        componentActivity: FragmentActivity,
        navigator: Navigator,
        safeArea: () -> SliderMargins,
        scrollableView: ScrollableView?,
        pageRestrictionState: RestrictionState = RestrictionState.UNRESTRICTED
    ) {
        val sdk = sdk
        // Logged before runCommand, so it is written even when the command is then dropped.
        Logger.write(PageViewProcessingMessage, Level.DEBUG)
        sdk.runCommand("trackPageView", PageViewCompletedMessage(sdk), alwaysMatch = true) { context ->
            context.state.runSynced { this.navigator = navigator }
            // The navigator is stored in its own synced step first. A null scrollableView becomes
            // ScrollableView(null), and the view is stamped with the current Date.
            context.state.runSynced(
                PageViewStateUpdate(
                    pageIdentifier, context, Date(), componentActivity, safeArea,
                    scrollableView ?: ScrollableView(null), pageRestrictionState, sdk
                )
            )
        }
    }

    fun trackCart(items: Map<Product, Int>) {
        val sdk = sdk
        // The SKUs are joined with joinToString's default ", " separator, e.g. "A1, B2", and are
        // used only for the completion message.
        val skus = items.keys.joinToString { it.sku }
        sdk.runCommand("trackCart", TrackCartCompletedMessage(sdk, skus)) { context ->
            context.state.runSynced(TrackCartAccessor(items, Date(), context))
        }
    }

    fun trackProduct(productList: List<Product>, carter: Carter) {
        val sdk = sdk
        // Here and in setCurrentProduct the update runs with runSyncedWithSession instead of
        // runSynced.
        sdk.runCommand("trackProduct", TrackProductCompletedMessage(sdk)) { context ->
            context.state.runSyncedWithSession(TrackProductUpdate(carter, productList))
        }
    }

    fun trackOrder(order: Order) {
        val sdk = sdk
        val details = "trackOrder (order id: ${order.orderId})"
        // No completion message is given; TrackOrderAction receives the text with the order id and
        // is invoked with the context to do the work.
        sdk.runCommand("trackOrder", null) { context -> TrackOrderAction(details, sdk, order)(context) }
    }

    fun trackWishList(wishListName: String, itemList: List<WishListItem>) {
        val sdk = sdk
        // The wish list only queues a mutation; State is left unchanged.
        sdk.runCommand("trackWishList", WishListCompletedMessage(sdk)) { context ->
            context.matchRequestMutator.addMutation(WishListUpdate(wishListName, itemList))
        }
    }

    fun setShopperId(shopperId: String) {
        val sdk = sdk
        // Like trackWishList and clearShopperId, this only queues a mutation and leaves State
        // alone.
        sdk.runCommand("setShopperId", SetShopperIdCompletedMessage(sdk, shopperId)) { context ->
            context.matchRequestMutator.addMutation(SetShopperIdMutation(shopperId))
        }
    }

    fun clearShopperId() {
        val sdk = sdk
        sdk.runCommand("clearShopperId", ClearShopperIdCompletedMessage(sdk)) { context ->
            context.matchRequestMutator.addMutation(ClearShopperIdMutation)
        }
    }

    fun setCurrentProduct(sku: String, productId: String) {
        val sdk = sdk
        sdk.runCommand("setCurrentProduct", SetCurrentProductCompletedMessage(sdk, sku, productId)) { context ->
            context.state.runSyncedWithSession(SetCurrentProductAction(sku, productId, context))
        }
    }

    fun showCampaign(campaignId: String) {
        val sdk = sdk
        sdk.runCommand("showCampaign", ShowCampaignCompletedMessage(sdk, campaignId)) { context ->
            context.state.runSynced(ShowCampaignAccessor(campaignId))
            // Queued after the State update; resetSession follows the same order, state first and
            // mutation second.
            context.matchRequestMutator.addMutation(ShowCampaignMutation(campaignId))
        }
    }

    fun resetSession() {
        val sdk = sdk
        sdk.runCommand("resetSession", ResetSessionCompletedMessage(sdk)) { context ->
            context.state.runSynced(ResetSessionAccessor)
            context.matchRequestMutator.addMutation(ResetSessionMutation)
        }
    }

    fun setRestrictionState(restrictionState: RestrictionState) {
        val sdk = sdk
        sdk.runCommand("setRestrictionState", SetRestrictionStateCompletedMessage(sdk, restrictionState)) { context ->
            context.state.runSynced(SetRestrictionStateAccessor(restrictionState))
        }
    }

    fun setChildSiteId(siteId: SiteIdentifier) {
        val sdk = sdk
        sdk.runCommand("setChildSiteId", SetChildSiteIdCompletedMessage(sdk)) { context ->
            context.state.runSynced(SetChildSiteIdAccessor(siteId))
        }
    }

    fun overrideInlineViewLabelString(label: String) {
        // Reads the sdk field directly instead of through a local, and passes no completion
        // message.
        sdk.runCommand("overrideInlineViewLabelString", null) { context ->
            context.state.runSynced(OverrideInlineViewLabelStringAction(label))
        }
    }

    /** The provider chooses the group of each new session, instead of the server. */
    fun registerGroupAssignmentProvider(provider: () -> MatchingGroup) {
        // Stored on the current SDK's field, with no command around it.
        sdk.groupAssignmentProvider = provider
    }

    /** Must be called on the main thread; handlers are called there. */
    fun subscribeErrorReporting(handler: (ErrorType, String) -> Unit) {
        // Null notifications are skipped; a non-null one is split into its type and message for
        // the handler. The other two subscriptions skip nulls the same way.
        sdk.errorNotifier.subscribe { it?.let { (type, message) -> handler(type, message) } }
    }

    fun subscribeGroupAssigned(handler: (MatchingGroup) -> Unit) {
        sdk.groupAssignedNotifier.subscribe { it?.let(handler) }
    }

    fun subscribeMessageShown(handler: (DisplayStatus) -> Unit) {
        sdk.messageShownNotifier.subscribe { it?.let(handler) }
    }
}
