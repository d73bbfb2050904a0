package com.valvirex.bronga.domain.home.browse.search.model

/** Whether a filter takes one entry or several at a time. */
enum class SelectorType {
    SINGLE, MULTIPLE
}
