/*
 * Defines a closed set of three reward tiers, each a singleton that fixes the string, drawable and
 * theme attribute resource ids used to show it. Callers pick a tier and read its properties;
 * nothing is computed at runtime. The two color fields are attribute ids, so they are resolved
 * against a theme and are not color values themselves.
 */
package app.rewards

import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.valvirex.bronga.R

sealed class RewardTier(
    @StringRes val tierName: Int,
    @DrawableRes val tierIcon: Int,
    @DrawableRes val tierIconColored: Int,
    @AttrRes val cardHolderTierColor: Int,
    @AttrRes val barTierColor: Int,
) {
    object CoreTier : RewardTier(
        tierName = R.string.tier_core,
        tierIcon = R.drawable.ic_core,
        tierIconColored = R.drawable.ic_core_colored,
        cardHolderTierColor = R.attr.tierCoreColor,
        barTierColor = R.attr.tierCoreVariant,
    ) {
        /**
         * Equality checks the type, not only identity, and hashCode is a fixed constant, so any
         * two CoreTier instances compare and hash the same.
         */
        override fun equals(other: Any?): Boolean = this === other || other is CoreTier

        override fun hashCode(): Int = -453605680

        override fun toString(): String = "Core"
    }

    object EnthusiastTier : RewardTier(
        tierName = R.string.tier_enthusiast,
        tierIcon = R.drawable.ic_enthusiast,
        tierIconColored = R.drawable.ic_enthusiast_colored,
        cardHolderTierColor = R.attr.tierEnthusiastColor,
        barTierColor = R.attr.tierEnthusiastVariant,
    ) {
        /**
         * Same type-based equality and fixed hash as CoreTier; toString gives the plain tier name.
         */
        override fun equals(other: Any?): Boolean = this === other || other is EnthusiastTier

        override fun hashCode(): Int = -478515547

        override fun toString(): String = "Enthusiast"
    }

    object IconTier : RewardTier(
        tierName = R.string.tier_icon,
        tierIcon = R.drawable.ic_icon,
        tierIconColored = R.drawable.ic_icon_colored,
        cardHolderTierColor = R.attr.tierIconColor,
        barTierColor = R.attr.tierIconVariant,
    ) {
        /**
         * Same pattern again, so all three tiers behave alike in sets, maps and when checks.
         */
        override fun equals(other: Any?): Boolean = this === other || other is IconTier

        override fun hashCode(): Int = -453438550

        override fun toString(): String = "Icon"
    }

}
