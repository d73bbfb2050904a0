/*
 * Converts wallet data in two directions. toWalletEntity turns a WalletResponse into a
 * WalletEntity, and toWallet turns a WalletEntity into the domain Wallet. Each public method hands
 * each part of the wallet to its own private converter: offers, rewards, member, points, tier
 * status, tier tracker and quarterly bonus. Most of these converters copy fields one by one. The
 * class holds no state, so the two directions share nothing between calls. Nullable sub-objects
 * stay null in both directions, and the family-of-brands strings become enum values only on the
 * entity-to-domain side.
 */
package wallet

import app.ui.LocaleProvider
import com.valvirex.bronga.domain.home.profile.wallet.model.QuarterlyResponse
import com.valvirex.bronga.domain.home.profile.wallet.model.WalletResponse
import com.valvirex.bronga.domain.home.profile.wallet.model.WalletResponseMtl
import com.valvirex.bronga.domain.home.profile.wallet.model.WalletResponseMtlMember
import com.valvirex.bronga.domain.home.profile.wallet.model.WalletResponseMtlPoints
import com.valvirex.bronga.domain.home.profile.wallet.model.WalletResponseOffer
import com.valvirex.bronga.domain.home.profile.wallet.model.WalletResponseReward
import com.valvirex.bronga.domain.home.profile.wallet.model.WalletResponseTierStatus
import com.valvirex.bronga.domain.home.profile.wallet.model.WalletResponseTierTracker
import com.valvirex.bronga.domain.home.shared.wallet.model.FamilyOfBrands
import com.valvirex.bronga.domain.home.shared.wallet.model.MultiTenderLoyalty
import com.valvirex.bronga.domain.home.shared.wallet.model.MultiTenderLoyaltyMember
import com.valvirex.bronga.domain.home.shared.wallet.model.MultiTenderLoyaltyPoints
import com.valvirex.bronga.domain.home.shared.wallet.model.MultiTenderLoyaltyQuarterlyBonus
import com.valvirex.bronga.domain.home.shared.wallet.model.MultiTenderLoyaltyReward
import com.valvirex.bronga.domain.home.shared.wallet.model.MultiTenderLoyaltyTierStatus
import com.valvirex.bronga.domain.home.shared.wallet.model.MultiTenderLoyaltyTierTracker
import com.valvirex.bronga.domain.home.shared.wallet.model.OffersWallet
import com.valvirex.bronga.domain.home.shared.wallet.model.UserWallet
import com.valvirex.bronga.domain.home.shared.wallet.model.Wallet
import com.valvirex.bronga.framework.profile.wallet.model.MultiTenderLoyaltyEntity
import com.valvirex.bronga.framework.profile.wallet.model.MultiTenderLoyaltyMemberEntity
import com.valvirex.bronga.framework.profile.wallet.model.MultiTenderLoyaltyPointsEntity
import com.valvirex.bronga.framework.profile.wallet.model.MultiTenderLoyaltyQuarterlyBonusEntity
import com.valvirex.bronga.framework.profile.wallet.model.MultiTenderLoyaltyRewardEntity
import com.valvirex.bronga.framework.profile.wallet.model.MultiTenderLoyaltyTierStatusEntity
import com.valvirex.bronga.framework.profile.wallet.model.MultiTenderLoyaltyTierTrackerEntity
import com.valvirex.bronga.framework.profile.wallet.model.OffersWalletEntity
import com.valvirex.bronga.framework.profile.wallet.model.UserWalletEntity
import com.valvirex.bronga.framework.shared.wallet.model.WalletEntity

class WalletMapper {

    /**
     * Turns raw brand names into FamilyOfBrands constants and keeps their input order. A null list
     * gives an empty list. Each name is uppercased before valueOf, which makes matching
     * case-insensitive. Kotlin's uppercase() uses the root locale, so the device language does not
     * change the result. A name with no matching constant makes valueOf throw; the catch turns
     * that into null, and mapNotNull drops it. For example, three names of which one is unknown
     * give a two-element list.
     */
    private fun parseFamilyOfBrands(list: List<String>?): List<FamilyOfBrands> {
        return list?.mapNotNull {
            try {
                FamilyOfBrands.valueOf(it.uppercase())
            } catch (e: Exception) {
                null
            }
        }.orEmpty()
    }

