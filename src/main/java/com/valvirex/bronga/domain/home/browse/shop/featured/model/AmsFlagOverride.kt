package com.valvirex.bronga.domain.home.browse.shop.featured.model

/** A marketing flag override that applies to the shopper, with its priority (lower wins). */
data class AmsFlagOverride(
    val originalFlag: String,
    val overrideFlag: String,
    val overrideColor: String,
    val priority: Int,
) {
    companion object {
        /** An override for everyone ranks last; one for named audiences ranks by how few it names. */
        fun getPriorityFromAudiences(audiences: List<String>): Int =
            if (audiences.isEmpty()) Int.MAX_VALUE else audiences.size
    }
}
