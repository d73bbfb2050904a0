/*
 * Implements saveTokens by lazily building a LocalSessionTokenUseCase over a key-value store from
 * the Barclays service locator, then returning the negation of its execute result. The locator,
 * the store provider and the use case are each created once per instance and then reused.
 */
package barclays.token

import android.content.Context
import app.services.locator.SetNetworkClientLocator
import barclays.session.BarclaysSessionRepository
import barclays.storage.BarclaysTokenStorage
import barclays.usecase.LocalSessionTokenUseCase
import com.valvirex.wallet.barclays.framework.locator.KeyValueStoreProvider
import com.valvirex.wallet.barclays.framework.locator.GetBarclaysServiceLocator
import feature.FeatureAvailability

class BarclaysTokenChecker : FeatureAvailability {
    private val barclaysLocatorLazy = lazy { locator }
    private val barclaysLocator: GetBarclaysServiceLocator
        get() = barclaysLocatorLazy.value

    /**
     * Each read casts the shared client again and throws ClassCastException if it isn't a
     * GetBarclaysServiceLocator; barclaysLocatorLazy caches the first read.
     */
    private val locator: GetBarclaysServiceLocator
        get() = SetNetworkClientLocator.getInstance().setNetworkClient as GetBarclaysServiceLocator
    private val walletServiceLazy = lazy { barclaysLocator.getKeyValueStoreProvider() }

    private val walletService: KeyValueStoreProvider
        get() = walletServiceLazy.value

    private var saveTokensUseCase: LocalSessionTokenUseCase? = null

    override fun saveTokens(context: Context): Boolean {
        // Only the first call's context builds the store, and later calls reuse the cached use
        // case; execute() returning true gives false, and false gives true.
        if (saveTokensUseCase == null) {
            val keyValueStore = walletService.getKeyValueStore(context)
            saveTokensUseCase = LocalSessionTokenUseCase(
                BarclaysSessionRepository(
                    BarclaysTokenStorage(keyValueStore)
                )
            )

            return if (saveTokensUseCase!!.execute()) {
                false
            } else {
                true
            }
        } else if (saveTokensUseCase!!.execute()) {
            return false
        }

        return true
    }
}
