/*
 * Stores the domain Account through the database's account DAO, with the mapper converting on each
 * read and write.
 */
package accountlocal

import account.AccountLocalDataSource
import accountdata.AccountDataMapper
import com.valvirex.bronga.domain.home.profile.account.model.Account
import com.valvirex.bronga.framework.room.BrongaDatabase

/** Keeps the account in the app's database. */
class AccountLocalDataSourceImpl(
    database: BrongaDatabase,
    private val mapper: AccountDataMapper = AccountDataMapper(),
) : AccountLocalDataSource {
    /**
     * Fetched once when the source is built and reused for every call.
     */
    private val dao = database.accountDao()

    /**
     * Null when no row is stored, so callers see no account.
     */
    override suspend fun getAccount(): Account? = dao.getAccount()?.let(mapper::toDomain)

    override suspend fun saveAccount(account: Account) = dao.saveAccount(mapper.toEntity(account))

    override suspend fun deleteAccount() = dao.deleteAccount()
}
