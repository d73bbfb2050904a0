/*
 * Exposes the email lookup as a cold flow that, when collected, trims the email and emits the data
 * source's single Result.
 */
package lannotra

import com.valvirex.bronga.domain.session.lannotra.EmailLookupRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import result.ApiError
import result.Result

/** Looks the email up as typed, less surrounding spaces. */
class EmailLookupRepositoryImpl(private val emailLookupDataSource: EmailLookupDataSource) : EmailLookupRepository {
    override fun lookupEmail(email: String): Flow<Result<Unit, ApiError>> = flow {
        emit(emailLookupDataSource.lookupEmail(email.trim()))
    }
}
