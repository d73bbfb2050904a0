/*
 * Wraps an email address in an EmailLookupRequest, posts it through EmailLookupService and lets
 * makeCall from RemoteDataSource turn the Call into a Result.
 */
package emaillookup

import com.valvirex.bronga.domain.session.lannotra.model.EmailLookupRequest
import com.valvirex.bronga.framework.shared.RemoteDataSource
import lannotra.EmailLookupDataSource
import result.ApiError
import result.Result

/**
 * Implementation of [EmailLookupDataSource]
 */
class EmailLookupDataSourceImpl(
    private val emailLookupService: EmailLookupService
) : RemoteDataSource(), EmailLookupDataSource {

    /**
     * Success carries Unit, so callers learn only whether the lookup succeeded or gave an
     * ApiError.
     */
    override fun lookupEmail(email: String): Result<Unit, ApiError> =
        makeCall(emailLookupService.lookupEmail(EmailLookupRequest(email)))
}
