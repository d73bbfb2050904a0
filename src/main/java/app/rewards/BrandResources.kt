/*
 * Maps a Brand value, or null, to drawable and string resource ids, and builds localized labels
 * from them through StringResources, reading strings against a Context held only weakly.
 * tierBrandLabel chains tierNameResId with brandLabel, which goes through brandName, so a tier
 * string and a brand become one formatted string.
 */
package app.rewards

import android.content.Context
import brand2.Brand
import com.valvirex.bronga.R
import resources.StringResources
import java.lang.ref.WeakReference

class BrandResources(context: Context) {
    
    /**
     * Held weakly so this helper does not keep the Context alive; the reference itself is handed
     * to StringResources on each lookup.
     */
    private val contextRef = WeakReference(context)
    
    private fun brandLabel(brand: Brand?): String {
        return StringResources.getString(contextRef, brandName(brand))
    }
    
    fun brandIcon(brand: Brand?): Int {
        return when (brand) {
            Brand.Athleta -> 2131231488
            Brand.OldNavy -> R.drawable.ic_old_navy
            Brand.BananaRepublic -> R.drawable.ic_banana_round
            else -> 2131231490
        }
    }
    
    /**
     * Null and any Brand not listed fall to the else string, so every call yields a string id.
     */
    fun brandName(brand: Brand?): Int {
        return when (brand) {
            Brand.Athleta -> R.string.brand_athleta
            Brand.OldNavy -> R.string.brand_old_navy
            Brand.BananaRepublic -> R.string.brand_banana_republic
            else -> R.string.brand_gap
        }
    }
    
    /**
     * The string picked by tierNameResId is the format and the brand label is its single argument.
     */
    fun tierBrandLabel(tier: String?, brand: Brand?): String {
        return StringResources.getFormattedString(
            contextRef,
            tierNameResId(tier),
            brandLabel(brand)
        )
    }
    /**
     * Only the exact uppercase values ENTHUSIAST and ICON select the your-tier text; null,
     * lowercase or any other value gets the core-level text, so tierNameResId("icon") returns
     * R.string.core_level_text.
     */
    fun tierNameResId(tier: String?): Int {
        return if (tier == "ENTHUSIAST" || tier == "ICON") {
            R.string.rewards_your_tier_text
        } else {
            R.string.core_level_text
        }
    }

    // Returns string resource ids.
    fun brandIconColored(brand: Brand?): Int = when (brand) {
        Brand.Athleta -> R.string.brand_athleta
        Brand.OldNavy -> 2132017336
        Brand.BananaRepublic -> R.string.brand_banana_republic
        else -> 2132017334
    }

    fun isNotCardHolder(isCardHolder: Boolean): Boolean = !isCardHolder
}
