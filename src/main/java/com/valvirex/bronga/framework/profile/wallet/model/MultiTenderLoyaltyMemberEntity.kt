/*
 * Member details of the loyalty data; dateOfBirth stays null when absent.
 */
package com.valvirex.bronga.framework.profile.wallet.model

data class MultiTenderLoyaltyMemberEntity(
    val dateOfBirth: String? = null
)
