package toolbar

import brand2.Brand
import ui.ToolbarStyle

/** The toolbar look of each brand; every brand shows the default one. */
internal fun Brand.toolbarStyle(): ToolbarStyle = when (this) {
    Brand.GAP, Brand.OldNavy, Brand.BananaRepublic, Brand.Athleta -> ToolbarStyle.DEFAULT
}