    /**
     * Builds the domain loyalty block from its entity. ArrayList(10) only sets the starting
     * capacity, so a list of more than ten rewards is still copied in full. The brand list is the
     * only field whose length can shrink here, because parseFamilyOfBrands filters out
     * unrecognised names.
     */
    private fun toMultiTenderLoyalty(entity: MultiTenderLoyaltyEntity): MultiTenderLoyalty {
        return MultiTenderLoyalty(
            rewards = entity.rewards.mapTo(ArrayList(10), ::toMultiTenderLoyaltyReward),
            member = toMultiTenderLoyaltyMember(entity.member),
            points = toMultiTenderLoyaltyPoints(entity.points),
            tierStatus = toMultiTenderLoyaltyTierStatus(entity.tierStatus),
            tierTracker = toMultiTenderLoyaltyTierTracker(entity.tierTracker),
            quarterlyBonus = toMultiTenderLoyaltyQuarterlyBonus(entity.quarterlyBonus),
            familyOfBrandsBonus = parseFamilyOfBrands(entity.familyOfBrandsBonus)
        )
    }

    /**
     * Builds the entity loyalty block from the response. The arguments are passed by position, so
     * their order must follow the MultiTenderLoyaltyEntity constructor. The family-of-brands
     * strings go through LocaleProvider.orDefault with an empty list as the second argument. They
     * are not checked against FamilyOfBrands here; invalid names are dropped only later, by
     * parseFamilyOfBrands.
     */
    private fun toMultiTenderLoyaltyEntity(model: WalletResponseMtl): MultiTenderLoyaltyEntity =
        MultiTenderLoyaltyEntity(
            model.rewards.mapTo(ArrayList(10), ::toMultiTenderLoyaltyRewardEntity),
            toMultiTenderLoyaltyMemberEntity(model.member),
            toMultiTenderLoyaltyPointsEntity(model.points),
            toMultiTenderLoyaltyTierStatusEntity(model.tierStatus),
            toMultiTenderLoyaltyTierTrackerEntity(model.tierTracker),
            toMultiTenderLoyaltyQuarterlyBonusEntity(model.quarterlyBonus),
            LocaleProvider.orDefault(
                model.familyOfBrandsBonus,
                emptyList()
            )
        )

    /**
     * orEmpty turns a missing date of birth into an empty string, so the domain member never holds
     * null for it.
     */
    private fun toMultiTenderLoyaltyMember(entity: MultiTenderLoyaltyMemberEntity): MultiTenderLoyaltyMember {
        return entity.run {
            MultiTenderLoyaltyMember(
                dateOfBirth = dateOfBirth.orEmpty()
            )
        }
    }

    /**
     * Applies the same null-to-empty rule as toMultiTenderLoyaltyMember on the way into the
     * entity, so both layers represent an absent date the same way.
     */
    private fun toMultiTenderLoyaltyMemberEntity(model: WalletResponseMtlMember): MultiTenderLoyaltyMemberEntity {
        return model.run {
            MultiTenderLoyaltyMemberEntity(dateOfBirth.orEmpty())
        }
    }

    /**
     * Copies all six point values unchanged. Nothing is recomputed, so totalPoints is whatever the
     * entity holds, even if it differs from activePoints plus pendingPoints.
     */
    private fun toMultiTenderLoyaltyPoints(entity: MultiTenderLoyaltyPointsEntity): MultiTenderLoyaltyPoints {
        return entity.run {
            MultiTenderLoyaltyPoints(
                activePoints = activePoints,
                pendingPoints = pendingPoints,
                totalPoints = totalPoints,
                rewardsToBeConvertedFromPoints = rewardsToBeConvertedFromPoints,
                pointsUntilNextReward = pointsUntilNextReward,
                incrementalValue = incrementalValue,
            )
        }
    }

