package theme

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckBox
import androidx.compose.material.icons.outlined.CheckBoxOutlineBlank
import androidx.compose.material.icons.twotone.CheckBox
import androidx.compose.material.icons.twotone.CheckBoxOutlineBlank
import brand2.Brand
import app.ui.widget.AppConfig
import icons.chipIcon
import icons.chipIconVariant
import icons.dialogIcon
import icons.dialogIconVariant
import icons.extraLargeIcon
import icons.extraLargeIconAlternate
import icons.extraLargeIconVariant
import icons.largeIcon
import icons.largeIconAlternate
import icons.largeIconVariant
import icons.mediumIcon
import icons.mediumIconVariant
import icons.smallIcon
import icons.smallIconVariant
import vectors.buttonIcon
import vectors.buttonIconVariant
import vectors.cardIcon
import vectors.cardIconAlternate
import vectors.cardIconVariant

/**
 * Maps shape roles to ImageVector assets per brand. Each branch must set all eight vals, or the
 * class fails to compile.
 */
class BrandShapes {
    private val brand = AppConfig.BrandConfigCompanion.get().brand

    private val smallShape: ImageVector
    private val mediumShape: ImageVector
    private val largeShape: ImageVector
    private val extraLargeShape: ImageVector
    private val buttonShape: ImageVector
    private val cardShape: ImageVector
    private val dialogShape: ImageVector
    private val chipShape: ImageVector

    init {
        when (brand) {
            Brand.GAP -> {
                smallShape = smallIcon
                mediumShape = mediumIcon
                largeShape = largeIcon
                extraLargeShape = extraLargeIcon
                buttonShape = buttonIcon
                cardShape = cardIcon
                dialogShape = dialogIcon
                chipShape = chipIcon
            }

            // Changes only the four size-based shapes; button, card, dialog and chip match the
            // first branch.
            Brand.OldNavy -> {
                smallShape = smallIconVariant
                mediumShape = mediumIconVariant
                largeShape = largeIconVariant
                extraLargeShape = extraLargeIconVariant
                buttonShape = buttonIcon
                cardShape = cardIcon
                dialogShape = dialogIcon
                chipShape = chipIcon
            }

            // Small and medium match the first branch, large and extra large use the Alternate
            // assets, and the card uses the Variant.
            Brand.BananaRepublic -> {
                smallShape = smallIcon
                mediumShape = mediumIcon
                largeShape = largeIconAlternate
                extraLargeShape = extraLargeIconAlternate
                buttonShape = buttonIcon
                cardShape = cardIconVariant
                dialogShape = dialogIcon
                chipShape = chipIcon
            }

            // The only branch that changes button, dialog and chip. It shares the Alternate large
            // and extra large assets with the previous branch.
            Brand.Athleta -> {
                smallShape = smallIcon
                mediumShape = mediumIcon
                largeShape = largeIconAlternate
                extraLargeShape = extraLargeIconAlternate
                buttonShape = buttonIconVariant
                cardShape = cardIconAlternate
                dialogShape = dialogIconVariant
                chipShape = chipIconVariant
            }
        }
    }

    fun getSmallShape() = smallShape

    fun getMediumShape() = mediumShape

    fun getLargeShape() = largeShape

    fun getExtraLargeShape() = extraLargeShape

    fun getButtonShape() = buttonShape

    fun getCardShape() = cardShape

    fun getDialogShape() = dialogShape

    fun getChipShape() = chipShape

    /** The favourite mark of a product in the shopper's favourites (filled heart). */
    val favoriteSelected: ImageVector get() = app.ui.icons.FavoriteSelectedIcon.FavoriteSelected

    /** The favourite mark of a product not in the favourites (outlined heart). */
    val favoriteUnselected: ImageVector get() = app.ui.icons.FavoriteIcon.FavoriteUnselected

    /** The check box of a chosen option the shopper can change (filled box with a tick). */
    fun checkedEnabled(): ImageVector = Icons.Filled.CheckBox

    /** The check box of a chosen option that can't be changed (two-tone, lighter box). */
    fun checkedDisabled(): ImageVector = Icons.TwoTone.CheckBox

    /** The empty check box of an option the shopper can choose (outlined box). */
    fun uncheckedEnabled(): ImageVector = Icons.Outlined.CheckBoxOutlineBlank

    /** The empty check box of an option that can't be chosen (two-tone, lighter box). */
    fun uncheckedDisabled(): ImageVector = Icons.TwoTone.CheckBoxOutlineBlank
}
