/*
 * Copies a BarclaysCardState into the CardEntity row that BarclaysDatabase stores, and copies it
 * back, field by field with no conversion of any value.
 */
package com.valvirex.wallet.barclays.framework.room.mapper

import com.valvirex.wallet.barclays.domain.card.model.BarclaysCardState
import com.valvirex.wallet.barclays.framework.room.CardEntity

/** Cards to and from their saved rows. */
class CardDetailDataMapper {
    fun toEntity(card: BarclaysCardState) = CardEntity(
        id = card.id,
        accountId = card.accountId,
        name = card.name,
        number = card.number,
        currentBalance = card.currentBalance,
        availableCredit = card.availableCredit,
        paymentDue = card.paymentDue,
    )

    /**
     * A null balance, available credit or due date passes through as null.
     */
    fun toState(entity: CardEntity) = BarclaysCardState(
        id = entity.id,
        accountId = entity.accountId,
        name = entity.name,
        number = entity.number,
        currentBalance = entity.currentBalance,
        availableCredit = entity.availableCredit,
        paymentDue = entity.paymentDue,
    )
}
