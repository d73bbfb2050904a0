package com.valvirex.bronga.domain.session.lannotra

import kotlinx.coroutines.flow.Flow
import result.ApiError
import result.Result

interface EmailLookupRepository {
    /** Succeeds when an account uses [email]; an unknown email fails with the backend's 404. */
    fun lookupEmail(email: String): Flow<Result<Unit, ApiError>>
}
