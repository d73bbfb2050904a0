/*
 * Two image usage values that tell grid images apart from hero images.
 */
package com.valvirex.bronga.domain.home.browse.shop.departments.model

enum class Usage {
    GRID_IMAGE,
    HERO_IMAGE
}