    /**
     * The only renamed field is pointsIncrementalValue, which becomes incrementalValue in the
     * entity. If either name changes, this mapping must change with it.
     */
    private fun toMultiTenderLoyaltyPointsEntity(model: WalletResponseMtlPoints): MultiTenderLoyaltyPointsEntity {
        return model.run {
            MultiTenderLoyaltyPointsEntity(
                activePoints = activePoints,
                pendingPoints = pendingPoints,
                totalPoints = totalPoints,
                rewardsToBeConvertedFromPoints = rewardsToBeConvertedFromPoints,
                pointsUntilNextReward = pointsUntilNextReward,
                incrementalValue = pointsIncrementalValue,
            )
        }
    }

    /**
     * Copies one reward field for field. toMultiTenderLoyalty calls it through a function
     * reference inside mapTo, so its signature must stay one entity in, one domain reward out.
     */
    private fun toMultiTenderLoyaltyReward(entity: MultiTenderLoyaltyRewardEntity): MultiTenderLoyaltyReward {
        return entity.run {
            MultiTenderLoyaltyReward(
                amount = amount,
                expiryDate = expiryDate,
                legalTerms = legalTerms,
                promotionCode = promotionCode,
                barCode = barCode,
                promotionId = promotionId,
                status = status,
                applied = applied,
            )
        }
    }

    /**
     * Response-side counterpart of toMultiTenderLoyaltyReward. toMultiTenderLoyaltyEntity calls it
     * once for each reward.
     */
    private fun toMultiTenderLoyaltyRewardEntity(model: WalletResponseReward): MultiTenderLoyaltyRewardEntity {
        return model.run {
            MultiTenderLoyaltyRewardEntity(
                amount = amount,
                expiryDate = expiryDate,
                legalTerms = legalTerms,
                promotionCode = promotionCode,
                barCode = barCode,
                promotionId = promotionId,
                status = status,
                applied = applied,
            )
        }
    }

    /**
     * Copies one offer as it is, including the applied and isExpired flags. Expiry is taken from
     * the entity and is not derived from burnStartDate or burnEndDate.
     */
    private fun toOffersWallet(entity: OffersWalletEntity): OffersWallet {
        return entity.run {
            OffersWallet(
                brand = brand,
                onlineChannel = onlineChannel,
                storeChannel = storeChannel,
                promotionId = promotionId,
                promotionCode = promotionCode,
                discountPoints = discountPoints,
                discountAmount = discountAmount,
                marketingDescription = marketingDescription,
                barCode = barCode,
                burnStartDate = burnStartDate,
                burnEndDate = burnEndDate,
                legalTerms = legalTerms,
                applied = applied,
                isExpired = isExpired,
            )
        }
    }

    /**
     * Response-to-entity twin of toOffersWallet; the field names match on both sides.
     * toWalletEntity maps every offer through it.
     */
    private fun toOffersWalletEntity(model: WalletResponseOffer): OffersWalletEntity {
        return model.run {
            OffersWalletEntity(
                brand = brand,
                onlineChannel = onlineChannel,
                storeChannel = storeChannel,
                promotionId = promotionId,
                promotionCode = promotionCode,
                discountPoints = discountPoints,
                discountAmount = discountAmount,
                marketingDescription = marketingDescription,
                barCode = barCode,
                burnStartDate = burnStartDate,
                burnEndDate = burnEndDate,
                legalTerms = legalTerms,
                applied = applied,
                isExpired = isExpired,
            )
        }
    }

    /**
     * Returns null when the entity has no quarterly bonus. Otherwise it copies the start date, end
     * date and shopped flag.
     */
    private fun toMultiTenderLoyaltyQuarterlyBonus(entity: MultiTenderLoyaltyQuarterlyBonusEntity?): MultiTenderLoyaltyQuarterlyBonus? {
        return entity?.run {
            MultiTenderLoyaltyQuarterlyBonus(
                startDate = startDate,
                endDate = endDate,
                isShopped = isShopped
            )
        }
    }

    /**
     * Same null pass-through as toMultiTenderLoyaltyQuarterlyBonus, applied to the response side.
     */
    private fun toMultiTenderLoyaltyQuarterlyBonusEntity(quarterlyBonus: QuarterlyResponse?): MultiTenderLoyaltyQuarterlyBonusEntity? {
        return quarterlyBonus?.run {
            MultiTenderLoyaltyQuarterlyBonusEntity(
                startDate = startDate,
                endDate = endDate,
                isShopped = isShopped
            )
        }
    }

