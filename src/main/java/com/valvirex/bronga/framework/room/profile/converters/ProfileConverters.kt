package com.valvirex.bronga.framework.room.profile.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valvirex.bronga.framework.profile.wallet.model.MultiTenderLoyaltyRewardEntity
import com.valvirex.bronga.framework.profile.wallet.model.OffersWalletEntity

/**
 * The wallet's offer and reward lists are kept in one TEXT column each, as JSON arrays. Blank or
 * missing text reads back as an empty list.
 */
class ProfileConverters {

    private val gson = Gson()

    @TypeConverter
    fun offersToString(offers: List<OffersWalletEntity>): String = gson.toJson(offers)

    @TypeConverter
    fun stringToOffers(value: String?): List<OffersWalletEntity> =
        if (value.isNullOrBlank()) emptyList()
        else gson.fromJson(value, object : TypeToken<List<OffersWalletEntity>>() {}.type)

    @TypeConverter
    fun rewardsToString(rewards: List<MultiTenderLoyaltyRewardEntity>): String = gson.toJson(rewards)

    @TypeConverter
    fun stringToRewards(value: String?): List<MultiTenderLoyaltyRewardEntity> =
        if (value.isNullOrBlank()) emptyList()
        else gson.fromJson(value, object : TypeToken<List<MultiTenderLoyaltyRewardEntity>>() {}.type)
}
