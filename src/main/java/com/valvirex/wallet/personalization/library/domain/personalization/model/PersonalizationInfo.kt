/*
 * Holds a customer's personalization context: first name, reward total, card-holder and associate
 * flags, an optional tier, and the division, category and card status. The two helper methods read
 * straight through customer.attributes.
 */
package com.valvirex.wallet.personalization.library.domain.personalization.model

import androidx.annotation.Keep

@Keep
data class PersonalizationInfo(
    val customer: Customer,
    val division: String,
    val category: String,
    val cardStatus: String,
) {
    data class Customer(
        val firstName: String,
        val attributes: Attributes
    )

    data class Attributes(
        val totalRewards: Double,
        val cardHolder: Boolean,
        val associate: Boolean,
        val tier: Tier?
    )

    /**
     * Known tiers are objects whose toString gives an upper-case name; any other value is kept
     * verbatim in Unknown.
     */
    sealed class Tier {
        data class Unknown(
            val value: String
        ) : Tier()

        data object Core : Tier() {
            override fun toString(): String = "CORE"
        }

        data object Enthusiast : Tier() {
            override fun toString(): String = "ENTHUSIAST"
        }

        data object Icon : Tier() {
            override fun toString(): String = "ICON"
        }
    }

    fun isCardHolder(): Boolean {
        return customer.attributes.cardHolder
    }

    fun isEmployee(): Boolean {
        return customer.attributes.associate
    }
}
