/*
 * Copies an Account to and from its stored row field by field, turning the logged status into its
 * integer code and back. No id is set on the entity, so every account maps onto the default row
 * id.
 */
package accountdata

import com.valvirex.bronga.domain.home.profile.account.model.Account
import com.valvirex.bronga.domain.home.shared.account.model.AccountLoggedStatus

/** Account <-> its stored row; the logged status is kept as its code. */
class AccountDataMapper {
    /**
     * loggedStatus stores the status's code, the same value toStatus reads back.
     */
    fun toEntity(account: Account): AccountEntity = AccountEntity(
        userType = account.userType,
        userEmail = account.userEmail,
        userId = account.userId,
        allowsPush = account.allowsPush,
        loggedStatus = account.userLoggedStatus.status,
        showAuthenticationError = account.showAuthenticationError,
        externalCustomerId = account.externalCustomerId,
        localeCode = account.localeCode,
    )

    /**
     * userLoggedStatus goes through toStatus, so a row's code becomes the matching status object
     * again.
     */
    fun toDomain(entity: AccountEntity): Account = Account(
        userType = entity.userType,
        userEmail = entity.userEmail,
        userId = entity.userId,
        allowsPush = entity.allowsPush,
        userLoggedStatus = toStatus(entity.loggedStatus),
        showAuthenticationError = entity.showAuthenticationError,
        externalCustomerId = entity.externalCustomerId,
        localeCode = entity.localeCode,
    )

    /** An unknown code (a row from a newer build) reads as anonymous. */
    fun toStatus(code: Int): AccountLoggedStatus = when (code) {
        // For example, a row saved as AuthenticatedStatus holds AUTHENTICATED_STATUS_CODE and
        // reads back as AuthenticatedStatus; anonymous has no branch of its own and is only the
        // fallback.
        AccountLoggedStatus.AUTHENTICATED_STATUS_CODE -> AccountLoggedStatus.AuthenticatedStatus
        AccountLoggedStatus.RECOGNIZED_AUTHENTICATED_STATUS_CODE -> AccountLoggedStatus.RecognizedAuthenticatedStatus
        AccountLoggedStatus.GUEST_STATUS_CODE -> AccountLoggedStatus.GuestStatus
        AccountLoggedStatus.RECOGNIZED_GUEST_STATUS_CODE -> AccountLoggedStatus.RecognizedGuestStatus
        else -> AccountLoggedStatus.AnonymousStatus
    }
}
