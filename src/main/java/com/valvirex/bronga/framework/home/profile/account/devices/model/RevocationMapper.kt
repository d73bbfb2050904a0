package com.valvirex.bronga.framework.home.profile.account.devices.model

import com.valvirex.bronga.domain.home.profile.account.devices.model.Revocation

class RevocationMapper {
    /** An answer that does not say how many sessions ended maps to null. */
    fun convertToDomain(response: RevocationResponse): Revocation? =
        response.revokedSessions?.let { Revocation(it) }
}
