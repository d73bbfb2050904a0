package com.valvirex.bronga.domain.home.profile.account.devices.model

/** How many sessions a sign-out-everywhere request ended. */
data class Revocation(val revokedSessions: Int)
