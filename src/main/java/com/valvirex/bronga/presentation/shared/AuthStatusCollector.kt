/*
 * Stores the status from each successful result into the Ref cell the caller supplies, so the
 * caller can read it once the flow has been collected.
 */
package com.valvirex.bronga.presentation.shared

import result.ApiError
import result.Result
import result.Success
import com.valvirex.bronga.domain.home.buy.model.AuthenticationStatus
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

internal class AuthStatusCollector(private val authStatus: Ref.ObjectRef<AuthenticationStatus>) : FlowCollector<Result<AuthenticationStatus, ApiError>> {
    override suspend fun emit(value: Result<AuthenticationStatus, ApiError>) {
        handleAuthStatus(value)
    }

    suspend fun handleAuthStatus(value: Result<AuthenticationStatus, ApiError>) {
        // A failure leaves the cell unchanged, so it keeps its previous or initial value.
        if (value is Success) {
            authStatus.element = value.data
        }
    }

}
