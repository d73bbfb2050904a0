package account

import app.session.SessionServiceManagerWrapper
import com.valvirex.bronga.domain.home.profile.account.AccountRepository
import com.valvirex.bronga.domain.home.profile.account.model.Account
import com.valvirex.bronga.domain.home.shared.account.model.AccountLoggedStatus
import kotlinx.coroutines.launch

/**
 * Reads and writes the device's account. Ids are handed out as empty strings when there is no
 * account to give them, so callers fall back to their session ids.
 */
class AccountUseCase(
    private val accountRepository: AccountRepository,
    private val serviceWrapper: SessionServiceManagerWrapper,
) {
    suspend operator fun invoke(): Account? = getAccount()

    suspend fun getAccount(): Account? = accountRepository.getAccount()

    suspend fun saveAccount(account: Account) = accountRepository.saveAccount(account)

    /** Stores the account as signed in with credentials. */
    suspend fun saveAuthenticatedAccount(account: Account) {
        account.userLoggedStatus = AccountLoggedStatus.AuthenticatedStatus
        accountRepository.saveAccount(account)
    }

    /**
     * Stores a fresh sign-in over the stored account: what the new account leaves unset (the
     * external customer id, the locale) is kept from the stored one.
     */
    suspend fun updateAccount(account: Account) {
        val stored = accountRepository.getAccount()
        if (stored != null && stored.userId == account.userId) {
            if (account.externalCustomerId == null) account.externalCustomerId = stored.externalCustomerId
            if (account.localeCode == null) account.localeCode = stored.localeCode
        }
        accountRepository.saveAccount(account)
    }

    suspend fun saveAccountChanges(account: Account) = accountRepository.saveAccount(account)

    suspend fun insertAccount(account: Account) = accountRepository.saveAccount(account)

    suspend fun getUserId(): String = getAccount()?.userId.orEmpty()

    /**
     * The signed-in account's id while there is an access token; empty for anonymous and guest
     * shoppers and after the token is gone.
     */
    suspend fun getAccountId(accessToken: String? = serviceWrapper.getAccessToken()): String {
        if (accessToken.isNullOrEmpty()) return ""
        val account = getAccount() ?: return ""
        return if (account.isUserLoggedIn()) account.userId.orEmpty() else ""
    }

    /** The customer id for customer services: the external id, else the account's own id. */
    suspend fun getCustomerId(): String {
        val account = getAccount() ?: return ""
        return account.externalCustomerId?.takeIf { it.isNotEmpty() } ?: account.userId.orEmpty()
    }

    suspend fun getLocaleCode(): String = getAccount()?.localeCode.orEmpty()

    /** Marks the stored account as a recognized shopper, after its session moved to recognized. */
    fun refreshSession() {
        kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO).launch {
            getAccount()?.let {
                it.userLoggedStatus = AccountLoggedStatus.RecognizedGuestStatus
                accountRepository.saveAccount(it)
            }
        }
    }
}
