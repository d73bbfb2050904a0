/*
 * Declares how implementers build a ChooserItem, as an item or an option, from a selection flag.
 */
package app.bag.checkout

import com.valvirex.bronga.presentation.home.buy.checkout.chooserlist.model.ChooserItem

interface ChooserItemFactory {
    fun createSelectableItem(isSelected: Boolean): ChooserItem
    fun createSelectableOption(isSelected: Boolean): ChooserItem
}
