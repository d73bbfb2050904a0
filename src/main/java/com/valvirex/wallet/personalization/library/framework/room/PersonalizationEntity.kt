package com.valvirex.wallet.personalization.library.framework.room

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The stored personalization of the signed-in shopper: one flat row (id 1) holding the customer
 * account and attributes of the last response. The defaults are the empty record read when none
 * is stored.
 */
@Entity(tableName = PersonalizationEntity.TABLE)
data class PersonalizationEntity(
    @PrimaryKey val id: Int = ROW_ID,
    val divisionPreference: String = "",
    val categoryPreference: String = "",
    val firstName: String = "",
    val associate: Boolean = false,
    val tier: String? = null,
    val totalRewardValue: Double = 0.0,
    val cardholder: Boolean = false,
    val cardStatus: String = "",
) {
    companion object {
        const val TABLE = "ModelUserPersonalization"
        const val ROW_ID = 1
    }
}

/** The Room entity of [PersonalizationDatabase]: the personalization row. */
typealias ModelUserPersonalization = PersonalizationEntity
