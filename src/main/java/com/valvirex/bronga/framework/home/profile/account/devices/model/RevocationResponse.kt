/*
 * A missing revokedSessions stays null, which RevocationMapper turns into no Revocation.
 */
package com.valvirex.bronga.framework.home.profile.account.devices.model

data class RevocationResponse(val revokedSessions: Int? = null)
