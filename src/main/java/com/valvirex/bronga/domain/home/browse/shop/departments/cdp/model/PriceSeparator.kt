/*
 * Enumerates three separator kinds: a line break, a space or a dash.
 */
package com.valvirex.bronga.domain.home.browse.shop.departments.cdp.model

enum class PriceSeparator {
    LINE_BREAK,
    SPACE,
    DASH
}
