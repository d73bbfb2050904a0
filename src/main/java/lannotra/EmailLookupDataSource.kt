package lannotra

import result.ApiError
import result.Result2

interface EmailLookupDataSource {
    /** Success when an account exists for the email. */
    fun lookupEmail(email: String): Result2<Unit, ApiError>
}
