package resources

import com.valvirex.bronga.R

/** Theme attributes the common views resolve against the current theme. */
object ThemeAttrRes {
    val brandSelectedTextColor = R.attr.colorHeading
    val navigationBackgroundColor = R.attr.colorSurface
    val navigationTextColor = R.attr.colorOnSurface
}

object TextAppearanceRes {
    val redesignNavigationText = R.style.Caption1
    val titleRegular = R.style.Body1
    val titleBold = R.style.Title2
}
