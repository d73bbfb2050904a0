package com.valvirex.bronga.framework.preferences.impl

import android.content.Context
import java.util.UUID

/**
 * The shopper's personalization values kept on the device: the personalization id (made on first
 * use; also the key the app's links and analytics session are registered under), the order type
 * of the bag, and the segment values the account reports (card status, category, division,
 * employee).
 */
class PersonalizationPreferences(context: Context) {
    private val preferences = context.applicationContext.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    var customerOrderType: String
        get() = preferences.getString(KEY_ORDER_TYPE, null) ?: DEFAULT_ORDER_TYPE
        set(value) = preferences.edit().putString(KEY_ORDER_TYPE, value).apply()

    fun getPersonalizationId(): String = synchronized(this) {
        preferences.getString(KEY_ID, null) ?: UUID.randomUUID().toString().also {
            preferences.edit().putString(KEY_ID, it).apply()
        }
    }

    fun getKey(): String = getPersonalizationId()

    fun setCardStatus(value: Any?) = put(KEY_CARD_STATUS, value?.toString())

    fun setCategory(value: Any?) = put(KEY_CATEGORY, value?.toString())

    fun setDivision(value: Any?) = put(KEY_DIVISION, value?.toString())

    fun setEmployee(value: Any?) = put(KEY_EMPLOYEE, value?.toString())

    /** The product ids of the shopper's favourites kept on the device; null when none were saved. */
    fun getFavoriteProductIds(): List<String>? =
        preferences.getString(KEY_FAVORITE_IDS, null)?.split(",")?.filter { it.isNotEmpty() }

    fun setFavoriteProductIds(ids: Collection<String>) = put(KEY_FAVORITE_IDS, ids.joinToString(","))

    private fun put(key: String, value: String?) = preferences.edit().putString(key, value).apply()

    private companion object {
        const val FILE = "personalization_preferences"
        const val KEY_ID = "personalization_id"
        const val KEY_ORDER_TYPE = "customer_order_type"
        const val KEY_CARD_STATUS = "card_status"
        const val KEY_CATEGORY = "category"
        const val KEY_DIVISION = "division"
        const val KEY_EMPLOYEE = "employee"
        const val KEY_FAVORITE_IDS = "favorite_product_ids"
        const val DEFAULT_ORDER_TYPE = "SHIP"
    }
}
