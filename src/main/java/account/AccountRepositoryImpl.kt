/*
 * Hands each account call straight to the local data source; only the status read adds a rule of
 * its own.
 */
package account

import com.valvirex.bronga.domain.home.profile.account.AccountRepository
import com.valvirex.bronga.domain.home.profile.account.model.Account
import com.valvirex.bronga.domain.home.shared.account.model.AccountLoggedStatus

class AccountRepositoryImpl(private val localDataSource: AccountLocalDataSource) : AccountRepository {
    override suspend fun getAccount(): Account? = localDataSource.getAccount()

    override suspend fun saveAccount(account: Account) = localDataSource.saveAccount(account)

    override suspend fun deleteAccount() = localDataSource.deleteAccount()

    /**
     * With no stored account this falls back to AnonymousStatus, so callers always get a status
     * and never null.
     */
    override suspend fun getAccountStatus(): AccountLoggedStatus =
        localDataSource.getAccount()?.userLoggedStatus ?: AccountLoggedStatus.AnonymousStatus
}
