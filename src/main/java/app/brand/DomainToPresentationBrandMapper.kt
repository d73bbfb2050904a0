package app.brand

import com.valvirex.bronga.R

/** The brand as the screens show it: its code and its logo (none for a brand the app has no logo of). */
class DomainToPresentationBrandMapper {

    data class PresentationBrand(val brandCode: String, val logoResId: Int?)

    fun map(brandKey: String): PresentationBrand = PresentationBrand(
        brandKey,
        when (brandKey) {
            "GP" -> R.drawable.gap_logo
            "ON" -> R.drawable.ic_oldnavy_logo
            "BR" -> R.drawable.ic_bananarepublic_logo
            "AT" -> R.drawable.ic_athleta_logo
            else -> null
        },
    )
}
