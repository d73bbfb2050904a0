/*
 * Serializable header with a required title; sections may be null or empty.
 */
package com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model

import java.io.Serializable

data class CopyHeaderModel(
    val title: String,
    val sections: List<CopyHeaderSectionsModel>?
) : Serializable
