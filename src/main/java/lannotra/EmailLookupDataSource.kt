package lannotra

import result.ApiError
import result.Result

interface EmailLookupDataSource {
    /** Success when an account exists for the email. */
    fun lookupEmail(email: String): Result<Unit, ApiError>
}
