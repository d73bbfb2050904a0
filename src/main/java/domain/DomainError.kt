package domain

/** The error a domain call fails with: the API error of the call. */
typealias DomainError = result.ApiError
