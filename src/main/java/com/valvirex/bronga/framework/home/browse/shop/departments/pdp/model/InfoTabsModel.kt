/*
 * Parcelable and Serializable models of the product detail info tabs, where each tab holds
 * sections of text and bullets.
 */
package com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/** One info tab of the product detail screen. */
@Parcelize
data class InfoTabsModel(
    val title: String,
    val sections: List<SectionsModel>?
) : Serializable, Parcelable

/**
 * Every field is optional, so a section may carry only a name, only text or only bullets.
 */
@Parcelize
data class SectionsModel(
    val name: String? = null,
    val description: String? = null,
    val bullets: List<String>? = null
) : Serializable, Parcelable
