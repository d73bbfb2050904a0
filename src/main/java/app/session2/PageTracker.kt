/*
 * Declares a tracking and session contract: paired methods cover page views, events and actions,
 * each taking either a page type or a brand name, beside reset and clearSession. The account,
 * wallet and signed-in loaders are suspend functions that take their use case as an argument, so
 * callers must invoke them from a coroutine and supply the dependency on each call.
 */
package app.session2

import wallet.WalletUseCase

import encryption.EncryptionHelper

import com.valvirex.bronga.domain.home.profile.account.model.Account

import account.AccountUseCase
import signin.SignedInStatusUseCase

interface PageTracker {
    fun trackPageView(pageType: String, pageName: String)
    fun trackBrandView(brandApp: String, pageName: String)
    fun trackPageEvent(pageType: String, pageName: String)
    fun trackBrandEvent(brandApp: String, pageName: String)
    fun trackPageAction(pageType: String, pageName: String)
    fun trackBrandAction(brandApp: String, pageName: String)
    fun trackBrand(brandApp: String)
    fun trackBrandPage(brandApp: String, pageName: String)
    fun reset()
    suspend fun loadAccount(accountUseCase: AccountUseCase)
    suspend fun loadWallet(walletUseCase: WalletUseCase)
    fun onItemClicked(item: Int?, screen: String?)
    fun onItemSelected(item: Int?)
    fun clearSession()
    suspend fun checkSignedInStatus(screenType: String?, signedInStatusUseCase: SignedInStatusUseCase)
    fun setupEncryptedAccount(
        account: Account,
        firstName: String,
        encryptionHelper: EncryptionHelper
    )
}
