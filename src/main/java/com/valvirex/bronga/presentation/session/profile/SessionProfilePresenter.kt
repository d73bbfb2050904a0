/*
 * Sends the session screens' analytics through the analytics service: view methods go to
 * trackScreen, event and action methods to track, and the account, wallet and status loaders set
 * volatile data. The only state is the brand field, which trackBrand sets and the page-type
 * methods read. trackBrand or trackBrandPage must therefore run before trackPageView,
 * trackPageEvent or trackPageAction for their events to carry a brand; before that, or after
 * reset, they send a null brand.
 */
package com.valvirex.bronga.presentation.session.profile

import account.AccountUseCase
import analytics.AnalyticsEvent
import analytics.AnalyticsService
import app.session2.PageTracker
import com.valvirex.bronga.domain.home.profile.account.model.Account
import encryption.EncryptionHelper
import signin.SignedInStatusUseCase
import wallet.WalletUseCase

/**
 * The session screens' (sign-in, profile) tracker: page views, events and actions go out through
 * [analyticsService]; the signed-in shopper's id and status are kept as volatile data so the
 * events that follow carry them.
 */
class SessionProfilePresenter(private val analyticsService: AnalyticsService) : PageTracker {

    /**
     * A plain name-and-properties carrier; property values may be null (brand, item, screen) and
     * are sent as they are.
     */
    private class Event(override val name: String, override val properties: Map<String, Any?>) : AnalyticsEvent

    /**
     * Set by trackBrand, cleared by reset and clearSession, and read only by the three page-type
     * methods.
     */
    private var brand: String? = null

    override fun trackPageView(pageType: String, pageName: String) =
        analyticsService.trackScreen(Event(pageName, mapOf("page_type" to pageType, "brand" to brand)))

    /**
     * Uses the brand passed in and does not store it, so later page events are not affected.
     */
    override fun trackBrandView(brandApp: String, pageName: String) =
        analyticsService.trackScreen(Event(pageName, mapOf("brand" to brandApp)))

    override fun trackPageEvent(pageType: String, pageName: String) =
        analyticsService.track(Event(pageName, mapOf("page_type" to pageType, "brand" to brand)))

    override fun trackBrandEvent(brandApp: String, pageName: String) =
        analyticsService.track(Event(pageName, mapOf("brand" to brandApp)))

    /**
     * The event name joins type and page: pageType "profile" with pageName "edit" gives
     * "profile:edit".
     */
    override fun trackPageAction(pageType: String, pageName: String) =
        analyticsService.track(Event("$pageType:$pageName", mapOf("page_type" to pageType, "brand" to brand)))

    override fun trackBrandAction(brandApp: String, pageName: String) =
        analyticsService.track(Event("$brandApp:$pageName", mapOf("brand" to brandApp)))

    override fun trackBrand(brandApp: String) {
        // Stored before the volatile data is set, so any page event that follows carries this
        // brand.
        brand = brandApp
        analyticsService.setVolatileData(Event("brand", mapOf("brand" to brandApp)))
    }

    override fun trackBrandPage(brandApp: String, pageName: String) {
        // The brand is stored first, so the screen event and every later page event carry it.
        trackBrand(brandApp)
        trackBrandView(brandApp, pageName)
    }

    override fun reset() {
        // Only the local brand is cleared; volatile data already handed to the analytics service
        // stays as it was.
        brand = null
    }

    override suspend fun loadAccount(accountUseCase: AccountUseCase) {
        // A null account returns without setting any data.
        val account = accountUseCase.getAccount() ?: return
        analyticsService.setVolatileData(
            Event("account", mapOf("user_id" to account.userId, "logged_status" to account.userLoggedStatus.toString()))
        )
    }

    override suspend fun loadWallet(walletUseCase: WalletUseCase) {
        // A null wallet returns without setting any data.
        val wallet = walletUseCase.getWallet() ?: return
        analyticsService.setVolatileData(Event("wallet", mapOf("has_offers" to wallet.hasOffers, "has_cards" to wallet.hasCards)))
    }

    override fun onItemClicked(item: Int?, screen: String?) =
        analyticsService.track(Event("item_clicked", mapOf("item" to item, "screen" to screen)))

    override fun onItemSelected(item: Int?) =
        analyticsService.track(Event("item_selected", mapOf("item" to item)))

    override fun clearSession() {
        // Clears the stored brand first, then overwrites the account's user_id and logged_status
        // volatile values.
        reset()
        analyticsService.setVolatileData(Event("session", mapOf("user_id" to "", "logged_status" to "")))
    }

    override suspend fun checkSignedInStatus(screenType: String?, signedInStatusUseCase: SignedInStatusUseCase) {
        // The status goes out as its toString text, next to the screen type, which may be null.
        val status = signedInStatusUseCase.getSignedInStatus()
        analyticsService.setVolatileData(Event("signed_in_status", mapOf("logged_status" to status.toString(), "screen" to screenType)))
    }

    /** Sends the signed-in shopper's id; the name is not sent, and nothing is decoded here. */
    override fun setupEncryptedAccount(account: Account, firstName: String, encryptionHelper: EncryptionHelper) {
        // Uses persist rather than setVolatileData.
        analyticsService.persist(Event("account", mapOf("user_id" to account.userId, "new_account" to account.isNewAccount)))
    }
}
