/*
 * Serializable, recursive product option: each option may nest child options of its own type, and
 * every field except id defaults to null or false.
 */
package com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model

import java.io.Serializable

data class ProductOptionsModel(
    val id: String,
    val label: String? = null,
    val placement: String? = null,
    val hex: String? = null,
    val imagePattern: ImageURLModel? = null,
    val options: List<ProductOptionsModel>? = null,
    val link: Int? = null,
    val colorPaletteSeasonCode: String? = null,
    val copyHeaders: List<CopyHeaderModel>? = null,
    val seasonCode: String? = null,
    val name: String? = null,
    val marketingFlags: List<String>? = null,
    val badges: List<Badge>? = null,
    val sortOrder: Int? = null,
    val isBopisEligible: Boolean = false,
) : Serializable {
    /**
     * These are compile-time constants, inlined at each use site, so changing the values requires
     * recompiling the callers.
     */
    companion object {
        const val SIZE_INDEX = 0
        const val INSEAM_INDEX = 1
    }
}
