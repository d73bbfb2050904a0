/*
 * Converts a personalization network response into a flat Room entity for storage, and converts
 * that stored entity back into the nested domain info object. Only the entity-to-info direction
 * turns the stored tier string into a typed tier.
 */
package personalization

import com.valvirex.wallet.personalization.library.data.PersonalizationResponse
import com.valvirex.wallet.personalization.library.domain.personalization.model.PersonalizationInfo
import com.valvirex.wallet.personalization.library.framework.room.PersonalizationEntity

class PersonalizationMapper {

    /**
     * Flattens the nested account and attribute objects into single entity columns, so the tier is
     * stored as its raw value.
     */
    fun toEntity(response: PersonalizationResponse): PersonalizationEntity {
        return PersonalizationEntity(
            divisionPreference = response.divisionPreference,
            categoryPreference = response.categoryPreference,
            firstName = response.customerAccount.firstName,
            associate = response.customerAccount.associate,
            tier = response.customerAttributes.tier,
            totalRewardValue = response.customerAttributes.totalRewardValue,
            cardholder = response.customerAttributes.cardHolder,
            cardStatus = response.cardStatus
        )
    }

    /**
     * A null stored tier becomes an empty string before parsing, so it maps to Unknown with an
     * empty value.
     */
    fun toInfo(entity: PersonalizationEntity) : PersonalizationInfo{
        return PersonalizationInfo(
            customer = PersonalizationInfo.Customer(
                firstName =  entity.firstName,
                attributes = PersonalizationInfo.Attributes(
                    totalRewards = entity.totalRewardValue,
                    cardHolder = entity.cardholder,
                    associate = entity.associate,
                    tier = toTier(entity.tier.orEmpty())
                )
            ),
            division = entity.divisionPreference,
            category =  entity.categoryPreference,
            cardStatus  = entity.cardStatus
        )
    }

    /**
     * Matching is exact and case-sensitive, so "core" yields Unknown("core"), which keeps tiers
     * this mapper does not recognize.
     */
    private fun toTier(tierString: String): PersonalizationInfo.Tier {
        return when (tierString) {
            "ENTHUSIAST" -> PersonalizationInfo.Tier.Enthusiast
            "CORE" -> PersonalizationInfo.Tier.Core
            "ICON" -> PersonalizationInfo.Tier.Icon
            else -> PersonalizationInfo.Tier.Unknown(tierString)
        }
    }
}
