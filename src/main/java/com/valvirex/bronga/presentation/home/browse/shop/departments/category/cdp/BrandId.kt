/*
 * Maps each brand to a fixed id string; getIdForBrandName finds the id by matching a Brand's
 * display name.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.cdp

import brand2.Brand

enum class BrandId(val id:String) {
    GAP("62e29327df4e8b10ad3fa248"),
    ATHLETA("62f20315328deb8e90652207"),
    OLD_NAVY("62f202f8328deb8e90652202"),
    BANANA_REPUBLIC("62f20285328deb8e906521fd");

    companion object {
        /**
         * Compares brandName by exact string equality with each Brand's brandName; any other name
         * throws an IllegalStateException with no message.
         */
        fun getIdForBrandName(brandName: String): String {
            return when (brandName) {
                Brand.OldNavy.brandName -> OLD_NAVY.id
                Brand.Athleta.brandName -> ATHLETA.id
                Brand.BananaRepublic.brandName -> BANANA_REPUBLIC.id
                Brand.GAP.brandName -> GAP.id
                else -> throw IllegalStateException()
            }
        }
    }
}
