package com.valvirex.bronga.domain.session.lannotra.model

/**
 * Holds the email address that an account lookup checks.
 */
data class EmailLookupRequest(val email: String)
