package branding

import com.valvirex.bronga.R

/** The label of each brand code (BrandLabelProvider). */
object StringRes {
    val labelAt = R.string.brand_athleta
    val labelBr = R.string.brand_banana_republic
    val labelOn = R.string.brand_old_navy
    val labelDefault = R.string.brand_gap
}
