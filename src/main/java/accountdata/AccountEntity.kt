package accountdata

/** The stored account row (one row, id 1). */
data class AccountEntity(
    val id: Int = AccountDao.ACCOUNT_ROW_ID,
    val userType: String?,
    val userEmail: String?,
    val userId: String?,
    val allowsPush: Boolean,
    val loggedStatus: Int,
    val showAuthenticationError: Boolean,
    val externalCustomerId: String?,
    val localeCode: String?,
)
