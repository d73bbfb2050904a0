/*
 * Declares the analytics and action-handling contract for the wallet and rewards screens. Most
 * tracking calls suspend, and many take the WalletUseCase to read wallet data from. The three
 * handle calls take an integer action code and return nothing. Screen and page views take a page
 * type and name as plain strings.
 */
package wallet2

import wallet.WalletUseCase

/** What the wallet and rewards screens report as the shopper moves through them. */
interface RewardsMembershipActions {
    suspend fun trackWalletOverview(walletUseCase: WalletUseCase)
    suspend fun trackWalletTierView(walletUseCase: WalletUseCase)
    suspend fun trackWalletTier(walletUseCase: WalletUseCase)
    suspend fun trackPointsBalance(walletUseCase: WalletUseCase)
    suspend fun trackWalletBalance(walletUseCase: WalletUseCase)
    suspend fun trackApplyNow(brand: String)
    suspend fun trackWalletLoaded(walletUseCase: WalletUseCase)
    suspend fun trackPointsAndRewardsLoaded(walletUseCase: WalletUseCase)
    fun handleWalletAction(action: Int)
    fun handleRewardsAction(action: Int)
    fun handleOfferAction(action: Int)
    suspend fun trackPointsAndRewardsOpened()
    fun trackWalletOpened()
    fun trackScreenView(pageType: String, pageName: String)
    fun trackPageView(pageType: String, pageName: String)
    fun trackRewardsView()
    suspend fun trackWalletView()
}
