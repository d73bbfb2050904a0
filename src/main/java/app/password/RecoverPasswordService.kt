package app.password

import kotlinx.coroutines.flow.Flow
import result.ApiError
import result.Result2

interface RecoverPasswordService {
    /**
     * Requests password recovery for email; success carries Unit, failure an ApiError.
     */
    fun recoverPassword(email: String): Flow<Result2<Unit, ApiError>>
}
