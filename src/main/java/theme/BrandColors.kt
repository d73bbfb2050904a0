/*
 * Defines the app's colour roles for the configured brand: an abstract set of roles, and one
 * implementation that reads the brand once at construction and fills every role from a per-brand
 * table. The holder file exposes an instance through a static composition local, and the theme
 * composable builds its own instance and provides it there. Composables therefore read these roles
 * rather than palette constants.
 */
package theme

import androidx.compose.ui.graphics.Color
import brand2.Brand
import app.ui.widget.AppConfig

/**
 * Colour roles the UI reads. The sealed base means only this file can add implementations, and the
 * getters at the end derive further roles from these.
 */
sealed class BrandColors {
    abstract val textSecondary: Color
    abstract val accent: Color
    abstract val background: Color
    abstract val divider: Color
    abstract val textPrimary: Color
    abstract val outline: Color
    abstract val border: Color
    abstract val onPrimary: Color
    abstract val onSecondary: Color

    class BrandColorsImpl : BrandColors() {
        /**
         * The brand is read once, while the instance is built, and the roles below never re-read
         * it, so each instance keeps the palette of the brand configured when it was created.
         */
        private val brand = AppConfig.BrandConfigCompanion.get().brand
        private val brandPrimary: Color
        private val brandSecondary: Color
        private val surface: Color
        override val textSecondary: Color
        override val accent: Color
        override val background: Color
        override val divider: Color
        override val textPrimary: Color
        override val outline: Color
        override val border: Color
        override val onPrimary: Color
        override val onSecondary: Color

        init {
            // Every branch must assign every val, and the when must cover all Brand cases for
            // these vals to count as initialised. A new Brand value therefore fails to compile
            // here until it gets its own branch.
            when (brand) {
                Brand.GAP -> {
                    brandPrimary = Color.White
                    brandSecondary = Color.Black
                    surface = Color.White
                    textSecondary = Color.Black
                    accent = Color.Black
                    background = Color.Black
                    divider = Color.Black
                    textPrimary = Color.Black
                    outline = Color.Black
                    border = Color.Black
                    onPrimary = color15
                    onSecondary = color15
                }

                Brand.OldNavy -> {
                    brandPrimary = color02
                    brandSecondary = color05
                    surface = Color.White
                    textSecondary = color08
                    accent = color08
                    background = color08
                    divider = color08
                    textPrimary = color08
                    // Here color12 resolves to the inherited BrandColors getter, which returns the
                    // top-level theme.color12, so the value is the same palette entry either way.
                    outline = color12
                    border = Color.Black
                    onPrimary = color08
                    onSecondary = color08
                }

                Brand.BananaRepublic -> {
                    brandPrimary = color02
                    brandSecondary = color05
                    surface = Color.Black
                    textSecondary = color14
                    accent = color14
                    background = Color.Black
                    divider = color14
                    textPrimary = color13
                    outline = Color.Black
                    border = Color.Black
                    onPrimary = color14
                    onSecondary = color14
                }

                Brand.Athleta -> {
                    brandPrimary = color02
                    brandSecondary = color06
                    surface = Color.White
                    textSecondary = Color.Black
                    accent = Color.Black
                    background = Color.Black
                    divider = color08
                    textPrimary = color06
                    outline = Color.Black
                    border = Color.Black
                    onPrimary = color08
                    onSecondary = Color.Black
                }
            }
        }
    }

    /** Text of buttons on a light container: the default text colour. */
    val textButton: Color get() = DefaultTextColor

    /** The palette's light grey, under its palette name. */
    val color12: Color get() = theme.color12

    /** The stroke of tertiary (outlined) buttons: the brand's border colour. */
    val buttonTertiaryStroke: Color get() = border
}
