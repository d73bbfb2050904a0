package com.valvirex.bronga.domain.utils

/** A variation of an experiment, named by its key (feed items carry the key as a tag). */
data class OptimizelyVariation(private val key: String) {
    fun getKey(): String = key
}
