package accountdata

import com.valvirex.bronga.domain.home.shared.account.model.AccountLoggedStatus
import com.valvirex.bronga.framework.room.BrongaDatabase

/** The account status of the account row stored in the app's database. */
class AccountRepositoryImpl(
    private val dao: BrongaDatabase,
    private val mapper: AccountDataMapper,
) : AccountRepository {
    /** Anonymous when no account is stored. */
    override suspend fun getAccountStatus(): AccountLoggedStatus =
        dao.accountDao().getAccount()?.let { mapper.toStatus(it.loggedStatus) } ?: AccountLoggedStatus.AnonymousStatus
}
