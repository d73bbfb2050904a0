/*
 * Serializable section in which title, description and bullets may each be null.
 */
package com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model

import java.io.Serializable

data class CopyHeaderSectionsModel(
    val title: String?,
    val description: String?,
    val bullets: List<String>?
) : Serializable