    /**
     * Passes tier and activePointsAmount by position, so they must stay in the order
     * MultiTenderLoyaltyTierStatus declares. A null entity gives null.
     */
    private fun toMultiTenderLoyaltyTierStatus(entity: MultiTenderLoyaltyTierStatusEntity?): MultiTenderLoyaltyTierStatus? {
        return entity?.run {
            MultiTenderLoyaltyTierStatus(
                tier,
                activePointsAmount
            )
        }
    }

    /**
     * Uses named arguments, unlike its domain-side counterpart. A null response tier status gives
     * a null entity.
     */
    private fun toMultiTenderLoyaltyTierStatusEntity(tierStatus: WalletResponseTierStatus?): MultiTenderLoyaltyTierStatusEntity? {
        return tierStatus?.run {
            MultiTenderLoyaltyTierStatusEntity(
                tier = tier,
                activePointsAmount = activePointsAmount
            )
        }
    }

    /**
     * Returns null for a null entity. Otherwise it copies all eleven tracker values by name
     * without any calculation.
     */
    private fun toMultiTenderLoyaltyTierTracker(entity: MultiTenderLoyaltyTierTrackerEntity?): MultiTenderLoyaltyTierTracker? {
        return entity?.run {
            MultiTenderLoyaltyTierTracker(
                currentTier = currentTier,
                currentSpend = currentSpend,
                goalPoints = goalPoints,
                goalPointsToHigherTier = goalPointsToHigherTier,
                goalSpend = goalSpend,
                goalSpendToHigherTier = goalSpendToHigherTier,
                higherTier = higherTier,
                ytdBasePoints = ytdBasePoints,
                currentTierExpireDate = currentTierExpireDate,
                currentPoints = currentPoints,
                isCardHolder = isCardHolder
            )
        }
    }

    /**
     * The response's tier field fills currentTier; every other field keeps its name. A null
     * tracker gives null.
     */
    private fun toMultiTenderLoyaltyTierTrackerEntity(tierTracker: WalletResponseTierTracker?): MultiTenderLoyaltyTierTrackerEntity? {
        return tierTracker?.run {
            MultiTenderLoyaltyTierTrackerEntity(
                currentTier = tier,
                currentSpend = currentSpend,
                goalPoints = goalPoints,
                goalPointsToHigherTier = goalPointsToHigherTier,
                goalSpend = goalSpend,
                goalSpendToHigherTier = goalSpendToHigherTier,
                higherTier = higherTier,
                ytdBasePoints = ytdBasePoints,
                currentTierExpireDate = currentTierExpireDate,
                currentPoints = currentPoints,
                isCardHolder = isCardHolder
            )
        }
    }

    /**
     * Maps an entity to the domain Wallet. The user, offers and loyalty arguments are passed by
     * position, while the two flags and lastPullDate are named. lastPullDate comes straight from
     * the entity, and toWalletEntity leaves that field at its default.
     */
    fun toWallet(entity: WalletEntity): Wallet {
        entity.run {
            return Wallet(
                UserWallet(
                    user.firstName,
                    user.lastName,
                ),
                offers.mapTo(ArrayList(10), ::toOffersWallet),
                toMultiTenderLoyalty(mtl),
                hasOffers = hasOffers,
                hasCards = hasCards,
                lastPullDate = lastPullDate
            )
        }
    }

    /**
     * Maps a response into the WalletEntity shape that toWallet later reads. Every argument is
     * named here, so the order of the entity constructor's parameters does not affect this call.
     */
    fun toWalletEntity(model: WalletResponse): WalletEntity {
        model.run {
            // id and lastPullDate keep their default values
            return WalletEntity(
                user = UserWalletEntity(
                    user.firstName,
                    user.lastName,
                ),
                offers = model.offers.mapTo(ArrayList(10), ::toOffersWalletEntity),
                mtl = toMultiTenderLoyaltyEntity(model.mtl),
                hasOffers = hasOffers,
                hasCards = hasCards,
            )
        }
    }
}
