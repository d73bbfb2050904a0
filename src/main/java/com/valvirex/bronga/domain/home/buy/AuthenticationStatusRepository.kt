package com.valvirex.bronga.domain.home.buy

import com.valvirex.bronga.domain.home.buy.model.AuthenticationStatus
import kotlinx.coroutines.flow.Flow
import result.ApiError
import result.Result

interface AuthenticationStatusRepository {
    /** Whether the backend sees this session as signed in, and as which customer. */
    fun getAuthenticationStatus(): Flow<Result<AuthenticationStatus, ApiError>>
}
